// Stand-in.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Much simpler than Minecraft's LivingEntity: health starts at a fixed 20 instead of coming from
 * max health, and ticking only counts down effects.
 */
public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20;
    private DamageSource lastDamageSource;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public void addEffect(MobEffectInstance instance) { effects.put(instance.getEffect(), instance); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Unlike Minecraft, the raw amount is taken off with no armor or invulnerability checks, and
     * death discards the entity at once rather than after a death animation.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (health <= 0) return false;
        health -= amount;
        lastDamageSource = source;
        ServerLivingEntityEvents.AFTER_DAMAGE.listeners.forEach(l -> l.afterDamage(this, source, amount, amount, false));
        if (health <= 0) {
            ServerLivingEntityEvents.AFTER_DEATH.listeners.forEach(l -> l.afterDeath(this, source));
            discard();
        }
        return true;
    }

    /**
     * Only effect modifiers count here, and not equipment modifiers as in Minecraft.
     */
    public double getAttributeValue(Holder<Attribute> attribute) {
        double value = attribute.value().defaultValue();
        double factor = 1;
        for (Holder<MobEffect> effect : effects.keySet()) {
            AttributeModifier modifier = effect.value().getModifier(attribute);
            if (modifier == null) continue;
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) value += modifier.amount();
            else factor *= 1 + modifier.amount();
        }
        return value * factor;
    }

    @Override
    public void tick() {
        effects.values().removeIf(effect -> !effect.tickDown());
    }
}
