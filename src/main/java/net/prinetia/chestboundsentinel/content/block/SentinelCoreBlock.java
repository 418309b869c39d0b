/*
 * Defines the ritual's centre block with one boolean state, LIT, which starts false, and a core
 * block entity. A ticker is returned only on the server and only for the core's own block-entity
 * type. That ticker forwards every tick to the static SentinelCoreBlockEntity.tick, passing the
 * level, position, state and the cast block entity.
 */
package net.prinetia.chestboundsentinel.content.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.prinetia.chestboundsentinel.content.blockentity.SentinelCoreBlockEntity;
import net.prinetia.chestboundsentinel.init.BlockEntityTypesInit;

/**
 * Centre of the ritual. LIT is set by its block entity while the ring around it is complete.
 */
public class SentinelCoreBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public SentinelCoreBlock(Properties properties) {
        super(properties);
        // The base constructor has already run createBlockStateDefinition, so LIT exists when this
        // default is set. A freshly placed core therefore starts unlit.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SentinelCoreBlockEntity(pos, state);
    }

    /**
     * The ring check runs on the server only.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null means the client and any foreign block-entity type get no ticker. That
        // guard is what lets the cast on the next line assume a core block entity.
        if (level.isClientSide || type != BlockEntityTypesInit.SENTINEL_CORE_BE.get()) return null;
        return (lvl, pos, st, be) -> SentinelCoreBlockEntity.tick(lvl, pos, st, (SentinelCoreBlockEntity) be);
    }
}
