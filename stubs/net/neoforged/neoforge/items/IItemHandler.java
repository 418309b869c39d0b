// Stand-in for NeoForge's IItemHandler: slot-based item storage
package net.neoforged.neoforge.items;
import net.minecraft.world.item.ItemStack;
/**
 * Lacks extractItem and isItemValid, which NeoForge's interface declares.
 */
public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
    int getSlotLimit(int slot);
}
