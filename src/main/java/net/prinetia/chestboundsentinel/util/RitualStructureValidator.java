/*
 * Checks the block ring around a ritual core and plays the awakening effects. isValid only reads
 * block states and stops at the first mismatch; playAwakeningEffects only sends particles and a
 * sound.
 */
package net.prinetia.chestboundsentinel.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;

public class RitualStructureValidator {
    public static boolean isValid(ServerLevel level, BlockPos core) {
        // The four diagonal neighbours at the core's height must all be copper.
        BlockPos[] corners = { core.offset(1, 0, 1), core.offset(-1, 0, 1), core.offset(1, 0, -1), core.offset(-1, 0, -1) };
        for (BlockPos pos : corners) { if (!level.getBlockState(pos).is(Blocks.COPPER_BLOCK)) return false; }
        BlockPos[] amethystSides = { core.north(), core.south(), core.east(), core.west() };
        for (BlockPos pos : amethystSides) { if (!level.getBlockState(pos).is(Blocks.AMETHYST_BLOCK)) return false; }
        // Iron sits two blocks out on each axis, beyond the amethyst; no other positions are
        // checked.
        BlockPos[] ironOuter = { core.north(2), core.south(2), core.east(2), core.west(2) };
        for (BlockPos pos : ironOuter) { if (!level.getBlockState(pos).is(Blocks.IRON_BLOCK)) return false; }
        return true;
    }
    public static void playAwakeningEffects(ServerLevel level, BlockPos pos) {
        // 40 enchant particles centred just above the block with small spread.
        level.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 40, 0.4, 0.4, 0.4, 0.01);
        // A null player means every nearby player hears it; pitch 0.6 lowers the charge sound.
        level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 1.0f, 0.6f);
    }
}
