/*
 * Exposes one position of a FilterList as a one-slot Container, so a menu slot can read and write
 * the filter entry at a fixed index. Reads go through FilterList.get, and every write replaces
 * that entry with a new TYPE-mode entry, so any mode or custom rule set earlier is dropped.
 */
package net.prinetia.chestboundsentinel.filter;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FilterContainer implements Container {
    private final FilterList filterList;
    private final int index;

    public FilterContainer(FilterList list, int index) {
        this.filterList = list;
        this.index = index;
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return filterList.get(index).getStack().isEmpty();
    }

    @Override
    public ItemStack getItem(int i) {
        // The slot argument is ignored, and the entry's own stack is returned as held, not copied.
        return filterList.get(index).getStack();
    }

    @Override
    public ItemStack removeItem(int i, int j) {
        // Clears the entry but returns EMPTY rather than the stored stack, so taking from this
        // slot hands no item out.
        filterList.set(index, new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE));
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int i) {
        filterList.set(index, new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE));
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int i, ItemStack itemStack) {
        // Stores a one-count copy: placing a stack of 64 records a single item and leaves the
        // caller's stack as it was.
        filterList.set(index, new FilterEntry(itemStack.copyWithCount(1), FilterMode.TYPE));
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        filterList.set(index, new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE));
    }

    @Override
    public boolean canPlaceItem(int i, ItemStack itemStack) {
        return true;
    }
}
