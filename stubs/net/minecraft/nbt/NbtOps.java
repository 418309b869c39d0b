// Stand-in for Minecraft's NbtOps: converts NBT tags to and from plain Java values.
package net.minecraft.nbt;
import com.mojang.serialization.DynamicOps;
import java.util.*;
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    public Tag fromJava(Object p) {
        if (p instanceof Map<?, ?> m) { CompoundTag t = new CompoundTag(); m.forEach((k, v) -> { if (v != null) t.put((String) k, fromJava(v)); }); return t; }
        if (p instanceof List<?> l) { ListTag t = new ListTag(); l.forEach(v -> t.add(fromJava(v))); return t; }
        if (p instanceof String s) return StringTag.valueOf(s);
        if (p instanceof Boolean b) return ByteTag.valueOf(b);
        if (p instanceof Byte b) return ByteTag.valueOf(b);
        if (p instanceof Long l) return LongTag.valueOf(l);
        if (p instanceof Float f) return FloatTag.valueOf(f);
        if (p instanceof Double d) return DoubleTag.valueOf(d);
        return p == null ? null : IntTag.valueOf(((Number) p).intValue());
    }
    public Object toJava(Tag t) {
        if (t instanceof CompoundTag c) { Map<String, Object> m = new LinkedHashMap<>(); c.getAllKeys().forEach(k -> m.put(k, toJava(c.get(k)))); return m; }
        if (t instanceof ListTag l) { List<Object> r = new ArrayList<>(); l.forEach(e -> r.add(toJava(e))); return r; }
        if (t instanceof NumericTag n) return n.getAsNumber();
        if (t instanceof IntArrayTag a) return Arrays.stream(a.getAsIntArray()).boxed().toList();
        return t instanceof StringTag s ? s.getAsString() : null;
    }
}
