// Stand-in for Minecraft's BlockEntityRenderDispatcher: no block entity renderers are drawn here.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
