// Stand-in for Minecraft's Ingredient: accepts stacks of some items.
package net.minecraft.world.item.crafting;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    public static final Codec<Ingredient> CODEC = new Codec<>() {
        public DataResult<Object> write(Ingredient in) {
            List<Object> out = new ArrayList<>();
            for (Item i : in.values) out.add(Map.of("item", BuiltInRegistries.ITEM.getKey(i).toString()));
            return DataResult.success(out.size() == 1 ? out.get(0) : out);
        }
        public DataResult<Ingredient> read(Object p) {
            List<Item> values = new ArrayList<>();
            for (Object o : p instanceof List<?> l ? l : List.of(p)) {
                // Only {"item": id} entries are read; Minecraft also accepts {"tag": id}, which
                // this stub reports as an unknown ingredient.
                ResourceLocation id = o instanceof Map<?, ?> m && m.get("item") instanceof String s ? ResourceLocation.tryParse(s) : null;
                if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return DataResult.error(() -> "Unknown ingredient " + o);
                values.add(BuiltInRegistries.ITEM.get(id));
            }
            return DataResult.success(new Ingredient(values));
        }
    };
    private final List<Item> values;
    private Ingredient(List<Item> values) { this.values = values; }
    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList()); }
    public boolean test(@Nullable ItemStack stack) { return stack != null && (values.isEmpty() ? stack.isEmpty() : values.contains(stack.getItem())); }
}
