// Stand-in for Minecraft's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;
import com.mojang.serialization.*;
import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());
    public static final Codec<ItemEnchantments> CODEC = new Codec<>() {
        public DataResult<Object> write(ItemEnchantments e) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.enchantments.forEach((h, level) -> m.put(h.unwrapKey().orElseThrow().location().toString(), level));
            return DataResult.success(m);
        }
        public DataResult<ItemEnchantments> read(Object p) {
            // Only the bare id-to-level map is read; Minecraft also accepts a form with levels and
            // show_in_tooltip fields.
            if (!(p instanceof Map<?, ?> m)) return DataResult.error(() -> "Not a map of enchantments: " + p);
            Mutable out = new Mutable(EMPTY);
            for (var e : m.entrySet()) {
                ResourceLocation id = ResourceLocation.tryParse(String.valueOf(e.getKey()));
                var holder = id == null ? null : BuiltInRegistries.ENCHANTMENT.getHolder(ResourceKey.create(Registries.ENCHANTMENT, id)).orElse(null);
                if (holder == null || !(e.getValue() instanceof Number n)) return DataResult.error(() -> "Unknown enchantment or bad level: " + e);
                // Levels above 255 are clamped through set here, where Minecraft's codec rejects
                // them.
                out.set(holder, n.intValue());
            }
            return DataResult.success(out.toImmutable());
        }
    };
    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;
    ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments) { this.enchantments = enchantments; }
    public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getInt(enchantment); }
    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return Collections.unmodifiableSet(enchantments.object2IntEntrySet()); }
    public boolean isEmpty() { return enchantments.isEmpty(); }
    public boolean equals(Object o) { return o instanceof ItemEnchantments e && enchantments.equals(e.enchantments); }
    public int hashCode() { return enchantments.hashCode(); }
    public static class Mutable {
        private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;
        public Mutable(ItemEnchantments from) { enchantments = new Object2IntLinkedOpenHashMap<>(from.enchantments); }
        public void set(Holder<Enchantment> enchantment, int level) { if (level <= 0) enchantments.removeInt(enchantment); else enchantments.put(enchantment, Math.min(level, 255)); }
        public void upgrade(Holder<Enchantment> enchantment, int level) { if (level > 0) enchantments.mergeInt(enchantment, Math.min(level, 255), Math::max); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(new Object2IntLinkedOpenHashMap<>(enchantments)); }
    }
}
