package net.prinetia.chestboundsentinel.filter;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

/**
 * Behaves as an ordinary menu slot and adds only an isFilterSlot marker that returns true.
 */
public class FilterSlot extends Slot {
    public FilterSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    public boolean isFilterSlot() {
        return true;
    }
}
