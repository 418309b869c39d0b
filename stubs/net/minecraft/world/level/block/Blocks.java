// Stand-in for Minecraft's Blocks: the vanilla blocks the code names, registered under their real ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = r("air"), STONE = r("stone"),
            COPPER_BLOCK = r("copper_block"), AMETHYST_BLOCK = r("amethyst_block"), IRON_BLOCK = r("iron_block"),
            LIGHTNING_ROD = r("lightning_rod"), EMERALD_BLOCK = r("emerald_block"), BELL = r("bell");
    /**
     * Every block here gets default properties, unlike Minecraft's own settings.
     */
    private static Block r(String id) { return Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of())); }
}
