// Stand-in for Minecraft's HumanoidArm: left or right arm
package net.minecraft.world.entity;
/**
 * Only RIGHT here; Minecraft's enum also has LEFT.
 */
public enum HumanoidArm { RIGHT }
