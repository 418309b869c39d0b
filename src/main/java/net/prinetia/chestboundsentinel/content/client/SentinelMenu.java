/*
 * Builds the container menu for one sentinel entity and routes clicks and shift-clicks between its
 * lure slot, nine filter slots, the slots of the chest it is bound to, and the player inventory.
 * The constructor finds the sentinel by entity id and adds slots in a fixed order. quickMoveStack
 * and clicked rely on that order to tell which region an index belongs to. Filter slots never hold
 * real items: clicked writes single-count copies into a shared FilterList. removed writes that
 * list back to the sentinel on the server.
 */
package net.prinetia.chestboundsentinel.content.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.content.item.SentinelCoreItem;
import net.prinetia.chestboundsentinel.content.lure.LureRegistry;
import net.prinetia.chestboundsentinel.filter.FilterContainer;
import net.prinetia.chestboundsentinel.filter.FilterEntry;
import net.prinetia.chestboundsentinel.filter.FilterList;
import net.prinetia.chestboundsentinel.filter.FilterMode;
import net.prinetia.chestboundsentinel.filter.FilterSlot;
import net.prinetia.chestboundsentinel.init.ModMenus;

public class SentinelMenu extends AbstractContainerMenu {

    private final ChestboundSentinelEntity sentinel;
    /**
     * Holds the sentinel's advanced filter list, which clicked edits and removed hands back to the
     * sentinel. When no sentinel is found it is a fresh empty list, so clicked and removed never
     * see null.
     */
    private final FilterList localFilterList;

    public SentinelMenu(int id, Inventory playerInv, int sentinelId) {
        super(ModMenus.SENTINEL_MENU.get(), id);

        Level level = playerInv.player.level();
        Entity e = level.getEntity(sentinelId);
        if (e instanceof ChestboundSentinelEntity s) {
            this.sentinel = s;
        } else {
            // When the id does not resolve to a sentinel on this side, the menu gets no slots and
            // an empty filter list, and stillValid then reports false.
            this.sentinel = null;
            this.localFilterList = new FilterList();
            return;
        }

        // 1) LURE SLOT: valid lure cores only (no Sentinel items, no stacking)
        this.addSlot(new Slot(sentinel.getLureContainer(), 0, 177, 6) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Takes only stacks the lure registry accepts as lure cores that are not sentinel
                // cores, and getMaxStackSize caps the slot at one item.
                return LureRegistry.isValidLureCore(stack) && !isSentinelItem(stack);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        // 2) FILTER slots (ghost/filter items)
        this.localFilterList = sentinel.getAdvancedFilter();
        // Lays out one row of nine filter slots at y 18, x = 8 + i*18 (8, 26 … 152). Each
        // FilterContainer wraps the shared list at index i, so menu slot i+1 shows filter entry i.
        for (int i = 0; i < 9; i++) {
            final int filterY = 18;

            this.addSlot(new FilterSlot(
                    new FilterContainer(localFilterList, i),
                    0,
                    8 + i * 18,
                    filterY
            ) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return true;
                }

                @Override
                public boolean mayPickup(Player player) {
                    return true;
                }

                @Override
                public boolean allowModification(Player player) {
                    return false;
                }

                @Override
                public boolean isActive() {
                    return true;
                }

                @Override
                public boolean isFake() {
                    return false;
                }
            });

        }

        // 3) LINKED CHEST SLOTS
        BlockPos chestPos = sentinel.getBoundChestPos();
        // Chest slots are added only when a bound position exists and the block entity there is a
        // Container. They cover container indices 0–26 in three rows at y 53, 71 and 89. Without
        // them the player range starts right at index 10.
        if (chestPos != null) {
            BlockEntity be = level.getBlockEntity(chestPos);
            if (be instanceof Container chest) {
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 9; col++) {
                        int chestY = 53;
                        this.addSlot(new Slot(chest, col + row * 9, 8 + col * 18, chestY + row * 18));
                    }
                }
            }
        }

        // 4) PLAYER INV + HOTBAR
        this.addPlayerInventory(playerInv);
    }

    private boolean isLureBundle(ItemStack stack) {
        return stack.getItem() instanceof LureBundleItem;
    }

    /**
     * Reads the bundle's contents component and returns an empty list when it is absent. Otherwise
     * it returns one single-count copy per non-empty stack, so a bundle holding 5 arrows and 2
     * string yields two one-count entries.
     */
    private List<ItemStack> getBundleItems(ItemStack bundle) {
        BundleContents contents = bundle.get(DataComponents.BUNDLE_CONTENTS);
        if (contents == null) return List.of();
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack s : contents.itemsCopy()) {
            if (!s.isEmpty()) out.add(s.copyWithCount(1));
        }
        return out;
    }

    /**
     * Shift-click handler: returns a copy of the source stack as it was before the move when
     * anything moved, and EMPTY when nothing moved or the source is a filter slot.
     */
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack original = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            original = slotStack.copy();

            // Slot layout: 0 is the lure slot, 1-9 are filter slots, then the linked-chest slots
            // (10-36 when the chest exists) and the 36 player inventory slots last.
            int playerStart = this.slots.size() - 36;
            if (index == 0 || (index >= 10 && index < playerStart)) {
                // Lure and chest items go to the player range. The true flag fills from the last
                // slot backward, so the hotbar, added last, is tried first.
                if (!this.moveItemStackTo(slotStack, playerStart, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= 1 && index <= 9) {
                return ItemStack.EMPTY;
            } else if (index >= playerStart) {
                // Player items go to the chest range only, never into the lure or filter slots.
                if (!this.moveItemStackTo(slotStack, 10, playerStart, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // A fully moved stack leaves the slot set to EMPTY. A partial move only marks the slot
            // changed.
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // An unchanged count means nothing moved, so EMPTY tells the caller to stop.
            if (slotStack.getCount() == original.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, slotStack);
        }
        return original;
    }

    private boolean isSentinelItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        return stack.getItem() instanceof SentinelCoreItem;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {

        // 1) Intercept only the filter slots
        if (slotId >= 1 && slotId <= 9) {

            // The cursor stack is only read, never taken. The filter stores a single-count copy in
            // TYPE mode, and because super.clicked is skipped for slots 1–9, vanilla handling
            // never moves items into or out of them.
            ItemStack carried = this.getCarried();
            int filterIndex = slotId - 1;

            // Lure bundles are recorded before the sentinel-item test below, with the same
            // one-count TYPE entry.
            if (carried.getItem() instanceof LureBundleItem) {
                // Put a 1x "representative" copy, not the real bundle
                localFilterList.set(
                        filterIndex,
                        new FilterEntry(carried.copyWithCount(1), FilterMode.TYPE)
                );
                return;
            }

            // An empty cursor or a sentinel core clears the entry to EMPTY, so clicking a filter
            // slot with an empty hand removes that filter.
            if (!carried.isEmpty() && !isSentinelItem(carried)) {
                localFilterList.set(
                        filterIndex,
                        new FilterEntry(carried.copyWithCount(1), FilterMode.TYPE)
                );
            } else {
                localFilterList.set(
                        filterIndex,
                        new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE)
                );
            }

            return;
        }

        // 2) Everything else is normal Minecraft behavior
        super.clicked(slotId, button, clickType, player);
    }

    public ChestboundSentinelEntity getSentinel() {
        return this.sentinel;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only the server writes the edited list back into the sentinel, after the base close
        // handling has run.
        if (!player.level().isClientSide() && sentinel != null) {
            sentinel.setAdvancedFilter(localFilterList);
        }
    }

    /**
     * Adds inventory indices 9–35 in three rows at y 131, 149 and 167, then hotbar indices 0–8 at
     * y 189. Called last, so these are the final 36 slots that quickMoveStack counts back from the
     * end.
     */
    private void addPlayerInventory(Inventory inv) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int inventoryY = 131;
                this.addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, inventoryY + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            int toolbarY = 189;
            this.addSlot(new Slot(inv, col, 8 + col * 18, toolbarY));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // A squared distance of 64.0 means within 8 blocks. A missing or dead sentinel also makes
        // the menu invalid.
        return sentinel != null && sentinel.isAlive()
                && player.distanceToSqr(sentinel) <= 64.0;
    }

}
