// Stand-in for Minecraft's ChatFormatting: text colours and formats.
package net.minecraft;
public enum ChatFormatting {
    GOLD, GRAY, DARK_GRAY, RED, WHITE, BOLD, RESET;
    public boolean isColor() { return ordinal() <= WHITE.ordinal(); }
}
