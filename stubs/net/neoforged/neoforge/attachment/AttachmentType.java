// Stand-in for NeoForge's AttachmentType: default value and optional codec
package net.neoforged.neoforge.attachment;
import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import javax.annotation.Nullable;
public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final @Nullable Codec<T> codec;
    private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) { this.defaultValue = defaultValue; this.codec = codec; }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
    public T defaultValue() { return defaultValue.get(); }
    public @Nullable Codec<T> codec() { return codec; }
    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        public Builder<T> serialize(Codec<T> codec) { this.codec = codec; return this; }
        /**
         * Does nothing here; in NeoForge it marks the attachment to be kept when a player respawns
         * after death.
         */
        public Builder<T> copyOnDeath() { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
    }
}
