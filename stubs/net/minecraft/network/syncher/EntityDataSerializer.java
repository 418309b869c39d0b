// Stand-in for Minecraft's EntityDataSerializer: the value kind of a synced entry
package net.minecraft.network.syncher;
public interface EntityDataSerializer<T> {}
