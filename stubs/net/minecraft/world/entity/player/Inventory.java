// Stand-in for Minecraft's Inventory: 36 items, 4 armor, 1 offhand and the selected hotbar slot
package net.minecraft.world.entity.player;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY), armor = NonNullList.withSize(4, ItemStack.EMPTY), offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    public final Player player;
    public Inventory(Player player) { this.player = player; }
    /**
     * Fills matching stacks, then empty slots; Minecraft tries the selected and offhand slots
     * first.
     */
    public boolean add(ItemStack stack) {
        int count = stack.getCount();
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack s = items.get(i);
                if (pass == 0 && !s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) { int m = Math.max(0, Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount())); s.grow(m); stack.shrink(m); }
                else if (pass == 1 && s.isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
            }
        return stack.getCount() < count;
    }
    private NonNullList<ItemStack> list(int i) { return i < 36 ? items : i < 40 ? armor : offhand; }
    private int index(int i) { return i < 36 ? i : i < 40 ? i - 36 : 0; }
    @Override public int getContainerSize() { return 41; }
    @Override public boolean isEmpty() { for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) return false; return true; }
    @Override public ItemStack getItem(int i) { return list(i).get(index(i)); }
    @Override public void setItem(int i, ItemStack stack) { list(i).set(index(i), stack); }
    @Override public ItemStack removeItem(int i, int count) { return getItem(i).isEmpty() ? ItemStack.EMPTY : getItem(i).split(count); }
    @Override public ItemStack removeItemNoUpdate(int i) { ItemStack s = getItem(i); setItem(i, ItemStack.EMPTY); return s; }
    /**
     * Empty here; Minecraft counts each change.
     */
    @Override public void setChanged() {}
    /**
     * Always true here; Minecraft checks the owning player is present and near.
     */
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY); }
}
