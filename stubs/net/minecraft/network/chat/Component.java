// Stand-in for Minecraft's Component: a chat text made of literal or translated parts.
package net.minecraft.network.chat;
import javax.annotation.Nullable;
public interface Component {
    String getString();
    MutableComponent copy();
    static MutableComponent literal(String text) { return new MutableComponent(text, null, null, new Object[0]); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, null, args); }
    static MutableComponent translatableWithFallback(String key, @Nullable String fallback) { return new MutableComponent(null, key, fallback, new Object[0]); }
    static MutableComponent empty() { return literal(""); }
}
