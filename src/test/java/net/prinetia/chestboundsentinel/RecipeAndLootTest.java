/*
 * Checks recipes and a loot modifier loaded by the test server. The smithing recipe merges an
 * enchanted book's stored enchantments into a lure bundle. The shaped recipe crafts the geode
 * survey map and gives the sentinel core back. The fishing loot modifier sometimes adds a map to
 * treasure rolls. Recipes are fetched by id from the server's RecipeManager.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.prinetia.chestboundsentinel.content.loot.GeodeFishingModifier;
import net.prinetia.chestboundsentinel.content.recipe.*;
import net.prinetia.chestboundsentinel.init.ItemInit;
import org.junit.jupiter.api.Test;

class RecipeAndLootTest {
    /**
     * Static initialisation reads the server's recipes, so TestWorld's server must already be
     * running.
     */
    private static final SmithingRecipe SMITH = (SmithingRecipe) recipe("lure_bundle_enchant");
    private static final Item BUNDLE = ItemInit.LURE_BUNDLE.get(), BOOK = Items.ENCHANTED_BOOK, CORE = ItemInit.SENTINEL_CORE_ITEM.get(), MAP = ItemInit.GEODE_SURVEY_MAP.get();

    private static Recipe<?> recipe(String path) {
        return TestWorld.SERVER.getRecipeManager().byKey(ResourceLocation.parse("chestboundsentinel:" + path)).orElseThrow().value();
    }

    /**
     * A level of 0 leaves that enchantment out, so ench(2, 0) is Sharpness II alone.
     */
    private static ItemEnchantments ench(int sharp, int unbr) {
        var m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        m.set(BuiltInRegistries.ENCHANTMENT.getHolderOrThrow(Enchantments.SHARPNESS), sharp);
        m.set(BuiltInRegistries.ENCHANTMENT.getHolderOrThrow(Enchantments.UNBREAKING), unbr);
        return m.toImmutable();
    }

    /**
     * The template slot is empty; the base carries ENCHANTMENTS and the addition carries
     * STORED_ENCHANTMENTS, as an enchanted book does.
     */
    private static SmithingRecipeInput input(Item base, ItemEnchantments has, Item addition, ItemEnchantments stored) {
        ItemStack b = new ItemStack(base), a = new ItemStack(addition);
        b.set(DataComponents.ENCHANTMENTS, has);
        a.set(DataComponents.STORED_ENCHANTMENTS, stored);
        return new SmithingRecipeInput(ItemStack.EMPTY, b, a);
    }

    private static ItemEnchantments smith(ItemEnchantments has, ItemEnchantments stored) { return SMITH.assemble(input(BUNDLE, has, BOOK, stored), null).get(DataComponents.ENCHANTMENTS); }

    @Test
    void smithingRecipeEnchantsTheBundleFromABook() {
        ItemEnchantments none = ItemEnchantments.EMPTY, two = ench(2, 0);
        assertTrue(SMITH.matches(input(BUNDLE, none, BOOK, two), null));
        assertFalse(SMITH.matches(input(BUNDLE, none, Items.STONE, two), null) || SMITH.matches(input(Items.STONE, none, BOOK, two), null));
        // A book adds its enchantments to a bare bundle, and an empty book leaves the bundle's own
        // enchantments as they are.
        assertEquals(two, smith(none, two));
        assertEquals(two, smith(two, none));
    }

    @Test
    void mergeKeepsTheHigherLevel() {
        // Each enchantment keeps the higher level: Sharpness 3 over 1 and Unbreaking 2 over 1.
        assertEquals(ench(3, 2), smith(ench(3, 1), ench(1, 2)));
    }

    @Test
    void reusableCoreRecipeCraftsAndLeavesTheCore() {
        var r = assertInstanceOf(ReusableCoreShapedRecipe.class, recipe("geode_survey_map"));
        var grid = new ArrayList<>(Collections.nCopies(9, new ItemStack(Items.PAPER)));
        // Paper fills the 3 by 3 grid, with the core at the centre, index 4.
        grid.set(4, new ItemStack(CORE));
        var in = CraftingInput.of(3, 3, grid);
        assertTrue(r.matches(in, null) && r.assemble(in, null).is(MAP));
        var left = r.getRemainingItems(in);
        // The core comes back at index 4 and the other eight slots leave nothing.
        assertTrue(left.get(4).is(CORE) && left.stream().filter(ItemStack::isEmpty).count() == 8);
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), TestWorld.level().registryAccess());
        var codec = ((ReusableCoreShapedSerializer) r.getSerializer()).streamCodec();
        // Encoding and decoding through the serializer's stream codec must give the same recipe
        // type, which still matches the grid.
        codec.encode(buf, r);
        assertTrue(assertInstanceOf(ReusableCoreShapedRecipe.class, codec.decode(buf)).matches(in, null));
    }

    @Test
    void geodeMapJoinsSomeToolFishingTreasureRollsOnly() {
        // Takes the first registered loot modifier, which must be the geode one or
        // assertInstanceOf fails.
        var mod = assertInstanceOf(GeodeFishingModifier.class, TestWorld.SERVER.getLootModifierManager().getAllLootMods().iterator().next());
        Map<LootContextParam<?>, Object> tool = Map.of(LootContextParams.TOOL, new ItemStack(Items.STICK));
        var random = RandomSource.create(7);
        var treasure = BuiltInLootTables.FISHING_TREASURE.location();
        int maps = 0;
        for (int i = 0; i < 1000; i++) {
            // A treasure roll with a tool either leaves the cod alone or adds one map after it.
            var out = mod.apply(ObjectArrayList.of(new ItemStack(Items.COD)), new LootContext(tool, treasure, random));
            assertTrue(out.size() == 1 || out.size() == 2 && out.get(1).is(MAP));
            maps += out.size() - 1;
            // The fish table, or a context with no tool, never adds a map.
            for (var ctx : List.of(new LootContext(tool, BuiltInLootTables.FISHING_FISH.location(), random), new LootContext(Map.of(), treasure, random)))
                assertEquals(1, mod.apply(ObjectArrayList.of(new ItemStack(Items.COD)), ctx).size());
        }
        // Over 1000 seeded treasure rolls, at least one map and fewer than 200, so the chance is
        // above zero and under 20 percent.
        assertTrue(maps > 0 && maps < 200);
    }
}
