// Stand-in for Minecraft's SoundEvents: the sounds the code names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = r("block.amethyst_block.chime"), AMETHYST_BLOCK_RESONATE = r("block.amethyst_block.resonate"),
            ANVIL_LAND = r("block.anvil.land"), BEACON_ACTIVATE = r("block.beacon.activate"), BEACON_DEACTIVATE = r("block.beacon.deactivate"),
            BUNDLE_INSERT = r("item.bundle.insert"), BUNDLE_REMOVE_ONE = r("item.bundle.remove_one"), CANDLE_EXTINGUISH = r("block.candle.extinguish"),
            EVOKER_CAST_SPELL = r("entity.evoker.cast_spell"), LIGHTNING_BOLT_IMPACT = r("entity.lightning_bolt.impact"),
            PHANTOM_FLAP = r("entity.phantom.flap"), RESPAWN_ANCHOR_CHARGE = r("block.respawn_anchor.charge");
    /**
     * The events keep no id, since this stub's SoundEvent drops the location that Minecraft's
     * stores.
     */
    private static SoundEvent r(String id) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)); }
}
