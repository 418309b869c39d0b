// Stand-in for Minecraft's BundleContents: the item stacks inside a bundle.
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
/**
 * No weight or size() here, unlike Minecraft's BundleContents.
 */
public final class BundleContents implements TooltipComponent {
    public static final BundleContents EMPTY = new BundleContents(List.of());
    public static final Codec<BundleContents> CODEC = ItemStack.CODEC.listOf().xmap(BundleContents::new, c -> c.items);
    private final List<ItemStack> items;
    public BundleContents(List<ItemStack> items) { this.items = items; }
    public Iterable<ItemStack> items() { return items; }
    public Iterable<ItemStack> itemsCopy() { return items.stream().map(ItemStack::copy).toList(); }
    public boolean isEmpty() { return items.isEmpty(); }
}
