// Stand-in for Minecraft's Style: colour and bold/italic/... flags of a text.
package net.minecraft.network.chat;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
public final class Style {
    public static final Style EMPTY = new Style(null, 0);
    @Nullable final ChatFormatting color;
    final int formats;
    Style(@Nullable ChatFormatting color, int formats) { this.color = color; this.formats = formats; }
    public Style applyFormat(ChatFormatting f) { return f == ChatFormatting.RESET ? EMPTY : f.isColor() ? new Style(f, formats) : new Style(color, formats | 1 << f.ordinal()); }
    /**
     * Formats after RESET still apply here; Minecraft's version returns the empty style at RESET.
     */
    public Style applyFormats(ChatFormatting... fs) { Style s = this; for (ChatFormatting f : fs) s = s.applyFormat(f); return s; }
    public boolean equals(Object o) { return o instanceof Style s && s.color == color && s.formats == formats; }
    public int hashCode() { return Objects.hashCode(color) * 31 + formats; }
}
