// Stand-in.
package net.minecraft.core;

import java.util.Map;
import java.util.Objects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    /**
     * Holds only the biome and damage type registries, so any other key throws.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(
            Registries.BIOME, new Registry<>(Registries.BIOME, null),
            Registries.DAMAGE_TYPE, new Registry<>(Registries.DAMAGE_TYPE, DamageType.class));

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        return (Registry<T>) Objects.requireNonNull(registries.get(key), key::toString);
    }
}
