// Stand-in for Minecraft's StringTag: a string NBT value.
package net.minecraft.nbt;
public class StringTag implements Tag {
    private final String value;
    private StringTag(String value) { this.value = value; }
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public String getAsString() { return value; }
    public byte getId() { return TAG_STRING; }
    public StringTag copy() { return this; }
}
