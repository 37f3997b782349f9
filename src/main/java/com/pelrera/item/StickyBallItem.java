/*
 * On the server, spawns a StickyBallEntity from the player, aimed by the player's pitch and yaw at
 * speed 1.5 with inaccuracy 1.0. It then uses up one ball unless the player has instabuild, and
 * always reports SUCCESS.
 */
package com.pelrera.item;

import com.pelrera.entity.StickyBallEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Throws a sticky ball where the player looks, as a snowball is thrown.
 */
public class StickyBallItem extends Item {
    public StickyBallItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server creates the projectile, but the stack is shrunk on whichever side calls
        // use.
        if (!level.isClientSide()) {
            StickyBallEntity ball = new StickyBallEntity(level, player);
            ball.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, 1.5f, 1.0f);
            level.addFreshEntity(ball);
        }
        // Creative-mode players keep their balls.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
