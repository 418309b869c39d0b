// Stand-in for Minecraft's MappedRegistry: an ordered registry with an optional default
package net.minecraft.core;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.resources.*;
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final @Nullable ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }
    /**
     * A duplicate id or value silently overwrites here; Minecraft's registry rejects it with an
     * exception.
     */
    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        Holder.Reference<T> ref = new Holder.Reference<>(id, value);
        byId.put(id.location(), ref);
        byValue.put(value, ref);
        return ref;
    }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = byId.get(id == null || !byId.containsKey(id) ? defaultKey : id);
        return ref == null ? null : ref.value();
    }
    public ResourceLocation getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().location() : defaultKey; }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byId.get(id.location())); }
    /**
     * An unregistered value gives null here; Minecraft throws.
     */
    public Holder<T> wrapAsHolder(T value) { return byValue.get(value); }
}
