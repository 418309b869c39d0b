/*
 * Declares the mod's four blocks in a deferred block register under the "chestboundsentinel"
 * namespace. Each entry is a supplier, so no block object exists until registration runs, and the
 * item and block entity registers reach these blocks only through get() after that.
 */
package net.prinetia.chestboundsentinel.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.block.LightBlock;
import net.prinetia.chestboundsentinel.content.block.SentinelChestBlock;
import net.prinetia.chestboundsentinel.content.block.SentinelCoreBlock;

public class BlockInit {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("chestboundsentinel");

    /**
     * A single strength value sets both hardness and blast resistance, so this block and the two
     * decor blocks break as easily as they resist explosions.
     */
    public static final DeferredBlock<SentinelCoreBlock> SENTINEL_CORE = BLOCKS.register("sentinel_core",
            () -> new SentinelCoreBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1.0f)));

    public static final DeferredBlock<Block> SENTINEL_DECORBLOCK_PURPLE = BLOCKS.register("sentinel_decorblock_purple",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1.0f)));

    public static final DeferredBlock<LightBlock> SENTINEL_DECORBLOCK_COPPER = BLOCKS.register("sentinel_decorblock_copper",
            () -> new LightBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1.0f)));

    /**
     * The chest is typed as plain Block, so callers needing SentinelChestBlock methods must cast.
     * Resistance 1200 makes it far harder to blow up than to mine, and it drops only when broken
     * with the correct tool.
     */
    public static final DeferredBlock<Block> SENTINEL_LINKED_CONTAINER = BLOCKS.register("sentinel_linked_container",
            () -> new SentinelChestBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL).strength(1.0f, 1200.0f)
                    .requiresCorrectToolForDrops()));
}
