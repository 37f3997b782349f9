package com.pelrera.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * The sticky effect. Its attribute modifiers are added where it is registered, in ModEffects.
 */
public class StickyEffect extends MobEffect {
    /**
     * Category and color go unchanged to MobEffect; this class adds no behavior of its own.
     */
    public StickyEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
