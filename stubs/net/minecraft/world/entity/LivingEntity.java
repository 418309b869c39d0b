// Stand-in for Minecraft's LivingEntity: health from attributes, hurt/die, equipment, hands
package net.minecraft.world.entity;
import static net.minecraft.world.entity.EquipmentSlot.*;
import java.util.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected float lastHurt;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); setHealth(getMaxHealth()); }
    public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH); }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1.0F); }
    public float getMaxHealth() {
        AttributeSupplier s = DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) getType());
        return (float) (s != null ? s.getValue(Attributes.MAX_HEALTH) : Attributes.MAX_HEALTH.value().getDefaultValue());
    }
    public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
    public void setHealth(float h) { entityData.set(DATA_HEALTH_ID, Math.max(0, Math.min(h, getMaxHealth()))); }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }
    /**
     * Empty here; Minecraft records the player so the kill credits them with experience and
     * player-only drops.
     */
    public void setLastHurtByPlayer(Player player) {}
    public boolean isAffectedByFluids() { return true; }
    protected void doPush(Entity entity) {}
    @Override public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        boolean frames = invulnerableTime > 10;
        if (frames && amount <= lastHurt) return false;
        // Damage goes straight to health in this stub, with none of the armor, protection or
        // absorption reduction that Minecraft applies.
        setHealth(getHealth() - (frames ? amount - lastHurt : amount));
        lastHurt = amount;
        if (!frames) invulnerableTime = 20;
        // Removed at once here; Minecraft keeps a dead entity for its 20-tick death animation
        // before removal.
        if (isDeadOrDying()) { die(source); remove(RemovalReason.KILLED); }
        return true;
    }
    public void die(DamageSource source) {}
    @Override public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying()) { remove(RemovalReason.KILLED); return; }
        Vec3 v = getDeltaMovement();
        if (v.lengthSqr() > 1.0E-7) { move(MoverType.SELF, v); setDeltaMovement(v.scale(0.91)); }
    }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public Iterable<ItemStack> getArmorSlots() { return List.of(getItemBySlot(FEET), getItemBySlot(LEGS), getItemBySlot(CHEST), getItemBySlot(HEAD)); }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? MAINHAND : OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
}
