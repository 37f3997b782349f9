// Stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public record DamageSource(Holder.Reference<DamageType> type, Entity causingEntity) {
    public Entity getEntity() {
        return causingEntity;
    }
}
