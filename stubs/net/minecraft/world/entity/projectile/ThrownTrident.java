// Stand-in for Minecraft's ThrownTrident: a thrown trident keeping the stack it was thrown with
package net.minecraft.world.entity.projectile;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ThrownTrident extends Entity {
    private ItemStack pickupItemStack = ItemStack.EMPTY;
    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) { super(type, level); }
    /**
     * Starts at eye height, unlike Minecraft, which starts 0.1 below the eyes.
     */
    public ThrownTrident(Level level, LivingEntity owner, ItemStack stack) { this(EntityType.TRIDENT, level); pickupItemStack = stack.copy(); moveTo(owner.getEyePosition()); }
    public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
}
