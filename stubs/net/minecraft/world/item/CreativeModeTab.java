// Stand-in for Minecraft's CreativeModeTab: a creative inventory tab (its contents are collected by the host).
package net.minecraft.world.item;
public class CreativeModeTab {
}
