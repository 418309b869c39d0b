// Stand-in for Minecraft's Bootstrap: fills the built-in registries
package net.minecraft.server;
import java.util.List;
public class Bootstrap {
    private static boolean done;
    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Only forces these classes to initialize, while Minecraft's bootstrap also freezes the
        // built-in registries and installs other startup hooks.
        for (Class<?> c : List.of(net.neoforged.neoforge.registries.NeoForgeRegistries.class, net.minecraft.core.component.DataComponents.class,
                net.minecraft.world.level.block.Blocks.class, net.minecraft.world.item.Items.class, net.minecraft.world.entity.EntityType.class,
                net.minecraft.world.entity.ai.attributes.Attributes.class, net.minecraft.world.entity.npc.VillagerProfession.class,
                net.minecraft.world.item.enchantment.Enchantments.class, net.minecraft.world.inventory.MenuType.class,
                net.minecraft.world.item.CreativeModeTabs.class))
            try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
}
