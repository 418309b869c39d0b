// Stand-in for Mojang's MapCodec: reads and writes a value as fields of a map.
package com.mojang.serialization;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.*;
public abstract class MapCodec<A> {
    public abstract DataResult<A> read(Map<String, Object> map);
    public abstract void write(A value, Map<String, Object> out);
    public static <A> MapCodec<A> plain(BiConsumer<A, Map<String, Object>> w, Function<Map<String, Object>, DataResult<A>> r) {
        return new MapCodec<>() {
            public DataResult<A> read(Map<String, Object> map) { return r.apply(map); }
            public void write(A value, Map<String, Object> out) { w.accept(value, out); }
        };
    }
    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return Codec.plain(v -> {
            Map<String, Object> out = new LinkedHashMap<>();
            // Catching the throw from a failing field write turns it back into an error result,
            // which DataFixerUpper's encoders return directly.
            try { write(v, out); } catch (IllegalStateException e) { return DataResult.error(e::getMessage); }
            return DataResult.success(out);
        }, p -> p instanceof Map ? read((Map<String, Object>) p) : DataResult.error(() -> "Not a map: " + p));
    }
    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return plain((s, out) -> write(from.apply(s), out), m -> read(m).map(to)); }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
    public static <A> MapCodec<A> unit(A value) { return plain((v, out) -> {}, m -> DataResult.success(value)); }
}
