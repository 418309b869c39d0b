// Stand-in for Minecraft's DataComponentMap: component values compared by content.
package net.minecraft.core.component;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.world.item.ItemStack;
public final class DataComponentMap {
    private final Map<DataComponentType<?>, Object> map;
    public DataComponentMap(Map<DataComponentType<?>, Object> map) { this.map = map; }
    @SuppressWarnings("unchecked")
    @Nullable public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
    public Set<DataComponentType<?>> keySet() { return map.keySet(); }
    public boolean equals(Object o) {
        if (!(o instanceof DataComponentMap m) || m.map.size() != map.size()) return false;
        for (var e : map.entrySet()) if (!m.map.containsKey(e.getKey()) || !valuesEqual(e.getValue(), m.map.get(e.getKey()))) return false;
        return true;
    }
    /**
     * Minecraft's DataComponentMap has no such helper; there, two maps compare each value by that
     * value's own equals.
     */
    public static boolean valuesEqual(Object a, Object b) {
        if (a instanceof ItemStack x && b instanceof ItemStack y) return ItemStack.matches(x, y);
        if (a instanceof List<?> x && b instanceof List<?> y) {
            if (x.size() != y.size()) return false;
            for (int i = 0; i < x.size(); i++) if (!valuesEqual(x.get(i), y.get(i))) return false;
            return true;
        }
        return Objects.equals(a, b);
    }
}
