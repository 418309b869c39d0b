// Stand-in for Mojang's Products: the grouped record fields, applied to a constructor.
package com.mojang.datafixers;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder.Instance;
@SuppressWarnings("unchecked")
public final class Products {
    private static class P { final RecordCodecBuilder<?, ?>[] f; P(RecordCodecBuilder<?, ?>[] f) { this.f = f; } }
    public static final class P1<F, T1> extends P {
        public P1(RecordCodecBuilder<?, ?>... f) { super(f); }
        public <T2, T3> P3<F, T1, T2, T3> and(P2<F, T2, T3> p) { return new P3<>(f[0], p.f[0], p.f[1]); }
    }
    public static final class P2<F, T1, T2> extends P {
        public P2(RecordCodecBuilder<?, ?>... f) { super(f); }
    }
    public static final class P3<F, T1, T2, T3> extends P {
        public P3(RecordCodecBuilder<?, ?>... f) { super(f); }
        /**
         * The Instance argument is ignored; DataFixerUpper's apply combines the fields through the
         * given instance.
         */
        public <O, R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function3<T1, T2, T3, R> fn) { return RecordCodecBuilder.build(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2]), f); }
    }
}
