// Stand-in for Mojang's RecordCodecBuilder: builds map codecs from getter fields.
package com.mojang.serialization.codecs;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.*;
public final class RecordCodecBuilder<O, F> {
    private final Function<Map<String, Object>, DataResult<F>> dec;
    private final BiConsumer<O, Map<String, Object>> enc;
    private RecordCodecBuilder(Function<Map<String, Object>, DataResult<F>> dec, BiConsumer<O, Map<String, Object>> enc) { this.dec = dec; this.enc = enc; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(codec::read, (o, m) -> codec.write(getter.apply(o), m)); }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> b = builder.apply(new Instance<>());
        return MapCodec.plain(b.enc, b.dec);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <O, R> RecordCodecBuilder<O, R> build(Function<Object[], R> f, RecordCodecBuilder<?, ?>... fields) {
        return new RecordCodecBuilder<>(m -> {
            Object[] v = new Object[fields.length];
            for (int i = 0; i < v.length; i++) { DataResult<?> r = fields[i].dec.apply(m); if (!r.isSuccess()) return (DataResult<R>) r; v[i] = r.getOrThrow(); }
            return DataResult.success(f.apply(v));
        }, (o, m) -> { for (RecordCodecBuilder b : fields) b.enc.accept(o, m); });
    }
    public interface Mu<O> {}
    /**
     * Only groups of one to three fields exist here; Mojang's Instance.group accepts up to
     * sixteen.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }
        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return new Products.P2<>(t1, t2); }
        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { return new Products.P3<>(t1, t2, t3); }
    }
}
