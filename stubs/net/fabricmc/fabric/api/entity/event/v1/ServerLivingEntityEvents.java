// Stand-in. AFTER_DAMAGE hands the entity as Entity: Java 17 rejects PelreRa's instanceof LivingEntity on a LivingEntity.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>();
    public static final Event<AfterDamage> AFTER_DAMAGE = new Event<>();

    public interface AfterDeath {
        void afterDeath(LivingEntity entity, DamageSource source);
    }

    public interface AfterDamage {
        void afterDamage(Entity entity, DamageSource source, float baseDamageTaken, float damageTaken, boolean blocked);
    }
}
