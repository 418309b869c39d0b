/*
 * Registers the codec that lets NeoForge's global loot modifier system decode "geode_map_fishing"
 * entries in data packs into GeodeFishingModifier instances.
 */
package net.prinetia.chestboundsentinel.init;

import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.prinetia.chestboundsentinel.content.loot.GeodeFishingModifier;

public class LootModifierInit {

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister.create(
            NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "chestboundsentinel");

    /**
     * Only the codec is registered here. Which loot tables it applies to, and under what
     * conditions, comes from the data-pack file naming this id.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<GeodeFishingModifier>>
            GEODE_MAP_FISHING = LOOT_MODIFIERS.register("geode_map_fishing", () -> GeodeFishingModifier.CODEC);

}
