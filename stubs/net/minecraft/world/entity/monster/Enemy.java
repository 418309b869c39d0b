// Stand-in for Minecraft's Enemy: marker for hostile mobs
package net.minecraft.world.entity.monster;
public interface Enemy {}
