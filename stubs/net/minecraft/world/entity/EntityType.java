// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Builder.of ignores its MobCategory here, while Minecraft's builder keeps the category on the
 * built type.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<AgeableMob> SULFUR_CUBE = register("sulfur_cube", AgeableMob::new, 1.0f, 1.0f);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<Player> PLAYER = register("player", Player::new, 0.6f, 1.8f);
    public static final EntityType<ItemEntity> ITEM = register("item",
            (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), 0.25f, 0.25f);

    private final EntityFactory<T> factory;
    final float width;
    final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, new EntityType<>(factory, width, height));
    }

    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory, float width, float height) {
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, 0.6f, 1.8f);
        }

        public Builder<T> sized(float width, float height) { return new Builder<>(factory, width, height); }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height); }
    }
}
