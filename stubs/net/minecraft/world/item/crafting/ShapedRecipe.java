// Stand-in for Minecraft's ShapedRecipe: a crafting recipe with a fixed pattern, read from the standard JSON form.
package net.minecraft.world.item.crafting;
import com.mojang.serialization.*;
import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ShapedRecipe implements CraftingRecipe {
    final ShapedRecipePattern pattern;
    final ItemStack result;
    final String group;
    final CraftingBookCategory category;
    public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result) { this.group = group; this.category = category; this.pattern = pattern; this.result = result; }
    public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
    public String getGroup() { return group; }
    public CraftingBookCategory category() { return category; }
    public int getWidth() { return pattern.width; }
    public int getHeight() { return pattern.height; }
    public NonNullList<Ingredient> getIngredients() { return pattern.ingredients; }
    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        public static final MapCodec<ShapedRecipe> CODEC = new MapCodec<>() {
            public DataResult<ShapedRecipe> read(Map<String, Object> m) {
                DataResult<CraftingBookCategory> category = CraftingBookCategory.CODEC.read(m.getOrDefault("category", "misc"));
                // The show_notification field is not read, unlike Minecraft, where it defaults to
                // true.
                return ShapedRecipePattern.MAP_CODEC.read(m).flatMap(p -> ItemStack.CODEC.read(m.get("result")).flatMap(r -> category.map(c -> new ShapedRecipe(m.get("group") instanceof String g ? g : "", c, p, r))));
            }
            public void write(ShapedRecipe r, Map<String, Object> out) {
                if (!r.group.isEmpty()) out.put("group", r.group);
                out.put("category", CraftingBookCategory.CODEC.write(r.category).getOrThrow());
                ShapedRecipePattern.MAP_CODEC.write(r.pattern, out);
                out.put("result", ItemStack.CODEC.write(r.result).getOrThrow());
            }
        };
        /**
         * Packets carry the map codec's output here; Minecraft writes shaped recipes field by
         * field with a stream codec of its own.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC.codec());
        public MapCodec<ShapedRecipe> codec() { return CODEC; }
        public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
