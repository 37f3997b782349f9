// Stand-in.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(EntityType<? extends Player> type, Level level) { super(type, level); }

    public Abilities getAbilities() { return abilities; }

    /**
     * Only the UseEntityCallback listeners are asked here, whereas Minecraft's interactOn also
     * lets the entity and the held item handle the interaction.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        for (UseEntityCallback listener : UseEntityCallback.EVENT.listeners) {
            InteractionResult result = listener.interact(this, level(), hand, entity, new EntityHitResult(entity));
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }

    public static class Abilities {
        public boolean invulnerable;
        public boolean instabuild;
    }
}
