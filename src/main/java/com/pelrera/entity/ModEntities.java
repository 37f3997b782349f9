package com.pelrera.entity;

import com.pelrera.PelreRa;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Registers the mod's entity types.
 */
public final class ModEntities {
    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModEntities() {}

    /**
     * One key serves both the registry entry and build, so the type's id always matches where it
     * is registered.
     */
    public static final ResourceKey<EntityType<?>> STICKY_BALL_KEY =
        ResourceKey.create(Registries.ENTITY_TYPE, PelreRa.id("sticky_ball"));

    /** Identifier: sulfur-goo-mod:sticky_ball, the thrown sticky ball */
    public static final EntityType<StickyBallEntity> STICKY_BALL = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        STICKY_BALL_KEY,
        EntityType.Builder.<StickyBallEntity>of(StickyBallEntity::new, MobCategory.MISC)
            .sized(0.25f, 0.25f)
            .build(STICKY_BALL_KEY)
    );

    /** Force class init so entity types register during mod init. */
    public static void initialize() {
        // no-op — calling this loads the class and runs its static initializer
    }
}
