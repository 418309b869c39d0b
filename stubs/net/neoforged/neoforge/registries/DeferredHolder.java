// Stand-in for NeoForge's DeferredHolder: bound when its RegisterEvent fires
package net.neoforged.neoforge.registries;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private Holder.Reference<R> ref;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    void bind(Registry<R> registry) { ref = registry.getHolderOrThrow(key); }
    @SuppressWarnings("unchecked")
    public T get() {
        if (ref == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) ref.value();
    }
    public ResourceLocation getId() { return key.location(); }
}
