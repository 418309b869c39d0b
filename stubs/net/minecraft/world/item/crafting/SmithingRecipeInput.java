// Stand-in for Minecraft's SmithingRecipeInput: template, base and addition of a smithing table.
package net.minecraft.world.item.crafting;
import net.minecraft.world.item.ItemStack;
public record SmithingRecipeInput(ItemStack template, ItemStack base, ItemStack addition) implements RecipeInput {
    public int size() { return 3; }
}
