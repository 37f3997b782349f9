// Stand-in.
package net.minecraft.server.level;

import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final Holder<Biome> biome;

    public ServerLevel(Identifier biome) {
        this.biome = Registry.registerForHolder(registryAccess().lookupOrThrow(Registries.BIOME), biome, new Biome());
    }

    /**
     * The position is ignored, so the whole level has one biome.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }

    @Override
    public void addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        // Every call fires the load event, even for an entity already added.
        ServerEntityEvents.ENTITY_LOAD.listeners.forEach(l -> l.onLoad(entity, this));
    }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, new Vec3(x, y, z)));
    }

    @Override
    public void tick() {
        super.tick();
        ServerTickEvents.END_LEVEL_TICK.listeners.forEach(l -> l.onEndTick(this));
    }
}
