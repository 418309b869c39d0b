/*
 * Keeps a fixed list of 27 stacks for the linked container and saves and loads them with the block
 * entity's NBT. The same object serves as a Container for readers and as a MenuProvider that
 * builds a three-row chest menu over itself. setItem and a removeItem that takes something call
 * setChanged so the chunk is saved. removeItemNoUpdate and clearContent do not call it.
 */
package net.prinetia.chestboundsentinel.content.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.prinetia.chestboundsentinel.init.BlockEntityTypesInit;

/**
 * Holds the 27 slots of the linked container, read by the sentinel as a plain Container.
 */
public class SentinelChestBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * withSize fixes the length at 27 and fills it with ItemStack.EMPTY, so slots are never null.
     * ChestMenu.threeRows expects exactly 9 times 3 slots.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    public SentinelChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypesInit.SENTINEL_CHEST_BE.get(), pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Each non-empty stack is written with its slot index, and loading puts it back at that
        // index. In the container test, 5 diamonds set in slot 4 come back in slot 4.
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // split removes up to amount from the slot's own stack in place. For example, 5 diamonds
        // split by 3 returns 3 and leaves 2 in the slot. An empty result means nothing changed, so
        // setChanged is skipped.
        ItemStack taken = items.get(slot).split(amount);
        if (!taken.isEmpty()) this.setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Hands back the slot's own stack object rather than a copy, and empties the slot without
        // calling setChanged.
        ItemStack taken = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        this.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while this block entity is still present at its position and
        // the player is close enough.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // NonNullList.clear resets every element to EMPTY instead of shrinking the list, so the
        // size stays 27.
        items.clear();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.chestboundsentinel.sentinel_linked_container");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The chest menu wraps this very object, so items moved in the menu land in this list; the
        // test asserts the menu's container is the same instance.
        return ChestMenu.threeRows(id, inventory, this);
    }
}
