// Stand-in for Minecraft's ComponentSerialization: the JSON/NBT form of text components.
package net.minecraft.network.chat;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.ChatFormatting;
public class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        public DataResult<Object> write(Component c) { return DataResult.success(encode((MutableComponent) c)); }
        public DataResult<Component> read(Object p) { try { return DataResult.success(decode(p)); } catch (RuntimeException e) { return DataResult.error(() -> "Not a text component: " + p); } }
    };
    private static Object encode(MutableComponent c) {
        if (c.text != null && c.getSiblings().isEmpty() && c.getStyle().equals(Style.EMPTY)) return c.text;
        Map<String, Object> out = new LinkedHashMap<>();
        if (c.text != null) out.put("text", c.text); else { out.put("translate", c.key); out.put("with", Arrays.stream(c.args).map(a -> a instanceof MutableComponent x ? encode(x) : a).toList()); }
        if (c.getStyle().color != null) out.put("color", c.getStyle().color.getName());
        for (ChatFormatting f : ChatFormatting.values()) if ((c.getStyle().formats & 1 << f.ordinal()) != 0) out.put(f.getName(), true);
        out.put("extra", c.getSiblings().stream().map(s -> encode((MutableComponent) s)).toList());
        return out;
    }
    private static MutableComponent decode(Object p) {
        if (p instanceof String s) return Component.literal(s);
        Map<?, ?> m = (Map<?, ?>) p;
        MutableComponent c = m.get("text") instanceof String t ? Component.literal(t) : Component.translatable(Objects.requireNonNull((String) m.get("translate")), ((List<?>) m.get("with")).stream().map(a -> a instanceof Map ? decode(a) : a).toArray());
        for (ChatFormatting f : ChatFormatting.values()) if (f.getName().equals(m.get("color")) || m.get(f.getName()) instanceof Boolean b && b || m.get(f.getName()) instanceof Number n && n.intValue() != 0) c.withStyle(f);
        ((List<?>) m.get("extra")).forEach(e -> c.append(decode(e)));
        return c;
    }
}
