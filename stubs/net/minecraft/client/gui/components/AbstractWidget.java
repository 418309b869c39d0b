// Stand-in for Minecraft's AbstractWidget: message, text colour and tooltip; drawing does nothing.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private Component message;
    @Nullable private Tooltip tooltip;
    private int packedFGColor = 0xFFFFFF;

    /**
     * Position and size are dropped here; Minecraft's widget stores them.
     */
    public AbstractWidget(int x, int y, int width, int height, Component message) { this.message = message; }

    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) { }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void setFGColor(int color) { packedFGColor = color; }
    public int getFGColor() { return packedFGColor; }
    public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }
    @Nullable public Tooltip getTooltip() { return tooltip; }
}
