// Stand-in for Minecraft's ByteBufCodecs: stream codecs for basic values on a netty buffer.
package net.minecraft.network.codec;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        int i = v;
        for (; (i & ~0x7F) != 0; i >>>= 7) b.writeByte(i & 0x7F | 0x80);
        b.writeByte(i);
    }, b -> {
        int r = 0, s = 0, x;
        // No length limit here; Minecraft's VarInt reader throws once a value runs past five
        // bytes.
        do { x = b.readByte(); r |= (x & 0x7F) << s; s += 7; } while (x < 0);
        return r;
    });
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> { byte[] a = s.getBytes(StandardCharsets.UTF_8); VAR_INT.encode(b, a.length); b.writeBytes(a); }, b -> b.readCharSequence(VAR_INT.decode(b), StandardCharsets.UTF_8).toString());
    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) { return VAR_INT.map(byId::apply, toId::applyAsInt); }
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        // Sends JSON text here; Minecraft's version writes the value as NBT.
        return STRING_UTF8.map(s -> codec.parse(JsonOps.INSTANCE, JsonParser.parseString(s)).getOrThrow(), v -> codec.encodeStart(JsonOps.INSTANCE, v).getOrThrow().toString());
    }
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) { return fromCodec(codec).cast(); }
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return c -> StreamCodec.of((b, l) -> { VAR_INT.encode(b, l.size()); l.forEach(v -> c.encode(b, v)); }, b -> {
            List<V> l = new ArrayList<>();
            for (int i = VAR_INT.decode(b); i > 0; i--) l.add(c.decode(b));
            return l;
        });
    }
}
