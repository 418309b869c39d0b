// Stand-in for Minecraft's GuiGraphics: every draw call does nothing.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Returns x; Minecraft returns the text's end x.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return x; }
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { }
    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) { }
}
