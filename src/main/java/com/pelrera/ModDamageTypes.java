/*
 * Defines the registry key for the mod's squished damage type. The method below resolves that key
 * against the level's damage-type registry at call time and builds a damage source from it.
 */
package com.pelrera;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ModDamageTypes {
    private ModDamageTypes() {}

    public static final ResourceKey<DamageType> SQUISHED = ResourceKey.create(
        Registries.DAMAGE_TYPE,
        PelreRa.id("squished")
    );

    /**
     * Throws if the level's registries hold no entry for the key; the given entity is recorded as
     * the cause of the damage.
     */
    public static DamageSource squished(Level level, Entity causingEntity) {
        Holder.Reference<DamageType> type = level
            .registryAccess()
            .lookupOrThrow(Registries.DAMAGE_TYPE)
            .getOrThrow(SQUISHED);
        return new DamageSource(type, causingEntity);
    }
}
