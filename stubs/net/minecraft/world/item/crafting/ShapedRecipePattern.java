// Stand-in for Minecraft's ShapedRecipePattern: a grid of ingredients matched against a crafting input.
package net.minecraft.world.item.crafting;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
public final class ShapedRecipePattern {
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = new MapCodec<>() {
        public DataResult<ShapedRecipePattern> read(Map<String, Object> m) {
            if (!(m.get("key") instanceof Map<?, ?> k) || !(m.get("pattern") instanceof List<?> p)) return DataResult.error(() -> "Shaped recipe needs a key and a pattern: " + m);
            Map<Character, Ingredient> key = new LinkedHashMap<>();
            for (var e : k.entrySet()) {
                DataResult<Ingredient> r = Ingredient.CODEC.read(e.getValue());
                if (!r.isSuccess()) return r.map(x -> null);
                key.put(String.valueOf(e.getKey()).charAt(0), r.getOrThrow());
            }
            List<String> rows = p.stream().map(String::valueOf).toList();
            // Only undefined symbols are rejected; Minecraft also rejects unused keys, symbols
            // that are not one character or are a space, uneven rows and patterns beyond 3 by 3.
            for (String row : rows) for (char c : row.toCharArray()) if (c != ' ' && !key.containsKey(c)) return DataResult.error(() -> "Pattern uses undefined symbol '" + c + "'");
            return DataResult.success(of(key, rows));
        }
        // Writes fresh letters from cell positions, since the constructor drops the Data passed
        // in; Minecraft writes the stored key and pattern and fails without them.
        public void write(ShapedRecipePattern p, Map<String, Object> out) {
            Map<String, Object> key = new LinkedHashMap<>();
            List<String> rows = new ArrayList<>();
            for (int y = 0; y < p.height; y++) {
                StringBuilder row = new StringBuilder();
                for (int x = 0; x < p.width; x++) {
                    Ingredient in = p.ingredients.get(x + y * p.width);
                    char c = in.test(ItemStack.EMPTY) ? ' ' : (char) ('A' + x + y * p.width);
                    if (c != ' ') key.put(String.valueOf(c), Ingredient.CODEC.write(in).getOrThrow());
                    row.append(c);
                }
                rows.add(row.toString());
            }
            out.put("key", key);
            out.put("pattern", rows);
        }
    };
    final int width, height;
    final NonNullList<Ingredient> ingredients;
    public ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, Optional<Data> data) { this.width = width; this.height = height; this.ingredients = ingredients; }
    public static ShapedRecipePattern of(Map<Character, Ingredient> key, List<String> pattern) {
        int x0 = Integer.MAX_VALUE, x1 = -1, y0 = Integer.MAX_VALUE, y1 = -1;
        for (int y = 0; y < pattern.size(); y++) for (int x = 0; x < pattern.get(y).length(); x++)
            if (pattern.get(y).charAt(x) != ' ') { x0 = Math.min(x0, x); x1 = Math.max(x1, x); y0 = Math.min(y0, y); y1 = Math.max(y1, y); }
        NonNullList<Ingredient> ingredients = NonNullList.create();
        for (int y = y0; y <= y1; y++) for (int x = x0; x <= x1; x++) { String row = pattern.get(y); ingredients.add(x < row.length() && row.charAt(x) != ' ' ? key.get(row.charAt(x)) : Ingredient.EMPTY); }
        return new ShapedRecipePattern(Math.max(0, x1 - x0 + 1), Math.max(0, y1 - y0 + 1), ingredients, Optional.of(new Data(key, pattern)));
    }
    public boolean matches(CraftingInput input) { return input.width() == width && input.height() == height && (matches(input, false) || matches(input, true)); }
    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++)
            if (!ingredients.get((mirrored ? width - 1 - x : x) + y * width).test(input.getItem(x, y))) return false;
        return true;
    }
    public record Data(Map<Character, Ingredient> key, List<String> pattern) {}
}
