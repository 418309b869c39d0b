/*
 * Registers the mod's items in a deferred item register: one BlockItem for each BlockInit block,
 * plus standalone items built from the mod's own Item subclasses. The BlockItem suppliers call
 * BlockInit's get() when they run, so blocks must already be registered by then, which NeoForge's
 * usual order of blocks before items provides.
 */
package net.prinetia.chestboundsentinel.init;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.item.AwakeningItem;
import net.prinetia.chestboundsentinel.content.item.CrystallizedVillagerItem;
import net.prinetia.chestboundsentinel.content.item.GeodeSurveyMapItem;
import net.prinetia.chestboundsentinel.content.item.GreaterAwakeningCatalystItem;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.content.item.SentinelCoreItem;
import net.prinetia.chestboundsentinel.util.ModDataComponents;

public class ItemInit {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("chestboundsentinel");

    /**
     * Reusing the id "sentinel_core" gives this item the same registry name as its block, which is
     * how the block and its item pair up.
     */
    public static final DeferredItem<BlockItem> ITEM_CORE_BLOCK = ITEMS.register("sentinel_core",
            () -> new BlockItem(BlockInit.SENTINEL_CORE.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> ITEM_DECORBLOCK_PURPLE = ITEMS.register("sentinel_decorblock_purple",
            () -> new BlockItem(BlockInit.SENTINEL_DECORBLOCK_PURPLE.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> ITEM_DECORBLOCK_COPPER = ITEMS.register("sentinel_decorblock_copper",
            () -> new BlockItem(BlockInit.SENTINEL_DECORBLOCK_COPPER.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> ITEM_SENTINEL_CONTAINER = ITEMS.register("sentinel_linked_container",
            () -> new BlockItem(BlockInit.SENTINEL_LINKED_CONTAINER.get(), new Item.Properties()));

    /**
     * Held as Supplier<Item>, so code that needs CrystallizedVillagerItem methods must cast the
     * result of get().
     */
    public static final Supplier<Item> CRYSTALLIZED_VILLAGER = ITEMS.register("crystallized_villager",
            () -> new CrystallizedVillagerItem(new Item.Properties()));

    /**
     * The bundle is single-stack and starts with an empty contents list and no enchantments.
     * ModDataComponents.LURE_BUNDLE_CONTENTS.get() runs inside this supplier, so that component
     * type must be registered before items are built.
     */
    public static final Supplier<Item> LURE_BUNDLE = ITEMS.register("lure_bundle",
            () -> new LureBundleItem(new Item.Properties()
                    .stacksTo(1)
                    .component(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), List.of())
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)));

    /**
     * This is a separate item from the "sentinel_core" BlockItem above. Both exist, and only this
     * one is limited to a stack of one.
     */
    public static final Supplier<Item> SENTINEL_CORE_ITEM = ITEMS.register("sentinel_core_item",
            () -> new SentinelCoreItem(new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> GEODE_SURVEY_MAP = ITEMS.register("geode_survey_map",
            () -> new GeodeSurveyMapItem(new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> AWAKENING_ITEM = ITEMS.register("awakening_item",
            () -> new AwakeningItem(new Item.Properties()));

    /**
     * fireResistant keeps a dropped catalyst from burning up in fire or lava.
     */
    public static final Supplier<Item> GREATER_AWAKENING_CATALYST = ITEMS.register("greater_awakening_catalyst",
            () -> new GreaterAwakeningCatalystItem(new Item.Properties().fireResistant()));
}
