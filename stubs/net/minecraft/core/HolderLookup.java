// Stand-in for Minecraft's HolderLookup: the Provider type
package net.minecraft.core;
public interface HolderLookup<T> {
    interface Provider {}
}
