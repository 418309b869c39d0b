// Stand-in for Minecraft's LongTag: a long NBT value.
package net.minecraft.nbt;
public class LongTag extends NumericTag {
    private LongTag(long v) { super(v); }
    public static LongTag valueOf(long v) { return new LongTag(v); }
    public byte getId() { return TAG_LONG; }
}
