// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name, registered under their real ids.
package net.minecraft.world.item;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
public class Items {
    /**
     * Only these items exist in this stub; Minecraft's Items registers every vanilla item, so
     * other vanilla ids are absent from the item registry here.
     */
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties())),
        STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties())),
        EMERALD_BLOCK = register("emerald_block", new BlockItem(Blocks.EMERALD_BLOCK, new Item.Properties())),
        BELL = register("bell", new BlockItem(Blocks.BELL, new Item.Properties())),
        DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561))),
        LEATHER_BOOTS = register("leather_boots", new Item(new Item.Properties().durability(65))),
        ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1).component(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY))),
        NAME_TAG = item("name_tag"), IRON_NUGGET = item("iron_nugget"), IRON_INGOT = item("iron_ingot"), STICK = item("stick"), PAPER = item("paper"),
        EMERALD = item("emerald"), DIAMOND = item("diamond"), COD = item("cod");
    private static Item item(String id) { return register(id, new Item(new Item.Properties())); }
    private static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), item); }
}
