/*
 * Smithing recipe that merges an enchanted book's stored enchantments into a copy of a lure
 * bundle. matches checks only the base and addition slots. assemble builds the output from the
 * actual inputs, so getResultItem has no fixed result to show.
 */
package net.prinetia.chestboundsentinel.content.recipe;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.init.RecipesInit;

/**
 * Smithing: Lure Bundle + Enchanted Book -> Lure Bundle with the book's enchantments added.
 */
public class LureBundleEnchantRecipe implements SmithingRecipe {

    /**
     * ItemInit.LURE_BUNDLE.get() runs when the class loads, so this class must only load after the
     * lure bundle is registered.
     */
    private static final Ingredient BASE = Ingredient.of(ItemInit.LURE_BUNDLE.get());
    private static final Ingredient ADDITION = Ingredient.of(Items.ENCHANTED_BOOK);

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // The template slot is not checked.
        return BASE.test(input.base()) && ADDITION.test(input.addition());
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
        ItemStack base = input.base();
        ItemStack book = input.addition();
        ItemStack out = base.copy();

        ItemEnchantments stored = book.get(DataComponents.STORED_ENCHANTMENTS);
        // A book without stored enchantments yields an unchanged copy of the bundle.
        if (stored == null || stored.isEmpty()) return out;

        ItemEnchantments current = out.get(DataComponents.ENCHANTMENTS);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(current);
        for (Object2IntMap.Entry<Holder<Enchantment>> e : stored.entrySet()) {
            mutable.upgrade(e.getKey(), e.getIntValue());
        }
        out.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
        return out;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // The output depends on the inputs, so there is no fixed result to report.
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipesInit.LURE_BUNDLE_ENCHANT.get();
    }

    @Override
    public boolean isTemplateIngredient(ItemStack stack) {
        // No item is treated as this recipe's template.
        return false;
    }

    @Override
    public boolean isBaseIngredient(ItemStack stack) {
        return BASE.test(stack);
    }

    @Override
    public boolean isAdditionIngredient(ItemStack stack) {
        return ADDITION.test(stack);
    }
}
