/*
 * Tooltip accessors that pass items and stacks straight to LureDataManager to find the mob an item
 * lures and the name to show for it.
 */
package net.prinetia.chestboundsentinel.content.lure;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Tooltip helpers backed by {@link LureDataManager}.
 */
public class LureTooltipMap {

    @Nullable
    public static EntityType<?> getLuredMob(Item item) {
        return LureDataManager.getTooltipMob(item);
    }

    public static Component getLureDisplayName(ItemStack stack, EntityType<?> mob) {
        return LureDataManager.getTooltipDisplay(stack, mob);
    }
}
