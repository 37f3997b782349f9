// Stand-in.
package net.minecraft.sounds;

public enum SoundEvents {
    SLIME_SQUISH
}
