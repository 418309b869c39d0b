// Stand-in for Minecraft's Font: text is never drawn here.
package net.minecraft.client.gui;

public class Font {
}
