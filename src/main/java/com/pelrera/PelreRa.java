/*
 * Wires the mod's gameplay onto server events once the effect, entity and item classes have
 * initialised. For sulfur cubes it adds death drops and goo feeding, plus contact damage when a
 * fast-moving cube holds a block. For the sticky effect it spreads sticky through zombie hits,
 * rolls sticky for zombies appearing in sulfur biomes, and draws particles on sticky entities.
 * Sulfur cubes are recognised by their entity type id, and zombies by class or type-id path. Both
 * tick hooks scan every entity in each level, and the bounce hook keeps one cooldown map keyed by
 * entity UUID across all levels.
 */
package com.pelrera;

import com.pelrera.effect.ModEffects;
import com.pelrera.entity.ModEntities;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PelreRa implements ModInitializer {
	public static final String MOD_ID = "sulfur-goo-mod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Compared with each entity's registry key to recognise sulfur cubes in the default namespace.
	 */
	private static final Identifier SULFUR_CUBE_ID = Identifier.withDefaultNamespace("sulfur_cube");

	/** Biome Sulfur Caves - zombies may spawn sticky here */
	private static final Identifier SULFUR_CAVES_BIOME = Identifier.withDefaultNamespace("sulfur_caves");

	/** Sticky effect duration: 20 min = 24000 ticks */
	public static final int STICKY_DURATION_TICKS = 24000;
	/** Sticky infection duration when a sticky zombie hits an entity: 3 min = 3600 ticks */
	public static final int STICKY_INFECTION_TICKS = 3600;

	/** UUID -> last bounce tick (prevents double damage) */
	private static final Map<UUID, Long> BOUNCE_COOLDOWN = new ConcurrentHashMap<>();
	/**
	 * A cube that has just damaged something is skipped until this many game ticks have passed,
	 * half a second at 20 ticks per second.
	 */
	private static final int BOUNCE_COOLDOWN_TICKS = 10;

	@Override
	public void onInitialize() {
		// Effects, entities and items are registered before any hook is attached, since the hooks
		// use the goo item and the sticky effect.
		ModEffects.initialize();
		ModEntities.initialize();
		ModItems.initialize();

		registerSulfurCubeDrops();
		registerGooFeeding();
		registerBounceDamage();
		registerStickyInfection();
		registerSulfurCaveStickyZombies();
		registerStickyVisualParticles();

		LOGGER.info("Sulfur Goo Mod loaded!");
	}

	private void registerSulfurCubeDrops() {
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			if (entity.level().isClientSide()) {
				return;
			}
			if (!isSulfurCube(entity)) {
				return;
			}

			// nextInt(2) yields 0 or 1, so each death drops 1 or 2 goo at the cube's position.
			int count = 1 + entity.getRandom().nextInt(2);
			ItemStack stack = new ItemStack(ModItems.SULFUR_CUBE_GOO, count);
			ServerLevel level = (ServerLevel) entity.level();
			net.minecraft.world.entity.item.ItemEntity itemEntity = new net.minecraft.world.entity.item.ItemEntity(
					level, entity.getX(), entity.getY(), entity.getZ(), stack);
			itemEntity.setPickUpDelay(10);
			level.addFreshEntity(itemEntity);
		});
	}

	private void registerGooFeeding() {
		UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Every non-matching case returns PASS, leaving the interaction to other handlers.
			if (world.isClientSide()) {
				return InteractionResult.PASS;
			}

			ItemStack stack = player.getItemInHand(hand);
			if (!stack.is(ModItems.SULFUR_CUBE_GOO)) {
				return InteractionResult.PASS;
			}
			if (!isSulfurCube(entity)) {
				return InteractionResult.PASS;
			}

			if (entity instanceof LivingEntity living) {
				// When growth can't be applied, such as for an adult or an already large entity,
				// no sound or particles play and the goo is kept.
				if (!trySpeedUpGrowth(living)) {
					return InteractionResult.PASS;
				}

				ServerLevel level = (ServerLevel) world;
				world.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
						SoundEvents.SLIME_SQUISH, SoundSource.NEUTRAL, 0.8f, 1.2f);

				RandomSource rand = living.getRandom();
				// Twelve random points spread across the entity's width around its centre and from
				// its feet to its top each get one happy-villager and one slime particle.
				for (int i = 0; i < 12; i++) {
					double ox = (rand.nextDouble() - 0.5) * entity.getBbWidth();
					double oy = rand.nextDouble() * entity.getBbHeight();
					double oz = (rand.nextDouble() - 0.5) * entity.getBbWidth();
					level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
							entity.getX() + ox, entity.getY() + oy, entity.getZ() + oz,
							1, 0, 0.05, 0, 0.02);
					level.sendParticles(ParticleTypes.ITEM_SLIME,
							entity.getX() + ox, entity.getY() + oy, entity.getZ() + oz,
							1, 0.1, 0.1, 0.1, 0.05);
				}

				// Creative players keep their goo.
				if (!player.getAbilities().instabuild) {
					stack.shrink(1);
				}
				return InteractionResult.SUCCESS;
			}

			return InteractionResult.PASS;
		});
	}

	/**
	 * Speed up growth (+2 min per goo) for baby mobs. Fallback: grow a size-1 entity
	 * to size 2 via reflection.
	 */
	private boolean trySpeedUpGrowth(LivingEntity entity) {
		if (entity instanceof AgeableMob ageable) {
			if (!ageable.isBaby()) {
				return false;
			}
			int age = ageable.getAge();
			// Baby ages are negative and count up to 0; adding 2400 ticks is capped at -1, so the
			// mob stays a baby for at least one more tick, e.g. age -1000 becomes -1 and age -5000
			// becomes -2600.
			ageable.setAge(Math.min(-1, age + 2400));
			return true;
		}

		// Fallback: entities with getSize/setSize grow from size 1 (or unknown) to size 2
		try {
			java.lang.reflect.Method getSize = entity.getClass().getMethod("getSize");
			Object sizeObj = getSize.invoke(entity);
			// A non-Integer result counts as -1, which passes the size check, so the entity is set
			// to size 2.
			int size = sizeObj instanceof Integer i ? i : -1;
			if (size > 1) {
				return false;
			}
			java.lang.reflect.Method setSize = entity.getClass().getMethod("setSize", int.class, boolean.class);
			setSize.invoke(entity, 2, true);
			return true;
		} catch (Exception e) {
			LOGGER.debug("Size-based growth failed: {}", e.toString());
			return false;
		}
	}

	private void registerBounceDamage() {
		ServerTickEvents.END_LEVEL_TICK.register(level -> {
			// Runs once per level per tick, and gameTime is that level's clock.
			long gameTime = level.getGameTime();
			for (Entity entity : level.getAllEntities()) {
				if (!isSulfurCube(entity)) {
					continue;
				}
				if (!(entity instanceof LivingEntity cube)) {
					continue;
				}
				if (!hasAbsorbedBlock(cube)) {
					continue;
				}

				Vec3 velocity = cube.getDeltaMovement();
				double fullSpeed = velocity.length();
				// Speed is the full 3D velocity length in blocks per tick; below 0.35 the cube
				// does no damage.
				if (fullSpeed < 0.35) {
					continue;
				}

				UUID id = cube.getUUID();
				Long last = BOUNCE_COOLDOWN.get(id);
				if (last != null && gameTime - last < BOUNCE_COOLDOWN_TICKS) {
					continue;
				}

				// Targets are living entities inside the cube's box grown by 0.2 on every side,
				// excluding the cube itself.
				net.minecraft.world.phys.AABB box = cube.getBoundingBox().inflate(0.2);
				List<Entity> nearby = level.getEntities(cube, box,
						e -> e instanceof LivingEntity && e != cube);

				for (Entity other : nearby) {
					if (!(other instanceof LivingEntity target)) {
						continue;
					}
					if (target instanceof net.minecraft.world.entity.player.Player p && p.getAbilities().invulnerable) {
						continue;
					}

					// Damage is four times speed, capped at 8: speed 0.5 gives 2.0, and speed 2.5
					// gives 8.
					float damage = (float) Math.min(8.0, fullSpeed * 4.0);
					if (damage < 1.0f) {
						continue;
					}

					DamageSource src = ModDamageTypes.squished(level, cube);
					target.hurtServer(level, src, damage);

					// The cooldown is recorded only after a hit, and the break below limits each
					// cube to one target per tick.
					BOUNCE_COOLDOWN.put(id, gameTime);

					// Pushes the target horizontally away from the cube with strength 0.25, plus a
					// fixed 0.12 upward.
					Vec3 push = target.position().subtract(cube.position()).normalize().scale(0.25);
					target.push(push.x, 0.12, push.z);
					break;
				}
			}

			// Every 200 ticks, entries older than 100 ticks are dropped, far past the 10-tick
			// cooldown.
			if (gameTime % 200 == 0) {
				BOUNCE_COOLDOWN.entrySet().removeIf(e -> gameTime - e.getValue() > 100);
			}
		});
	}

	/** Checks if sulfur_cube has swallowed a block. Uses reflection for API compatibility. */
	private static boolean hasAbsorbedBlock(LivingEntity cube) {
		// 1. Item in the body equipment slot
		try {
			ItemStack body = cube.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.BODY);
			if (body != null && !body.isEmpty()) {
				return true;
			}
		} catch (Exception ignored) {}
		// 2. Boolean or getter methods on entity
		try {
			// The first of these getters that exists and returns a Boolean decides the result. A
			// missing method moves on to the next name, but any other exception reaches the outer
			// catch, which yields false.
			for (String name : new String[]{"hasAbsorbedBlock", "hasBlock", "isAbsorbed"}) {
				try {
					java.lang.reflect.Method m = cube.getClass().getMethod(name);
					Object r = m.invoke(cube);
					if (r instanceof Boolean b) return b;
				} catch (NoSuchMethodException ignored) {}
			}
			for (String name : new String[]{"getAbsorbedBlock", "getHeldBlock", "getBlock"}) {
				try {
					java.lang.reflect.Method m = cube.getClass().getMethod(name);
					Object r = m.invoke(cube);
					if (r instanceof ItemStack stack) {
						return !stack.isEmpty();
					}
					// Any non-null result that is neither an ItemStack nor a Boolean counts as
					// holding a block.
					if (r != null && !(r instanceof Boolean)) {
						return true;
					}
				} catch (NoSuchMethodException ignored) {}
			}
		} catch (Exception e) {
			LOGGER.debug("Absorbed block check failed: {}", e.toString());
		}
		return false;
	}

	private void registerStickyInfection() {
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
			// Only hits that land and deal positive damage spread stickiness.
			if (blocked || damageTaken <= 0) {
				return;
			}
			Entity attacker = source.getEntity();
			if (!(attacker instanceof LivingEntity livingAttacker)) {
				return;
			}
			if (!isZombieVariant(livingAttacker)) {
				return;
			}
			if (!livingAttacker.hasEffect(ModEffects.STICKY)) {
				return;
			}

			if (entity instanceof LivingEntity target) {
				// A target infected this way can spread sticky further only if it is itself a
				// zombie variant.
				target.addEffect(new net.minecraft.world.effect.MobEffectInstance(ModEffects.STICKY, STICKY_INFECTION_TICKS, 0));
			}
		});
	}

	private static boolean isZombieVariant(LivingEntity entity) {
		if (entity instanceof net.minecraft.world.entity.monster.zombie.Zombie) {
			return true;
		}
		// Other classes match by type-id path: any path containing "zombie", such as
		// zombie_villager, plus the four listed names.
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
		if (id == null) return false;
		String path = id.getPath();
		return path.contains("zombie") || path.equals("husk") || path.equals("drowned") ||
		       path.equals("zombified_piglin") || path.equals("zoglin");
	}

	private void registerSulfurCaveStickyZombies() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
			if (!(entity instanceof Mob mob)) {
				return;
			}
			if (!isZombieVariant(mob)) {
				return;
			}
			if (mob.hasEffect(ModEffects.STICKY)) {
				return;
			}
			// Only mobs at most 5 ticks old qualify; tickCount is not saved, so a saved tag skips entities reloaded from chunks.
			if (mob.tickCount > 5 || !mob.addTag(MOD_ID + ".sticky_rolled")) {
				return;
			}

			var biome = world.getBiome(entity.blockPosition());
			Identifier biomeId = world.registryAccess()
					.lookupOrThrow(net.minecraft.core.registries.Registries.BIOME)
					.getKey(biome.value());

			if (biomeId == null) {
				return;
			}
			String path = biomeId.getPath();
			// A biome qualifies if it is the sulfur caves id, or if its path contains "sulfur" in
			// any namespace.
			if (!biomeId.equals(SULFUR_CAVES_BIOME) && !path.contains("sulfur")) {
				return;
			}

			// nextInt(20) < 3 accepts 3 of 20 values, a 15% chance per qualifying mob.
			if (world.getRandom().nextInt(20) < 3) {
				mob.addEffect(new net.minecraft.world.effect.MobEffectInstance(ModEffects.STICKY, STICKY_DURATION_TICKS, 0));
			}
		});
	}

	/** Sticky visual: slime + sneeze particles on sticky entities */
	private void registerStickyVisualParticles() {
		ServerTickEvents.END_LEVEL_TICK.register(level -> {
			// Emits particles only on every eighth tick of the level's clock.
			if (level.getGameTime() % 8 != 0) {
				return;
			}
			for (Entity entity : level.getAllEntities()) {
				if (!(entity instanceof LivingEntity living)) {
					continue;
				}
				if (!living.hasEffect(ModEffects.STICKY)) {
					continue;
				}

				RandomSource rand = living.getRandom();
				// The spawn point is random within the entity's box, widened 1.2 times
				// horizontally and spanning its full height.
				double x = living.getX() + (rand.nextDouble() - 0.5) * living.getBbWidth() * 1.2;
				double y = living.getY() + rand.nextDouble() * living.getBbHeight();
				double z = living.getZ() + (rand.nextDouble() - 0.5) * living.getBbWidth() * 1.2;

				// Slime particles
				level.sendParticles(ParticleTypes.ITEM_SLIME,
						x, y, z, 1, 0.05, 0.02, 0.05, 0.01);
				// Sneeze particles
				level.sendParticles(ParticleTypes.SNEEZE,
						x, y, z, 1, 0.02, 0.01, 0.02, 0.0);
			}
		});
	}

	/**
	 * Returns false for any type whose registry key differs, including types with the same path in
	 * another namespace.
	 */
	private static boolean isSulfurCube(Entity entity) {
		Identifier typeId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
		return SULFUR_CUBE_ID.equals(typeId);
	}

	/**
	 * Builds an id in the mod's namespace; ModDamageTypes uses it for its key.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
