// Stand-in for Minecraft's DoubleTag: a double NBT value.
package net.minecraft.nbt;
public class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super(v); }
    public static DoubleTag valueOf(double v) { return new DoubleTag(v); }
    public byte getId() { return TAG_DOUBLE; }
}
