// Stand-in for Minecraft's CraftingInput: a crafting grid trimmed to its filled area.
package net.minecraft.world.item.crafting;
import java.util.*;
import net.minecraft.world.item.ItemStack;
public class CraftingInput implements RecipeInput {
    public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());
    private final int width, height;
    private final List<ItemStack> items;
    private CraftingInput(int width, int height, List<ItemStack> items) { this.width = width; this.height = height; this.items = items; }
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int x0 = width, x1 = -1, y0 = height, y1 = -1;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) { int x = i % width, y = i / width; x0 = Math.min(x0, x); x1 = Math.max(x1, x); y0 = Math.min(y0, y); y1 = Math.max(y1, y); }
        if (x1 < 0) return EMPTY;
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = y0; y <= y1; y++) for (int x = x0; x <= x1; x++) trimmed.add(items.get(x + y * width));
        return new CraftingInput(x1 - x0 + 1, y1 - y0 + 1, trimmed);
    }
    public ItemStack getItem(int index) { return items.get(index); }
    public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
    public int size() { return items.size(); }
    public int width() { return width; }
    public int height() { return height; }
}
