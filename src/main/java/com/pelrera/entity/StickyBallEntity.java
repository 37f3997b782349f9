/*
 * A thrown projectile that shows the sticky ball item. When it hits a living entity, it gives that
 * entity the sticky effect for PelreRa.STICKY_DURATION_TICKS at amplifier 0. The server removes it
 * after any hit.
 */
package com.pelrera.entity;

import com.pelrera.ModItems;
import com.pelrera.PelreRa;
import com.pelrera.effect.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The thrown sticky ball: the living entity it hits becomes sticky.
 */
public class StickyBallEntity extends ThrowableItemProjectile {
    /**
     * Factory constructor. ModEntities passes it to the entity type builder as
     * StickyBallEntity::new.
     */
    public StickyBallEntity(EntityType<? extends StickyBallEntity> type, Level level) {
        super(type, level);
    }

    public StickyBallEntity(Level level, LivingEntity owner) {
        super(ModEntities.STICKY_BALL, owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.STICKY_BALL;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (result.getEntity() instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(ModEffects.STICKY, PelreRa.STICKY_DURATION_TICKS, 0));
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // super.onHit runs first so that Minecraft's dispatch reaches onHitEntity and applies the
        // effect before the ball is discarded. Only the server side discards it.
        super.onHit(result);
        if (!level().isClientSide()) {
            discard();
        }
    }
}
