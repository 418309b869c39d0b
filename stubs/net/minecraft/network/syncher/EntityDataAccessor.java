// Stand-in for Minecraft's EntityDataAccessor: id and kind of a synced entry
package net.minecraft.network.syncher;
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
