// Stand-in for Minecraft's NumericTag: an immutable numeric NBT value.
package net.minecraft.nbt;
public abstract class NumericTag implements Tag {
    private final Number n;
    NumericTag(Number n) { this.n = n; }
    public Number getAsNumber() { return n; }
    public NumericTag copy() { return this; }
}
