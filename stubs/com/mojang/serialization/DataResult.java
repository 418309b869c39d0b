// Stand-in for Mojang's DataResult: a value or an error message.
package com.mojang.serialization;
import java.util.Optional;
import java.util.function.*;
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> err;
    private DataResult(R value, Supplier<String> err) { this.value = value; this.err = err; }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * Errors hold only a message here; DataFixerUpper's DataResult can also keep a partial result
     * beside it.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public boolean isSuccess() { return err == null; }
    public Optional<R> result() { return err == null ? Optional.ofNullable(value) : Optional.empty(); }
    public R getOrThrow() { if (err != null) throw new IllegalStateException(err.get()); return value; }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return err == null ? success(f.apply(value)) : error(err); }
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return err == null ? f.apply(value) : error(err); }
    public String toString() { return err == null ? "Success[" + value + "]" : "Error[" + err.get() + "]"; }
}
