// Stand-in for Minecraft's Enchantment: a described enchantment with a maximum level.
package net.minecraft.world.item.enchantment;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.*;
public final class Enchantment {
    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
    private final Component description;
    private final int maxLevel;
    public Enchantment(Component description, int maxLevel) { this.description = description; this.maxLevel = maxLevel; }
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        // Always gray here; Minecraft colours curses red.
        MutableComponent name = enchantment.value().description.copy().withStyle(ChatFormatting.GRAY);
        if (level != 1 || enchantment.value().maxLevel != 1)
            name.append(" ").append(Component.translatableWithFallback("enchantment.level." + level, level >= 1 && level <= 10 ? ROMAN[level - 1] : String.valueOf(level)));
        return name;
    }
}
