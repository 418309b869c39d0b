// Stand-in for Mojang's VertexConsumer: a vertex sink; nothing is drawn here.
package com.mojang.blaze3d.vertex;

/**
 * This stub declares no methods, unlike Minecraft's vertex sink.
 */
public interface VertexConsumer {
}
