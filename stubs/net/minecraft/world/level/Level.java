// Stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<SoundEvents> sounds = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RandomSource random = new RandomSource();
    private long gameTime;

    /**
     * Fixed to false here, so every level acts as a server level.
     */
    public boolean isClientSide() { return false; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<Entity> filter) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /**
     * Only the sound is recorded here, and nothing is played.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.tickCount++;
            entity.tick();
        }
    }

    public record Particle(ParticleTypes type, Vec3 position) {}
}
