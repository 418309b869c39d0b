package net.prinetia.chestboundsentinel.content.block;

import net.minecraft.world.level.block.Block;

/**
 * Decor block that gives full light.
 */
public class LightBlock extends Block {
    /**
     * Every state emits 15, the highest block light level.
     */
    public LightBlock(Properties properties) {
        super(properties.lightLevel(state -> 15));
    }
}
