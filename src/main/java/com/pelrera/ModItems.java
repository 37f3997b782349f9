/*
 * Registers the mod's two items in the item registry when the class loads, then on initialize()
 * logs their ids and tries to list them in the Ingredients creative tab. Registration runs in the
 * static field initialisers, so calling initialize() is what triggers it at a known point in
 * startup. The creative-tab step uses reflection across three event API layouts, trying each in
 * turn. If none resolves, it logs /give commands instead.
 */
package com.pelrera;

import com.pelrera.item.StickyBallItem;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

public final class ModItems {
    private ModItems() {}

    /**
     * Keys are created before the items because register() stamps each key onto its properties
     * before the factory builds the item.
     */
    public static final ResourceKey<Item> SULFUR_CUBE_GOO_KEY = key("sulfur_cube_goo");
    public static final ResourceKey<Item> STICKY_BALL_KEY = key("sticky_ball");

    public static final Item SULFUR_CUBE_GOO = register(SULFUR_CUBE_GOO_KEY, Item::new, new Item.Properties());

    /**
     * Sticky balls stack to 16, while the goo keeps the default stack size of fresh properties.
     */
    public static final Item STICKY_BALL = register(STICKY_BALL_KEY, StickyBallItem::new, new Item.Properties().stacksTo(16));

    /**
     * Builds an item key in the mod's namespace; for example "sticky_ball" gives
     * sulfur-goo-mod:sticky_ball.
     */
    private static ResourceKey<Item> key(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(PelreRa.MOD_ID, name));
    }

    /**
     * Sets the id on the properties first, then lets the factory build the item from them, and
     * registers it under the same key so the item's id and its registry entry agree; the
     * registered instance is what the public constants hold.
     */
    private static Item register(
            ResourceKey<Item> itemKey,
            Function<Item.Properties, Item> factory,
            Item.Properties settings
    ) {
        Item item = factory.apply(settings.setId(itemKey));
        return Registry.register(BuiltInRegistries.ITEM, itemKey, item);
    }

    /**
     * Calling this loads the class, which runs the registrations above; the log line then reads
     * their keys back from the item registry.
     */
    public static void initialize() {
        PelreRa.LOGGER.info(
                "Registered items: {} and {}",
                BuiltInRegistries.ITEM.getKey(SULFUR_CUBE_GOO),
                BuiltInRegistries.ITEM.getKey(STICKY_BALL)
        );
        tryAddToCreativeTab();
    }

    /**
     * Tries three reflective routes in order, each nested in the previous one's catch, so any
     * failure (missing class or method, or an error thrown by an invoked call) moves on to the
     * next. The first route that registers a callback ends the chain. Each route gets the event
     * for the Ingredients tab and registers a dynamic proxy implementing that event's callback
     * interface.
     */
    private static void tryAddToCreativeTab() {
        // Try Fabric API creative tab event via reflection
        try {
            Class<?> events = Class.forName("net.fabricmc.fabric.api.creativemodetab.v1.CreativeModeTabEvents");
            java.lang.reflect.Method method = events.getMethod("modifyOutputEvent", ResourceKey.class);
            Object event = method.invoke(null, CreativeModeTabs.INGREDIENTS);
            java.lang.reflect.Method register = event.getClass().getMethod("register", Object.class);
            // The proxy implements the callback interface at runtime; its handler ignores any
            // method other than modifyOutput and returns null, matching a void callback.
            Object callback = java.lang.reflect.Proxy.newProxyInstance(
                events.getClassLoader(),
                new Class<?>[]{Class.forName("net.fabricmc.fabric.api.creativemodetab.v1.CreativeModeTabEvents$ModifyOutput")},
                (proxy, m, args) -> {
                    if (m.getName().equals("modifyOutput") && args != null && args.length >= 1) {
                        Object output = args[0];
                        // Looks up accept(Item) on the runtime class of the output and adds both
                        // items, goo first.
                        java.lang.reflect.Method accept = output.getClass().getMethod("accept", Item.class);
                        accept.invoke(output, SULFUR_CUBE_GOO);
                        accept.invoke(output, STICKY_BALL);
                    }
                    return null;
                }
            );
            register.invoke(event, callback);
            PelreRa.LOGGER.info("Added items to Ingredients creative tab");
        } catch (Throwable e1) {
            // Second route: same shape as the first, with the alternate package name.
            try {
                Class<?> events = Class.forName("net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents");
                java.lang.reflect.Method method = events.getMethod("modifyOutputEvent", ResourceKey.class);
                Object event = method.invoke(null, CreativeModeTabs.INGREDIENTS);
                java.lang.reflect.Method register = event.getClass().getMethod("register", Object.class);
                Object callback = java.lang.reflect.Proxy.newProxyInstance(
                    events.getClassLoader(),
                    new Class<?>[]{Class.forName("net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents$ModifyOutput")},
                    (proxy, m, args) -> {
                        if (m.getName().equals("modifyOutput") && args != null && args.length >= 1) {
                            Object output = args[0];
                            java.lang.reflect.Method accept = output.getClass().getMethod("accept", Item.class);
                            accept.invoke(output, SULFUR_CUBE_GOO);
                            accept.invoke(output, STICKY_BALL);
                        }
                        return null;
                    }
                );
                register.invoke(event, callback);
                PelreRa.LOGGER.info("Added items to Ingredients creative tab (creativetab package)");
            } catch (Throwable e2) {
                // Third route targets the item-group events; its handler accepts either method
                // name and adds entries by Item, or by ItemStack when the entries class has no
                // accept(Item).
                try {
                    Class<?> events = Class.forName("net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents");
                    java.lang.reflect.Method method = events.getMethod("modifyEntriesEvent", ResourceKey.class);
                    Object event = method.invoke(null, CreativeModeTabs.INGREDIENTS);
                    java.lang.reflect.Method register = event.getClass().getMethod("register", Object.class);
                    Object callback = java.lang.reflect.Proxy.newProxyInstance(
                        events.getClassLoader(),
                        new Class<?>[]{Class.forName("net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents$ModifyEntries")},
                        (proxy, m, args) -> {
                            if ((m.getName().equals("modifyEntries") || m.getName().equals("accept")) && args != null && args.length >= 1) {
                                Object entries = args[0];
                                try {
                                    java.lang.reflect.Method accept = entries.getClass().getMethod("accept", Item.class);
                                    accept.invoke(entries, SULFUR_CUBE_GOO);
                                    accept.invoke(entries, STICKY_BALL);
                                } catch (NoSuchMethodException ignored) {
                                    // Fallback when no accept(Item) exists: wraps each item in a
                                    // single-count stack.
                                    java.lang.reflect.Method accept = entries.getClass().getMethod("accept", net.minecraft.world.item.ItemStack.class);
                                    accept.invoke(entries, new net.minecraft.world.item.ItemStack(SULFUR_CUBE_GOO));
                                    accept.invoke(entries, new net.minecraft.world.item.ItemStack(STICKY_BALL));
                                }
                            }
                            return null;
                        }
                    );
                    register.invoke(event, callback);
                    PelreRa.LOGGER.info("Added items via ItemGroupEvents");
                } catch (Throwable ignored) {
                    // Reached only when all three routes threw; the items stay obtainable through
                    // the listed commands.
                    PelreRa.LOGGER.warn("Could not add items to creative tab automatically. Use /give:");
                    PelreRa.LOGGER.warn("  /give @s sulfur-goo-mod:sticky_ball");
                    PelreRa.LOGGER.warn("  /give @s sulfur-goo-mod:sulfur_cube_goo");
                }
            }
        }
    }
}
