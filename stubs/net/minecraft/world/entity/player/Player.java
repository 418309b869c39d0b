// Stand-in for Minecraft's Player: inventory hands, sneaking, creative flag, last action-bar message, menus
package net.minecraft.world.entity.player;
import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    public Component lastMessage;
    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        setUUID(gameProfile.getId());
        moveTo(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, yRot, 0);
    }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return abilities.instabuild; }
    public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
    /**
     * Leaves containerMenu null; Minecraft resets it to the player's inventory menu.
     */
    public void closeContainer() { if (containerMenu != null) containerMenu.removed(this); containerMenu = null; }
    /**
     * Deals a flat 1 damage; Minecraft scales damage by attributes and adds crits, knockback and
     * sweeps.
     */
    public void attack(Entity target) {
        ItemStack held = getMainHandItem();
        if (target instanceof LivingEntity living && target.hurt(damageSources().playerAttack(this), 1)) held.getItem().hurtEnemy(held, living, this);
    }
    private int slotIndex(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.selected : slot == EquipmentSlot.OFFHAND ? 40 : 36 + slot.getIndex(); }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slotIndex(slot)); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(slotIndex(slot), stack); }
}
