// Stand-in for Minecraft's SimpleContainer: a list-backed container that saves to a ListTag.
package net.minecraft.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { this.size = size; this.items = NonNullList.withSize(size, ItemStack.EMPTY); }

    public ItemStack getItem(int slot) { return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY; }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
    public ItemStack removeItem(int slot, int amount) {
        ItemStack out = getItem(slot).split(amount);
        if (!out.isEmpty()) setChanged();
        return out;
    }
    public ItemStack removeItemNoUpdate(int slot) { ItemStack s = getItem(slot); if (!s.isEmpty()) items.set(slot, ItemStack.EMPTY); return s; }
    public int getContainerSize() { return size; }
    public boolean isEmpty() { for (ItemStack s : items) if (!s.isEmpty()) return false; return true; }
    /**
     * Does nothing here, where Minecraft's SimpleContainer notifies its registered listeners.
     */
    public void setChanged() { }
    public boolean stillValid(Player player) { return true; }
    public void clearContent() { for (int i = 0; i < size; i++) items.set(i, ItemStack.EMPTY); setChanged(); }

    public ListTag createTag(HolderLookup.Provider registries) {
        return ContainerHelper.saveAllItems(new CompoundTag(), items, registries).getList("Items", Tag.TAG_COMPOUND);
    }

    public void fromTag(ListTag list, HolderLookup.Provider registries) {
        clearContent();
        CompoundTag tag = new CompoundTag();
        tag.put("Items", list);
        // Restores each stack to its saved slot, while Minecraft's SimpleContainer adds loaded
        // stacks one by one into the first free slots.
        ContainerHelper.loadAllItems(tag, items, registries);
    }
}
