// Stand-in for Minecraft's Enchantments: keys of the vanilla enchantments used; the stand-in registers their values too.
package net.minecraft.world.item.enchantment;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
public class Enchantments {
    /**
     * Only these nine keys exist here; Minecraft's Enchantments names every vanilla enchantment.
     */
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", "Sharpness", 5), UNBREAKING = register("unbreaking", "Unbreaking", 3),
        MENDING = register("mending", "Mending", 1), LOOTING = register("looting", "Looting", 3), FLAME = register("flame", "Flame", 1), LURE = register("lure", "Lure", 3),
        LUCK_OF_THE_SEA = register("luck_of_the_sea", "Luck of the Sea", 3), RIPTIDE = register("riptide", "Riptide", 3), CHANNELING = register("channeling", "Channeling", 1);
    private static ResourceKey<Enchantment> register(String id, String name, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(id));
        Registry.register(BuiltInRegistries.ENCHANTMENT, key.location(), new Enchantment(Component.translatableWithFallback("enchantment.minecraft." + id, name), maxLevel));
        return key;
    }
}
