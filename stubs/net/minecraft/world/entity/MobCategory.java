// Stand-in for Minecraft's MobCategory: spawn categories
package net.minecraft.world.entity;
/**
 * Minecraft's enum also has AMBIENT and AXOLOTLS.
 */
public enum MobCategory { MONSTER, CREATURE, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC }
