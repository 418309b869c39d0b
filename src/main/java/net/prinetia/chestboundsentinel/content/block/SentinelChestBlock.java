/*
 * Places the linked-container block and gives it a block entity that holds its items. On the
 * server, using the block with an empty hand opens that block entity's chest menu. Removing the
 * block drops the stored contents before the base removal runs.
 */
package net.prinetia.chestboundsentinel.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.prinetia.chestboundsentinel.content.blockentity.SentinelChestBlockEntity;

/**
 * The linked container a sentinel stores into. It opens its 27 slots like a chest.
 */
public class SentinelChestBlock extends Block implements EntityBlock {
    public SentinelChestBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SentinelChestBlockEntity(pos, state);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Nothing drops when the new state is the same block, so a state change keeps the items.
        // This call has to come before super.onRemove, which removes the block entity the items
        // are read from.
        Containers.dropContentsOnDestroy(state, newState, level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof SentinelChestBlockEntity chest) {
            player.openMenu(chest);
        }
        // The client gets SUCCESS, which swings the arm, and the server gets CONSUME; both count
        // as consumesAction, which the container test checks.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
