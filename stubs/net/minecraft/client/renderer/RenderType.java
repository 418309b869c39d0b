// Stand-in for Minecraft's RenderType: a named render pass over a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;

    private RenderType(String name) { this.name = name; }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull:" + texture); }
    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes:" + texture); }
    public String toString() { return name; }
}
