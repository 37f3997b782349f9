package com.pelrera.effect;

import com.pelrera.PelreRa;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Registers custom mob effects.
 *
 * The "sulfur-goo-mod:sticky" effect slows movement, reduces the
 * step-up height, and weakens jumping.
 */
public final class ModEffects {
    private ModEffects() {}

    /** Identifier: sulfur-goo-mod:sticky */
    public static final Holder<MobEffect> STICKY = register(
        "sticky",
        new StickyEffect(MobEffectCategory.HARMFUL, 0xC8B44A)
            // Movement speed: -40% multiplicative
            .addAttributeModifier(
                Attributes.MOVEMENT_SPEED,
                Identifier.fromNamespaceAndPath(PelreRa.MOD_ID, "sticky_slow"),
                -0.40,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            )
            // Step height: -0.25 block
            .addAttributeModifier(
                Attributes.STEP_HEIGHT,
                Identifier.fromNamespaceAndPath(PelreRa.MOD_ID, "sticky_step"),
                -0.25,
                AttributeModifier.Operation.ADD_VALUE
            )
            // Jump strength: -0.14
            .addAttributeModifier(
                Attributes.JUMP_STRENGTH,
                Identifier.fromNamespaceAndPath(PelreRa.MOD_ID, "sticky_jump"),
                -0.14,
                AttributeModifier.Operation.ADD_VALUE
            )
    );

    private static Holder<MobEffect> register(String path, MobEffect effect) {
        return Registry.registerForHolder(
            BuiltInRegistries.MOB_EFFECT,
            Identifier.fromNamespaceAndPath(PelreRa.MOD_ID, path),
            effect
        );
    }

    /** Force class init so effects register during mod init. */
    public static void initialize() {
        // no-op — calling this loads the class and runs its static initializer
    }
}
