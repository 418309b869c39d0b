// Stand-in for Minecraft's ItemEntity: a dropped stack; damage destroys it unless its item refuses
package net.minecraft.world.entity.item;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private float health = 5;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); item = stack; }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    @Override public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || !item.getItem().canBeHurtBy(item, source)) return false;
        // Minecraft also calls the item's onDestroyed hook before discarding; this stub does not.
        if ((health -= amount) <= 0) discard();
        return true;
    }
}
