package net.prinetia.chestboundsentinel.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.blockentity.SentinelChestBlockEntity;
import net.prinetia.chestboundsentinel.content.blockentity.SentinelCoreBlockEntity;

/**
 * Each supplier runs only when the block entity registry fires, after blocks exist, so
 * BlockInit.get() is safe inside the lambda but would fail if hoisted out.
 */
public class BlockEntityTypesInit {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "chestboundsentinel");

    //Note that Block is what should be supplied here, the place where you grab your blocks from with the actual vanilla or other modded
    //Block class, not your own DeferredBlock object.

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SentinelCoreBlockEntity>> SENTINEL_CORE_BE = BLOCK_ENTITIES.register("sentinel_core_be", () -> BlockEntityType.Builder.of(SentinelCoreBlockEntity::new, BlockInit.SENTINEL_CORE.get())
                    .build(null));
    /**
     * The registry name here is "sentinel_chest" while the block is "sentinel_linked_container";
     * renaming it breaks saved block entities in existing worlds.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SentinelChestBlockEntity>> SENTINEL_CHEST_BE = BLOCK_ENTITIES.register("sentinel_chest", () -> BlockEntityType.Builder.of(SentinelChestBlockEntity::new, BlockInit.SENTINEL_LINKED_CONTAINER.get())
            .build(null));
}
