// Stand-in for Minecraft's CraftingBookCategory: recipe book tab of a crafting recipe.
package net.minecraft.world.item.crafting;
import com.mojang.serialization.*;
import java.util.Locale;
public enum CraftingBookCategory {
    /**
     * Only MISC; Minecraft's BUILDING, REDSTONE and EQUIPMENT fail to read here.
     */
    MISC;
    public static final Codec<CraftingBookCategory> CODEC = new Codec<>() {
        public DataResult<Object> write(CraftingBookCategory c) { return DataResult.success(c.name().toLowerCase(Locale.ROOT)); }
        public DataResult<CraftingBookCategory> read(Object p) {
            for (CraftingBookCategory c : values()) if (c.name().toLowerCase(Locale.ROOT).equals(p)) return DataResult.success(c);
            return DataResult.error(() -> "Unknown crafting category " + p);
        }
    };
}
