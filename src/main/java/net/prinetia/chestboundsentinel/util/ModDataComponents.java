/*
 * Registers four item data component types under the chestboundsentinel namespace through a single
 * deferred register. Each type has a persistent codec, so the value is saved with the stack, and a
 * stream codec, so it is synced to clients. The holders resolve only after COMPONENTS has been
 * registered on the mod event bus. Reading one with get() before that fails.
 */
package net.prinetia.chestboundsentinel.util;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.filter.FilterList;

public class ModDataComponents {
    /**
     * The namespace forms each component's id, for example chestboundsentinel:bound_chest, which
     * is where saved stacks look for the value.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "chestboundsentinel");

    /**
     * Position of the linked container a sentinel core is bound to.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> BOUND_CHEST = COMPONENTS.register("bound_chest",
            () -> DataComponentType.<BlockPos>builder().persistent(BlockPos.CODEC).networkSynchronized(BlockPos.STREAM_CODEC).build());

    /**
     * The standard ItemStack codecs encode each stack of the list. These codecs do not accept
     * empty stacks, so the list is meant to hold only non-empty entries.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ItemStack>>> LURE_BUNDLE_CONTENTS = COMPONENTS.register("lure_bundle_contents",
            () -> DataComponentType.<List<ItemStack>>builder().persistent(ItemStack.CODEC.listOf()).networkSynchronized(ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list())).build());

    /**
     * The void filter carried by a sentinel core, handed to the sentinel it spawns.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<FilterList>> SENTINEL_FILTER = COMPONENTS.register("sentinel_filter",
            () -> DataComponentType.<FilterList>builder().persistent(FilterList.CODEC).networkSynchronized(FilterList.STREAM_CODEC).build());

    /**
     * Stored as a plain int. VAR_INT keeps small counts short on the wire, and no range is
     * enforced here.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> LIGHTNING_CHARGES = COMPONENTS.register("lightning_charges",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());
}
