/*
 * Runs the mod against the stub game. Launcher.start runs once before all tests and starts the
 * mod's main and client entrypoints, which fill the shared static registries and event listener
 * lists. Each test spawns entities into a level on the x axis, calls interactions or drives ticks
 * by hand, then reads back health, effects, entity lists and the sounds and particles the level
 * records. The helper spawn places an entity, and sticky gives it a short sticky effect.
 */
package com.pelrera;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.pelrera.effect.ModEffects;
import com.pelrera.entity.ModEntities;
import com.pelrera.entity.StickyBallEntity;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PelreRaTest {
    /**
     * Under JUnit's default per-method lifecycle, each test gets a new plains level, so entities,
     * sounds and particles never carry over between tests.
     */
    private final ServerLevel level = new ServerLevel(Identifier.withDefaultNamespace("plains"));

    @BeforeAll
    static void start() throws Exception {
        // Runs before any test. Registrations and listeners it adds are static, so every test
        // shares them.
        Launcher.start();
    }

    /**
     * Creates the entity, places it at (x, 0, 0) and adds it through the level. On a ServerLevel,
     * adding also fires the entity-load listeners.
     */
    private static <T extends Entity> T spawn(Level level, EntityType<T> type, double x) {
        T entity = type.create(level);
        entity.setPos(new Vec3(x, 0, 0));
        level.addFreshEntity(entity);
        return entity;
    }

    private static <T extends LivingEntity> T sticky(T entity) {
        // Amplifier 0 for 100 ticks, which outlasts the at most 8 ticks any test here runs while
        // the effect must hold.
        entity.addEffect(new MobEffectInstance(ModEffects.STICKY, 100, 0));
        return entity;
    }

    private static void assertParticlesAround(Entity entity, List<Level.Particle> particles) {
        assertFalse(particles.isEmpty());
        // Each particle must lie within 2 blocks of the entity. The decoy entities the tests place
        // at x=10 or x=20 would fail this check if they emitted particles.
        particles.forEach(p -> assertTrue(p.position().subtract(entity.position()).length() < 2));
    }

    @Test
    void loadingRegistersItemsEffectAndEntityType() {
        assertEquals(PelreRa.id("sulfur_cube_goo"), BuiltInRegistries.ITEM.getKey(ModItems.SULFUR_CUBE_GOO));
        assertEquals(PelreRa.id("sticky_ball"), BuiltInRegistries.ITEM.getKey(ModItems.STICKY_BALL));
        assertEquals(PelreRa.id("sticky"), BuiltInRegistries.MOB_EFFECT.getKey(ModEffects.STICKY.value()));
        assertEquals(PelreRa.id("sticky_ball"), BuiltInRegistries.ENTITY_TYPE.getKey(ModEntities.STICKY_BALL));
        assertEquals(16, ModItems.STICKY_BALL.getDefaultMaxStackSize());
    }

    @Test
    void ingredientsTabListsBothItems() {
        // The order is checked too: goo must come before the sticky ball in the Ingredients tab.
        assertEquals(List.of(ModItems.SULFUR_CUBE_GOO, ModItems.STICKY_BALL), CreativeModeTabs.build(CreativeModeTabs.INGREDIENTS).items);
    }

    @Test
    void stickySlowsMovementAndLowersStepAndJump() {
        var zombie = sticky(spawn(level, EntityType.ZOMBIE, 0));
        // Worked values: speed 0.7 × 0.6 = 0.42, step 0.6 − 0.25 = 0.35, jump 0.42 − 0.14 = 0.28,
        // each within 1e-9. Speed is scaled while step and jump drop by fixed amounts.
        assertEquals(0.7 * 0.6, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.6 - 0.25, zombie.getAttributeValue(Attributes.STEP_HEIGHT), 1e-9);
        assertEquals(0.42 - 0.14, zombie.getAttributeValue(Attributes.JUMP_STRENGTH), 1e-9);
    }

    @Test
    void dyingSulfurCubeDropsGoo() {
        // 100 damage kills the cube. Index 0 must then be the drop, so the dead cube is expected
        // to be gone from the entity list.
        spawn(level, EntityType.SULFUR_CUBE, 0).hurtServer(level, ModDamageTypes.squished(level, null), 100);
        ItemEntity drop = (ItemEntity) level.entities.get(0);
        assertTrue(drop.getItem().is(ModItems.SULFUR_CUBE_GOO));
        // The drop count may be 1 or 2, so both are accepted.
        assertTrue(drop.getItem().getCount() == 1 || drop.getItem().getCount() == 2);
        assertEquals(10, drop.pickupDelay);
    }

    @Test
    void gooAgesBabyCubesAndIsUsedUpOutsideCreative() {
        var player = spawn(level, EntityType.PLAYER, 0);
        ItemStack goo = new ItemStack(ModItems.SULFUR_CUBE_GOO, 5);
        player.setItemSlot(EquipmentSlot.MAINHAND, goo);
        var baby = spawn(level, EntityType.SULFUR_CUBE, 1);
        // The first feeding moves the age from -3000 to -600 and the second from -600 to -1. The
        // cube stays a baby (age below 0) after both.
        baby.setAge(-3000);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(baby, MAIN_HAND));
        assertEquals(-600, baby.getAge());
        assertEquals(4, goo.getCount());
        // Exactly one squish sound, because only one feeding has happened at this point.
        assertEquals(List.of(SoundEvents.SLIME_SQUISH), level.sounds);
        assertParticlesAround(baby, level.particles);
        player.interactOn(baby, MAIN_HAND);
        assertEquals(-1, baby.getAge());

        // A cube spawned without setAge has age 0 and is not a baby, so the goo is refused with
        // PASS and no item is used.
        assertEquals(InteractionResult.PASS, player.interactOn(spawn(level, EntityType.SULFUR_CUBE, 2), MAIN_HAND));
        // With instabuild on, feeding the still-baby cube keeps the count at 3, the value left
        // after the second ordinary feeding.
        player.getAbilities().instabuild = true;
        player.interactOn(baby, MAIN_HAND);
        assertEquals(3, goo.getCount());
    }

    @Test
    void fastCubeWithBlockSquishesOneTouchingEntityWithCooldown() {
        var cube = spawn(level, EntityType.SULFUR_CUBE, 0);
        spawn(level, EntityType.PLAYER, 0.9).getAbilities().invulnerable = true;
        var zombie = spawn(level, EntityType.ZOMBIE, -0.9);
        spawn(level, EntityType.ZOMBIE, 0.5);
        // These first two ticks are the cases expected to do nothing: moving at 0.5 with an empty
        // body slot, then goo in the slot but only 0.3 speed.
        cube.setDeltaMovement(new Vec3(0.5, 0, 0));
        level.tick();
        cube.setItemSlot(EquipmentSlot.BODY, new ItemStack(ModItems.SULFUR_CUBE_GOO));
        cube.setDeltaMovement(new Vec3(0.3, 0, 0));
        level.tick();
        cube.setDeltaMovement(new Vec3(0.5, 0, 0));
        level.tick();
        // Health is listed in spawn order: cube, invulnerable player, zombie at -0.9, zombie at
        // 0.5. Only the zombie at -0.9 lost points (2), so one entity is squished per hit.
        assertEquals(List.of(20f, 20f, 18f, 20f), level.entities.stream().map(e -> ((LivingEntity) e).getHealth()).toList());
        assertEquals(ModDamageTypes.SQUISHED, zombie.getLastDamageSource().type().key());
        assertTrue(zombie.getDeltaMovement().x < 0);

        // Nine ticks at speed 3 leave the zombie at 18 because the squish is still on cooldown.
        // The tenth tick deals 8 points, more than the 2 dealt at speed 0.5.
        cube.setDeltaMovement(new Vec3(3, 0, 0));
        for (int i = 0; i < 9; i++) {
            level.tick();
        }
        assertEquals(18, zombie.getHealth());
        level.tick();
        assertEquals(10, zombie.getHealth());
    }

    @Test
    void stickyZombieHitsSpreadStickiness() {
        var hitBySticky = spawn(level, EntityType.PLAYER, 1);
        var hitByPlain = spawn(level, EntityType.PLAYER, 1);
        // Both hits are attributed to a zombie as the causing entity. The sticky zombie passes a
        // 3600-tick effect to the player it hits, and the plain one passes nothing.
        hitBySticky.hurtServer(level, ModDamageTypes.squished(level, sticky(spawn(level, EntityType.ZOMBIE, 0))), 2);
        hitByPlain.hurtServer(level, ModDamageTypes.squished(level, spawn(level, EntityType.ZOMBIE, 0)), 2);
        assertEquals(3600, hitBySticky.getEffect(ModEffects.STICKY).getDuration());
        assertFalse(hitByPlain.hasEffect(ModEffects.STICKY));
    }

    /**
     * Builds a level with the given biome and adds 200 zombies, each set to tickCount and added
     * loads times so the load listeners run that many times per zombie. It returns the sticky
     * durations of the zombies that have the effect. distinct() counts a zombie added more than
     * once only once.
     */
    private static List<Integer> stickyDurationsOf200Zombies(String biome, int tickCount, int loads) {
        ServerLevel level = new ServerLevel(Identifier.withDefaultNamespace(biome));
        for (int i = 0; i < 200; i++) {
            var zombie = EntityType.ZOMBIE.create(level);
            zombie.tickCount = tickCount;
            for (int load = 0; load < loads; load++) {
                level.addFreshEntity(zombie);
            }
        }
        return level.entities.stream().distinct().map(e -> ((LivingEntity) e).getEffect(ModEffects.STICKY))
                .filter(e -> e != null).map(e -> e.getDuration()).toList();
    }

    @Test
    void zombiesSpawnedInSulfurCavesAreSometimesSticky() {
        List<Integer> durations = stickyDurationsOf200Zombies("sulfur_caves", 0, 1);
        // Some but not all of the 200 zombies must become sticky, and the effect lasts 24000
        // ticks.
        assertTrue(durations.size() > 0 && durations.size() < 200);
        assertEquals(24000, durations.get(0));
        assertEquals(List.of(), stickyDurationsOf200Zombies("plains", 0, 1));
        // No zombie gets the effect in plains, nor in sulfur caves when its tickCount is 6.
        assertEquals(List.of(), stickyDurationsOf200Zombies("sulfur_caves", 6, 1));
        // A chunk loaded again hands its zombies over at tickCount 0.
        assertTrue(stickyDurationsOf200Zombies("sulfur_caves", 0, 20).size() < 100);
    }

    @Test
    void stickyEntitiesGiveOffParticlesEveryEighthTick() {
        var sticky = sticky(spawn(level, EntityType.ZOMBIE, 0));
        spawn(level, EntityType.ZOMBIE, 10);
        // Ticks until game time is a multiple of 8, the tick at which the sticky zombie is
        // expected to emit particles.
        do {
            level.tick();
        } while (level.getGameTime() % 8 != 0);
        // One ITEM_SLIME and then one SNEEZE. The plain zombie at x=10 adds none, or the
        // within-2-blocks check below would fail.
        assertEquals(List.of(ParticleTypes.ITEM_SLIME, ParticleTypes.SNEEZE), level.particles.stream().map(Level.Particle::type).toList());
        assertParticlesAround(sticky, level.particles);
    }

    @Test
    void thrownStickyBallMakesItsTargetSticky() {
        var player = spawn(level, EntityType.PLAYER, 0);
        // A yaw of -90 faces positive x, toward the zombie 3 blocks away.
        player.setRot(-90, 0);
        var target = spawn(level, EntityType.ZOMBIE, 3);
        ItemStack balls = new ItemStack(ModItems.STICKY_BALL, 2);
        player.setItemSlot(EquipmentSlot.MAINHAND, balls);
        assertEquals(InteractionResult.SUCCESS, ModItems.STICKY_BALL.use(level, player, MAIN_HAND));
        // Index 2, because the ball is added after the player and the zombie.
        var ball = assertInstanceOf(StickyBallEntity.class, level.entities.get(2));
        // At most 10 ticks. The loop stops as soon as the hit has discarded the ball.
        for (int i = 0; i < 10 && level.entities.contains(ball); i++) {
            level.tick();
        }
        assertFalse(level.entities.contains(ball));
        assertEquals(24000, target.getEffect(ModEffects.STICKY).getDuration());
        player.getAbilities().instabuild = true;
        ModItems.STICKY_BALL.use(level, player, MAIN_HAND);
        // From 2 balls, the normal throw leaves 1 and the creative throw leaves it at 1.
        assertEquals(1, balls.getCount());
    }

    @Test
    void clientDrawsBallsAsThrownItemsAndStickyParticles() {
        // The client entrypoint must have registered, for the ball type, a provider that builds a
        // ThrownItemRenderer.
        assertInstanceOf(ThrownItemRenderer.class,
                EntityRendererRegistry.PROVIDERS.get(ModEntities.STICKY_BALL).create(new EntityRendererProvider.Context()));
        Minecraft client = new Minecraft();
        client.level = new ClientLevel();
        // The player sits at x=10 and a plain zombie at x=20, so only particles near the sticky
        // zombie at 0 pass the check below.
        client.player = spawn(client.level, EntityType.PLAYER, 10);
        var sticky = sticky(spawn(client.level, EntityType.ZOMBIE, 0));
        spawn(client.level, EntityType.ZOMBIE, 20);
        // Client ticks run until game time is a multiple of 5, and the first particle recorded
        // must be ITEM_SLIME.
        do {
            client.tick();
        } while (client.level.getGameTime() % 5 != 0);
        assertEquals(ParticleTypes.ITEM_SLIME, client.level.particles.get(0).type());
        assertParticlesAround(sticky, client.level.particles);
    }
}
