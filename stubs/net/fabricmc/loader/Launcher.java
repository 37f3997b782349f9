// Stand-in: runs the entrypoints in fabric.mod.json, then fills the Ingredients tab.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        start();
        for (Item item : CreativeModeTabs.build(CreativeModeTabs.INGREDIENTS).items) {
            System.out.println("Ingredients tab: " + BuiltInRegistries.ITEM.getKey(item));
        }
    }

    public static void start() throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        // Main and client entrypoints both run, in that order. Fabric Loader runs client
        // entrypoints only in a client environment.
        for (String side : new String[] {"main", "client"}) {
            for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                if (entrypoint instanceof ModInitializer main) {
                    main.onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }
}
