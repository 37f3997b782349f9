// Stand-in.
package net.minecraft.world.item;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS =
            new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace("ingredients"));

    public static CreativeModeTab build(ResourceKey<CreativeModeTab> key) {
        CreativeModeTab tab = new CreativeModeTab();
        CreativeModeTabEvents.modifyOutputEvent(key).listeners.forEach(l -> l.modifyOutput(tab));
        return tab;
    }
}
