// Stand-in for NeoForge's IClientItemExtensions: an item's client hooks, here its custom renderer.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        Minecraft mc = Minecraft.getInstance();
        // Builds a new renderer each call; NeoForge's default returns the game's shared one.
        return new BlockEntityWithoutLevelRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels());
    }

    static IClientItemExtensions of(ItemStack stack) {
        IClientItemExtensions[] found = { DEFAULT };
        stack.getItem().initializeClient(e -> found[0] = e);
        return found[0];
    }
}
