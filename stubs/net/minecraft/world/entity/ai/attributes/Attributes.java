// Stand-in.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MOVEMENT_SPEED = attribute(0.7);
    public static final Holder<Attribute> STEP_HEIGHT = attribute(0.6);
    public static final Holder<Attribute> JUMP_STRENGTH = attribute(0.42);

    private static Holder<Attribute> attribute(double defaultValue) {
        Attribute attribute = new Attribute(defaultValue);
        return () -> attribute;
    }
}
