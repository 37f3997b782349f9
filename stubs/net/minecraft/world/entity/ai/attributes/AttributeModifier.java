// Stand-in.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(double amount, Operation operation) {
    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_TOTAL
    }
}
