// Stand-in for Minecraft's MapColor: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0), METAL = new MapColor(6, 0xA7A7A7);
    public final int id, col;
    private MapColor(int id, int col) { this.id = id; this.col = col; }
}
