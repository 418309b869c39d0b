/*
 * Applies sentinel actions sent in a SentinelActionPacket. enqueueWork moves the body onto the
 * main game thread, the entity is looked up by id in the sending player's level, and the action
 * runs only when that player's open menu belongs to the same sentinel. KILL gives back the lure
 * item and a core item carrying the filter, then removes the entity; each other action flips one
 * flag.
 */
package net.prinetia.chestboundsentinel.network;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.prinetia.chestboundsentinel.content.client.SentinelMenu;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;

public class SentinelPacketHandler {
    public static void handleAction(final SentinelActionPacket data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Entity entity = context.player().level().getEntity(data.entityId());
            // Only the player who has this sentinel's menu open acts on it: the menu opens for its
            // owner alone and closes once the player is out of reach.
            if (entity instanceof ChestboundSentinelEntity sentinel
                    && context.player().containerMenu instanceof SentinelMenu menu && menu.getSentinel() == sentinel) {
                if (data.action() == SentinelActionPacket.Action.KILL) {
                    // On KILL the lure goes into the bound chest if one can take it, otherwise it
                    // is dropped at the sentinel.
                    ItemStack lure = sentinel.getLureItem();
                    if (!lure.isEmpty()) {
                        net.minecraft.core.BlockPos chestPos = sentinel.getBoundChestPos();
                        boolean storedInChest = false;
                        // BlockPos.ZERO is treated like null, as meaning no chest is bound.
                        if (chestPos != null && !chestPos.equals(net.minecraft.core.BlockPos.ZERO)) {
                            net.neoforged.neoforge.items.IItemHandler handler = sentinel.level().getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.BLOCK, chestPos, null);
                            if (handler != null) {
                                // With simulate false the insert really happens; a copy is passed
                                // so the sentinel's own stack is not changed.
                                ItemStack remainder = net.neoforged.neoforge.items.ItemHandlerHelper.insertItemStacked(handler, lure.copy(), false);
                                // Whatever did not fit into the chest is dropped instead
                                if (!remainder.isEmpty()) sentinel.spawnAtLocation(remainder);
                                // Marked stored even after a partial insert, so the drop below
                                // does not spawn a second full copy.
                                storedInChest = true;
                            }
                        }
                        if (!storedInChest) sentinel.spawnAtLocation(lure.copy());
                    }
                    ItemStack coreDrop = new ItemStack(net.prinetia.chestboundsentinel.init.ItemInit.SENTINEL_CORE_ITEM.get());
                    // The sentinel's filter rides on the dropped core item.
                    coreDrop.set(net.prinetia.chestboundsentinel.util.ModDataComponents.SENTINEL_FILTER.get(), sentinel.getAdvancedFilter());
                    sentinel.spawnAtLocation(coreDrop);
                    // Removal comes after all drops, so they spawn at the sentinel's position
                    // first.
                    sentinel.discard();
                } else if (data.action() == SentinelActionPacket.Action.TOGGLE_POWER) {
                    // Each toggle reads the current value and writes its opposite.
                    sentinel.setKillEnabled(!sentinel.isKillEnabled());
                } else if (data.action() == SentinelActionPacket.Action.TOGGLE_LURE) {
                    sentinel.setLureEnabled(!sentinel.isLureEnabled());
                } else if (data.action() == SentinelActionPacket.Action.TOGGLE_BABIES) {
                    sentinel.setBabyKillEnabled(!sentinel.isBabyKillEnabled());
                }
            }
        });
    }
}
