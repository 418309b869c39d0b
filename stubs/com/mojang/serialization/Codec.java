// Stand-in for Mojang's Codec: writes values to plain Java data and reads them back.
package com.mojang.serialization;
import java.util.*;
import java.util.function.Function;
public interface Codec<A> {
    DataResult<Object> write(A value);
    DataResult<A> read(Object plain);
    Codec<Integer> INT = num(Number::intValue);
    Codec<Float> FLOAT = num(Number::floatValue);
    Codec<String> STRING = simple(p -> p instanceof String s ? s : null, "string");
    private static <N> Codec<N> num(Function<Number, N> f) { return simple(p -> p instanceof Number n ? f.apply(n) : null, "number"); }
    private static <V> Codec<V> simple(Function<Object, V> f, String what) {
        return plain(v -> v == null ? DataResult.error(() -> "Null " + what) : DataResult.success(v),
            p -> { V v = f.apply(p); return v == null ? DataResult.error(() -> "Not a " + what + ": " + p) : DataResult.success(v); });
    }
    static <A> Codec<A> plain(Function<A, DataResult<Object>> w, Function<Object, DataResult<A>> r) {
        return new Codec<>() {
            public DataResult<Object> write(A v) { return w.apply(v); }
            public DataResult<A> read(Object p) { return r.apply(p); }
        };
    }
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return write(value).map(ops::fromJava); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read(ops.toJava(input)); }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return plain(s -> write(from.apply(s)), p -> read(p).map(to)); }
    default Codec<List<A>> listOf() {
        return plain(l -> {
            DataResult<List<Object>> acc = DataResult.success(new ArrayList<>());
            for (A a : l) acc = acc.flatMap(out -> write(a).map(x -> { out.add(x); return out; }));
            return acc.map(x -> x);
        }, p -> {
            if (!(p instanceof List<?> l)) return DataResult.error(() -> "Not a list: " + p);
            DataResult<List<A>> acc = DataResult.success(new ArrayList<>());
            for (Object o : l) acc = acc.flatMap(out -> read(o).map(x -> { out.add(x); return out; }));
            return acc;
        });
    }
    default MapCodec<A> fieldOf(String name) {
        // A value that fails to encode throws IllegalStateException here, where DataFixerUpper's
        // fieldOf returns an error result instead.
        return MapCodec.plain((v, out) -> out.put(name, write(v).getOrThrow()), m -> m.get(name) == null ? DataResult.error(() -> "No key " + name + " in " + m) : read(m.get(name)));
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.plain((v, out) -> v.ifPresent(a -> out.put(name, write(a).getOrThrow())), m -> m.get(name) == null ? DataResult.success(Optional.empty()) : read(m.get(name)).map(Optional::of));
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.ofNullable(a));
    }
}
