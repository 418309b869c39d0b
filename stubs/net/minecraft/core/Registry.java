// Stand-in for Minecraft's Registry: id <-> value lookup with holders
package net.minecraft.core;
import com.mojang.serialization.*;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.resources.*;
public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();
    @Nullable T get(@Nullable ResourceLocation id);
    @Nullable ResourceLocation getKey(T value);
    boolean containsKey(ResourceLocation id);
    Set<ResourceLocation> keySet();
    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
    Holder<T> wrapAsHolder(T value);
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key)); }
    default Codec<T> byNameCodec() {
        return Codec.plain(v -> getKey(v) != null ? DataResult.success(getKey(v).toString()) : DataResult.error(() -> "Unknown registry element in " + key() + ": " + v), o -> {
            ResourceLocation id = o instanceof String s ? ResourceLocation.tryParse(s) : null;
            return id != null && containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown registry key in " + key() + ": " + o);
        });
    }
    static <T> T register(Registry<? super T> registry, String name, T value) { return register(registry, ResourceLocation.parse(name), value); }
    static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) { add(registry, id, value); return value; }
    private static <V> void add(Registry<V> registry, ResourceLocation id, V value) { ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value); }
}
