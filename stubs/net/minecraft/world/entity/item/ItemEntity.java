// Stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    public int pickupDelay;
    private final ItemStack stack;

    /**
     * Minecraft gives a new item a small random initial motion, while this stub leaves it still.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        setPos(new Vec3(x, y, z));
        this.stack = stack;
    }

    public ItemStack getItem() { return stack; }
    public void setPickUpDelay(int pickupDelay) { this.pickupDelay = pickupDelay; }
}
