// Stand-in for Minecraft's ChatFormatting: text colours and formats.
package net.minecraft;
import java.util.Locale;
public enum ChatFormatting {
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), RED('c'), WHITE('f'), BOLD('l'), RESET('r');
    private final char code;
    ChatFormatting(char code) { this.code = code; }
    public boolean isColor() { return ordinal() <= WHITE.ordinal(); }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public String toString() { return "\u00a7" + code; }
}
