// Stand-in.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    @Override public boolean isClientSide() { return true; }
    public Iterable<Entity> entitiesForRendering() { return List.copyOf(entities); }

    /**
     * Only records the type and position. The velocity arguments are ignored, unlike Minecraft,
     * which spawns a visible particle.
     */
    public void addParticle(ParticleTypes type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, new Vec3(x, y, z)));
    }
}
