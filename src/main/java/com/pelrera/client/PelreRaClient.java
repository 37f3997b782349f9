/*
 * Registers the sticky ball's renderer as a thrown-item sprite, then checks the client world at
 * the end of each tick and spawns drifting slime particles around every rendered living entity
 * under the sticky effect.
 */
package com.pelrera.client;

import com.pelrera.effect.ModEffects;
import com.pelrera.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PelreRaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.STICKY_BALL, ThrownItemRenderer::new);

        // Spawn sticky slime particles from stuck entities.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Both are null while no world is loaded, such as on the title screen.
            if (client.level == null || client.player == null) return;
            // At 20 ticks per second this gives about four particle bursts per second.
            if (client.level.getGameTime() % 5 != 0) return;

            for (Entity entity : client.level.entitiesForRendering()) {
                if (entity instanceof LivingEntity living && living.hasEffect(ModEffects.STICKY)) {
                    // The offset spans ±0.7 of the hitbox width, so particles reach slightly
                    // outside it; a width of 0.6 gives ±0.42 blocks.
                    double x = living.getX() + (living.getRandom().nextDouble() - 0.5) * living.getBbWidth() * 1.4;
                    double y = living.getY() + living.getRandom().nextDouble() * living.getBbHeight();
                    double z = living.getZ() + (living.getRandom().nextDouble() - 0.5) * living.getBbWidth() * 1.4;
                    client.level.addParticle(ParticleTypes.ITEM_SLIME, x, y, z, 0.0, -0.02, 0.0);
                    // About one burst in three also adds a rising sneeze particle at the same
                    // point.
                    if (living.getRandom().nextInt(3) == 0) {
                        client.level.addParticle(ParticleTypes.SNEEZE, x, y, z, 0.0, 0.01, 0.0);
                    }
                }
            }
        });
    }
}
