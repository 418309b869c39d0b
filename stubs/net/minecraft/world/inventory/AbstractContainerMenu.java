// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, pickup and shift-click moves.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    @Nullable private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    /**
     * Drops containerId; Minecraft keeps it as a public final field.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    /**
     * Returns null for a null type; Minecraft throws UnsupportedOperationException.
     */
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    /**
     * Runs for any player; Minecraft acts only for server players, putting the stack back for
     * living connected ones and dropping it otherwise.
     */
    public void removed(Player player) {
        if (carried.isEmpty()) return;
        player.getInventory().add(carried);
        if (!carried.isEmpty()) player.spawnAtLocation(carried);
        carried = ItemStack.EMPTY;
    }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Out-of-range ids return silently; Minecraft treats -999 as a click outside the window
        // and drops the carried stack.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
        } else if (clickType == ClickType.PICKUP && (button == 0 || button == 1)) {
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            ItemStack inSlot = slot.getItem(), held = getCarried();
            if (held.getItem().overrideStackedOnOther(held, slot, action, player)
                    || inSlot.getItem().overrideOtherStackedOnMe(inSlot, held, slot, action, player, carriedAccess())) return;
            if (inSlot.isEmpty()) {
                if (!held.isEmpty()) setCarried(slot.safeInsert(held, action == ClickAction.PRIMARY ? held.getCount() : 1));
            } else if (slot.mayPickup(player)) {
                if (held.isEmpty()) {
                    int n = action == ClickAction.PRIMARY ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                    setCarried(slot.safeTake(n, Integer.MAX_VALUE, player));
                } else if (slot.mayPlace(held)) {
                    if (ItemStack.isSameItemSameComponents(inSlot, held)) setCarried(slot.safeInsert(held, action == ClickAction.PRIMARY ? held.getCount() : 1));
                    else if (held.getCount() <= slot.getMaxStackSize(held)) { setCarried(inSlot); slot.set(held); }
                } else if (ItemStack.isSameItemSameComponents(inSlot, held)) {
                    held.grow(slot.safeTake(inSlot.getCount(), held.getMaxStackSize() - held.getCount(), player).getCount());
                }
            }
            slot.setChanged();
        }
    }

    private SlotAccess carriedAccess() {
        return stack -> { setCarried(stack); return true; };
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack s = slot.getItem();
                if (s.isEmpty() || !ItemStack.isSameItemSameComponents(stack, s)) continue;
                int max = slot.getMaxStackSize(s), n = Math.min(stack.getCount(), max - s.getCount());
                if (n > 0) { stack.shrink(n); s.grow(n); slot.setChanged(); moved = true; }
            }
        }
        if (!stack.isEmpty()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
