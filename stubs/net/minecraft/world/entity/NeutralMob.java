// Stand-in for Minecraft's NeutralMob: marker for mobs that anger when provoked
package net.minecraft.world.entity;
/**
 * Empty here; Minecraft's interface declares anger methods.
 */
public interface NeutralMob {}
