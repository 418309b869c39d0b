// Stand-in for Minecraft's NumericTag: an immutable numeric NBT value.
package net.minecraft.nbt;
public abstract class NumericTag implements Tag {
    private final Number n;
    private final String suffix;
    NumericTag(Number n, String suffix) { this.n = n; this.suffix = suffix; }
    public Number getAsNumber() { return n; }
    public NumericTag copy() { return this; }
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && n.equals(((NumericTag) o).n); }
    public int hashCode() { return n.hashCode(); }
    public String toString() { return n + suffix; }
}
