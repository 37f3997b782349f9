// Stand-in.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private LivingEntity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        this.owner = owner;
        setPos(owner.position().add(new Vec3(0, owner.getBbHeight() * 0.85 - 0.1, 0)));
    }

    protected abstract Item getDefaultItem();

    /**
     * The shooter and inaccuracy are ignored here, whereas Minecraft adds the shooter's motion and
     * a random spread.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double x = Math.toRadians(xRot);
        double y = Math.toRadians(yRot);
        setDeltaMovement(new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x + Math.toRadians(roll)), Math.cos(y) * Math.cos(x))
                .normalize().scale(velocity));
    }

    @Override
    public void tick() {
        Vec3 move = getDeltaMovement();
        // Only living entities other than the owner are tested here, whereas Minecraft's
        // projectiles also collide with blocks.
        List<Entity> hit = level().getEntities(this, getBoundingBox().expandTowards(move),
                entity -> entity instanceof LivingEntity && entity != owner);
        if (!hit.isEmpty()) {
            onHit(new EntityHitResult(hit.get(0)));
            return;
        }
        setPos(position().add(move));
        setDeltaMovement(move.scale(0.99).add(new Vec3(0, -0.03, 0)));
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
    }

    protected void onHitEntity(EntityHitResult result) {}
}
