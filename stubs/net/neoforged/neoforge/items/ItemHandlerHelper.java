// Stand-in for NeoForge's ItemHandlerHelper: stacked insertion
package net.neoforged.neoforge.items;
import net.minecraft.world.item.ItemStack;
public class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null) return stack;
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < inventory.getSlots() && !stack.isEmpty(); i++) {
                ItemStack slot = inventory.getStackInSlot(i);
                if (pass == 0 ? ItemStack.isSameItemSameComponents(slot, stack) : slot.isEmpty()) stack = inventory.insertItem(i, stack, simulate);
            }
        return stack;
    }
}
