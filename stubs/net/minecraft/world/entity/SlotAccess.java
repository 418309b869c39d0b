// Stand-in for Minecraft's SlotAccess: get/set access to one stack
package net.minecraft.world.entity;
import net.minecraft.world.item.ItemStack;
public interface SlotAccess {
    /**
     * Lacks get(), which Minecraft's interface has.
     */
    boolean set(ItemStack stack);
}
