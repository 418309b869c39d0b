// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

public class Mth {
    public static int color(float r, float g, float b) { return (int) Math.floor(r * 255) << 16 | (int) Math.floor(g * 255) << 8 | (int) Math.floor(b * 255); }
}
