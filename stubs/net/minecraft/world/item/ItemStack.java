// Stand-in for Minecraft's ItemStack: item, count and a component patch over the item's defaults.
package net.minecraft.world.item;
import com.mojang.serialization.*;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.ItemLike;
public final class ItemStack {
    private static final Object REMOVED = new Object();
    public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        public DataResult<Object> write(ItemStack s) {
            if (s.isEmpty()) return DataResult.error(() -> "Empty ItemStack cannot be encoded");
            Map<String, Object> m = new LinkedHashMap<>(), c = new LinkedHashMap<>();
            m.put("id", BuiltInRegistries.ITEM.getKey(s.item).toString());
            m.put("count", s.count);
            for (var e : s.patch.entrySet()) {
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
                Codec<Object> codec = (Codec<Object>) e.getKey().codec();
                if (id == null || codec == null) continue;
                if (e.getValue() == REMOVED) { c.put("!" + id, new LinkedHashMap<>()); continue; }
                DataResult<Object> r = codec.write(e.getValue());
                if (!r.isSuccess()) return r;
                c.put(id.toString(), r.getOrThrow());
            }
            if (!c.isEmpty()) m.put("components", c);
            return DataResult.success(m);
        }
        public DataResult<ItemStack> read(Object p) {
            ResourceLocation id = p instanceof Map<?, ?> m && m.get("id") instanceof String s ? ResourceLocation.tryParse(s) : null;
            if (id == null || !BuiltInRegistries.ITEM.containsKey(id) || BuiltInRegistries.ITEM.get(id) == Items.AIR) return DataResult.error(() -> "Not a valid item stack: " + p);
            Map<?, ?> m = (Map<?, ?>) p;
            // Any count is accepted; Minecraft's codec only accepts counts from 1 to 99,
            // defaulting to 1.
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), m.get("count") instanceof Number n ? n.intValue() : 1);
            if (m.get("components") instanceof Map<?, ?> c) for (var e : c.entrySet()) {
                String key = String.valueOf(e.getKey());
                boolean removed = key.startsWith("!");
                ResourceLocation typeId = ResourceLocation.tryParse(removed ? key.substring(1) : key);
                DataComponentType<?> type = typeId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
                if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component " + key);
                DataResult<?> r = removed ? DataResult.success(REMOVED) : type.codec().read(e.getValue());
                if (!r.isSuccess()) return r.map(x -> stack);
                stack.patch.put(type, r.getOrThrow());
            }
            return DataResult.success(stack);
        }
    };
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        public DataResult<Object> write(ItemStack s) { return s.isEmpty() ? DataResult.success(new LinkedHashMap<String, Object>()) : CODEC.write(s); }
        public DataResult<ItemStack> read(Object p) { return p == null || p instanceof Map<?, ?> m && m.isEmpty() ? DataResult.success(EMPTY) : CODEC.read(p); }
    };
    /**
     * Sends the codec's map form; Minecraft's stream codec writes the count, item holder and
     * component patch.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(OPTIONAL_CODEC);
    @Nullable private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }
    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> patch) { this.item = item; this.count = count; this.patch = patch; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public ItemStack split(int n) { ItemStack s = copyWithCount(Math.min(n, count)); shrink(s.getCount()); return s; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(patch)); }
    public ItemStack copyWithCount(int n) { ItemStack s = copy(); if (s != EMPTY) s.count = n; return s; }
    @SuppressWarnings("unchecked")
    @Nullable public <T> T get(DataComponentType<? extends T> type) {
        Object v = patch.containsKey(type) ? patch.get(type) : item == null ? null : item.components().get(type);
        return v == REMOVED ? null : (T) v;
    }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { T v = get(type); return v != null ? v : def; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    @Nullable public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        @SuppressWarnings("unchecked") T old = (T) get(type);
        Object def = item == null ? null : item.components().get(type);
        if (value == null ? def == null : DataComponentMap.valuesEqual(def, value)) patch.remove(type); else patch.put(type, value == null ? REMOVED : value);
        return old;
    }
    @Nullable public <T> T remove(DataComponentType<? extends T> type) { T old = get(type); set(type, null); return old; }
    public DataComponentMap getComponents() {
        Map<DataComponentType<?>, Object> m = new LinkedHashMap<>();
        if (item != null) for (var t : item.components().keySet()) m.put(t, item.components().get(t));
        patch.forEach((t, v) -> { if (v == REMOVED) m.remove(t); else m.put(t, v); });
        return new DataComponentMap(m);
    }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isStackable() { return getMaxStackSize() > 1 && !isDamaged(); }
    public boolean isDamageableItem() { return !isEmpty() && item.isDamageable(this) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
    public Component getHoverName() { Component name = get(DataComponents.CUSTOM_NAME); return name != null ? name : getItem().getName(this); }
    public boolean hasFoil() { return getItem().isFoil(this); }
    /**
     * Only name, the item's own lines and enchantments; Minecraft also adds lore, attribute
     * modifiers, rarity styling and other component lines.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, lines, flag);
        for (var type : List.of(DataComponents.STORED_ENCHANTMENTS, DataComponents.ENCHANTMENTS))
            for (var e : getOrDefault(type, ItemEnchantments.EMPTY).entrySet()) lines.add(Enchantment.getFullname(e.getKey(), e.getIntValue()));
        return lines;
    }
    /**
     * Registries argument ignored; Minecraft encodes through registry-aware ops from it.
     */
    public Tag save(HolderLookup.Provider registries) { return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow(); }
    public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries); }
    /**
     * Registries ignored here; Minecraft parses with registry-aware ops and logs failures.
     */
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) { return CODEC.parse(NbtOps.INSTANCE, tag).result(); }
    public static boolean matches(ItemStack a, ItemStack b) { return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.getComponents().equals(b.getComponents())); }
    public String toString() { return getCount() + " " + getItem(); }
}
