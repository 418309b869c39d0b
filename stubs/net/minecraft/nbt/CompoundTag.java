// Stand-in for Minecraft's CompoundTag: named NBT values.
package net.minecraft.nbt;
import java.util.*;
import javax.annotation.Nullable;
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public byte getId() { return TAG_COMPOUND; }
    @Nullable public Tag put(String key, Tag value) { return tags.put(key, value); }
    @Nullable public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) { Tag t = tags.get(key); return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag); }
    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }
    public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public void putByte(String key, byte v) { put(key, ByteTag.valueOf(v)); }
    public byte getByte(String key) { return num(key).byteValue(); }
    public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }
    public long getLong(String key) { return num(key).longValue(); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag(); }
    public void putUUID(String key, UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        put(key, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }
    /**
     * No length check here: a longer array uses its first four ints, and a shorter one throws
     * ArrayIndexOutOfBoundsException, where Minecraft throws IllegalArgumentException unless there
     * are exactly four.
     */
    public UUID getUUID(String key) { int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray(); return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL); }
    public boolean hasUUID(String key) { return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
}
