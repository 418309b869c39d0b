package net.prinetia.chestboundsentinel.content.blockentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.prinetia.chestboundsentinel.content.block.SentinelCoreBlock;
import net.prinetia.chestboundsentinel.init.BlockEntityTypesInit;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.util.RitualStructureValidator;

/**
 * Core of the ritual structure. It tracks a client-visible spin flag and, on the server, sets LIT
 * and runs the awakening.
 */
public class SentinelCoreBlockEntity extends BlockEntity {
    /**
     * This field is not saved or synced in this class, so it resets to false when the chunk
     * reloads.
     */
    private boolean spinning = false;

    public SentinelCoreBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypesInit.SENTINEL_CORE_BE.get(), pos, state);
    }

    public void toggleSpinning() {
        this.spinning = !this.spinning;
    }

    public boolean isSpinning() {
        return this.spinning;
    }

    /**
     * Only acts on the server. Validation runs first, so an incomplete structure consumes nothing.
     */
    public void tryAwaken() {
        if (this.level instanceof ServerLevel server) {
            // STRICT VALIDATION
            if (!RitualStructureValidator.isValid(server, this.worldPosition)) {
                return; // Do nothing if structure is wrong
            }

            // FX
            RitualStructureValidator.playAwakeningEffects(server, this.worldPosition);

            // Logic: Consume the ritual blocks
            this.consumeRitualBlocks(server, this.worldPosition);

            // Consume Core
            server.destroyBlock(this.worldPosition, false);

            // Spawn Item
            this.popSentinelItem(server);
        }

    }

    /**
     * The drop appears centred one block above the core's old position. The core block is already
     * gone by the time this runs.
     */
    private void popSentinelItem(ServerLevel server) {
        ItemEntity drop =
                new ItemEntity(server,
                        this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 1, this.worldPosition.getZ() + 0.5,
                        new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get()));
        // The order is effects, ritual blocks, core, then drop. The core is destroyed without
        // drops, so this ItemEntity is the only item produced.
        server.addFreshEntity(drop);
    }

    // --- DESTRUCTION LOGIC ---
    // Layout:
    // Corners: +1+1, +1-1, -1+1, -1-1
    // Cardinals (1 and 2 away): N, S, E, W
    private void consumeRitualBlocks(ServerLevel level, BlockPos core) {
        // The 12 positions are 4 diagonal corners plus N/S/E/W at distances 1 and 2, all on the
        // core's Y level.
        List<BlockPos> ritualPositions = new ArrayList<>();

        // 1. Corners (The Pillars)
        ritualPositions.add(core.offset(1, 0, 1));   // SE Corner
        ritualPositions.add(core.offset(-1, 0, 1));  // SW Corner
        ritualPositions.add(core.offset(1, 0, -1));  // NE Corner
        ritualPositions.add(core.offset(-1, 0, -1)); // NW Corner

        // 2. Inner Ring (Cardinal directions, 1 block away)
        // North, South are Z-axis; East, West are X-axis

        ritualPositions.add(core.north());           // N
        ritualPositions.add(core.south());           // S
        ritualPositions.add(core.east());            // E
        ritualPositions.add(core.west());            // W

        // 3. Outer Ring (Cardinal directions, 2 blocks away)
        ritualPositions.add(core.north(2));           // N
        ritualPositions.add(core.south(2));           // S
        ritualPositions.add(core.east(2));            // E
        ritualPositions.add(core.west(2));            // W

        // Each block is cleared whatever it is, with no check against the validator's expected
        // block.
        for (BlockPos targetPos : ritualPositions) {
            // Block break visual effects
            level.levelEvent(2001, targetPos, Block.getId(level.getBlockState(targetPos)));

            // Set to Air
            level.setBlockAndUpdate(targetPos, Blocks.AIR.defaultBlockState());

            // Add a little smoke for flavor
            level.sendParticles(ParticleTypes.LARGE_SMOKE,
                    targetPos.getX() + 0.5, targetPos.getY() + 0.5, targetPos.getZ() + 0.5,
                    3, 0.1, 0.1, 0.1, 0.05);
        }
    }

    /**
     * Server-side tick. It re-checks the structure once every 20 game ticks to keep validation
     * cost low.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, SentinelCoreBlockEntity blockEntity) {
        if (level instanceof ServerLevel serverLevel) {
            // The remainder is taken from the shared game time, so all cores check on the same
            // tick.
            if (level.getGameTime() % 20 == 0) {
                boolean currentlyLit = state.getValue(SentinelCoreBlock.LIT);
                boolean structureValid = RitualStructureValidator.isValid(serverLevel, pos);

                // Effects play only on the off-to-on transition, not on every check while the
                // structure stays valid.
                if (structureValid && !currentlyLit) {
                    // Structure is complete but Core is OFF -> Turn ON (3 = Update client + neighbor)
                    level.setBlock(pos, state.setValue(SentinelCoreBlock.LIT, true), 3);
                    RitualStructureValidator.playAwakeningEffects(serverLevel, pos);

                } else if (!structureValid && currentlyLit) {
                    // Structure is broken but Core is ON -> Turn OFF
                    level.setBlock(pos, state.setValue(SentinelCoreBlock.LIT, false), 3);
                }
            }

        }
    }
}
