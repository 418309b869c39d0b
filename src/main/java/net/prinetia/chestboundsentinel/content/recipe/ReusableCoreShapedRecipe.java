/*
 * Wraps a shaped recipe that has already been parsed, copying its group, category, grid size,
 * ingredients and result. Only the leftover items and the serializer change. After a craft, every
 * grid slot that held a Sentinel Core gets exactly one core back.
 */
package net.prinetia.chestboundsentinel.content.recipe;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.init.RecipesInit;

/**
 * A shaped recipe that hands every Sentinel Core item of the grid back instead of using it up.
 */
public class ReusableCoreShapedRecipe extends ShapedRecipe {
    public ReusableCoreShapedRecipe(ShapedRecipe recipe) {
        // The pattern is rebuilt from width, height and ingredient list alone, with no symbol-key
        // data.
        super(recipe.getGroup(), recipe.category(),
                new ShapedRecipePattern(recipe.getWidth(), recipe.getHeight(), recipe.getIngredients(), Optional.empty()),
                recipe.getResultItem(null));
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // The base leftovers, such as containers items return, are kept, and only the core slots
        // are overwritten. For example, a stack of 3 cores in slot 4 gets remaining[4] set to one
        // core, while the grid itself loses one.
        NonNullList<ItemStack> remaining = super.getRemainingItems(input);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.is(ItemInit.SENTINEL_CORE_ITEM.get())) {
                remaining.set(i, stack.copyWithCount(1));
            }
        }
        return remaining;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipesInit.REUSABLE_CORE_SHAPED.get();
    }
}
