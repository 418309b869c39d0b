/*
 * Turns a single item into a bundle that holds up to 64 single items, used both as a store of lure
 * items and as a filter whose mode comes from the stack's custom name. Contents are read through
 * getContents, which prefers the mod's own list component and falls back to the vanilla bundle
 * component. Every right-click insert or remove writes back through setContents, which drops the
 * vanilla component from then on. The tooltip reads the same contents, and a static flag on the
 * sentinel screen switches it to a bare filter listing.
 */
package net.prinetia.chestboundsentinel.content.item;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.prinetia.chestboundsentinel.content.client.SentinelScreen;
import net.prinetia.chestboundsentinel.content.lure.LureRegistry;
import net.prinetia.chestboundsentinel.content.lure.LureTooltipMap;
import net.prinetia.chestboundsentinel.util.ModDataComponents;

public class LureBundleItem extends Item {
    /**
     * Gives every new stack an empty enchantments component, so getEnchants and the tooltip's
     * warning section see an empty set rather than none.
     */
    public LureBundleItem(Properties props) {
        super(props.component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
    }

    /**
     * Never returns null: the mod list wins when present, with its empty stacks dropped; otherwise
     * the vanilla bundle component is used, and failing both, the empty contents.
     */
    public static BundleContents getContents(ItemStack stack) {
        List<ItemStack> componentContents = stack.get(ModDataComponents.LURE_BUNDLE_CONTENTS.get());
        if (componentContents != null) return new BundleContents(cleaned(componentContents));
        BundleContents legacyContents = stack.get(DataComponents.BUNDLE_CONTENTS);
        return legacyContents != null ? legacyContents : BundleContents.EMPTY;
    }

    public static ItemEnchantments getEnchants(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    /**
     * Builds the name shown for one stored item, adding a grey list of stored book enchantments in
     * brackets, as in "Enchanted Book (Sharpness V, Mending)"; any stack without stored
     * enchantments gets a plain copy of its hover name.
     */
    private static Component getStoredItemDisplayName(ItemStack stack) {
        ItemEnchantments stored = stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY);

        if (stored.isEmpty()) return stack.getHoverName().copy();

        MutableComponent line = stack.getHoverName().copy();
        line.append(Component.literal(" (").withStyle(ChatFormatting.DARK_GRAY));

        // Puts the ", " separator before every entry except the first, so no separator trails the
        // last one.
        boolean first = true;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : stored.entrySet()) {
            if (!first) line.append(Component.literal(", ").withStyle(ChatFormatting.DARK_GRAY));
            line.append(Enchantment.getFullname(entry.getKey(), entry.getIntValue()).copy().withStyle(ChatFormatting.GRAY));
            first = false;
        }

        line.append(Component.literal(")").withStyle(ChatFormatting.DARK_GRAY));
        return line;
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        return super.getTooltipImage(stack);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar is shown once at least one non-empty stack is inside.
        BundleContents contents = getContents(stack);
        if (contents == null) return false;

        int count = 0;
        for (ItemStack s : contents.itemsCopy()) {
            if (!s.isEmpty()) count++;
        }

        return count > 0;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        BundleContents contents = getContents(stack);
        if (contents == null) return 0;

        int count = 0;
        for (ItemStack s : contents.itemsCopy()) {
            if (!s.isEmpty()) count++;
        }

        // Scales the count of non-empty stacks against 64 onto the 13-pixel bar, for example 32
        // items give 32 / 64 * 13 = 6.5, which rounds to 7.
        return Math.round((count / 64.0f) * 13.0f);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Fixed light blue bar built from red, green and blue channels given as fractions.
        return Mth.color(0.4f, 0.4f, 1.0f);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // While the sentinel screen has this flag set, only the filter listing is shown and the
        // normal tooltip below is skipped.
        if (SentinelScreen.IS_FILTER_TOOLTIP) {
            addVoidFilterTooltip(stack, tooltip);
            return;
        }

        super.appendHoverText(stack, context, tooltip, flag);
        // Drops any line whose text has both "/" and "64", so no such line from the superclass
        // sits beside the count line added below.
        tooltip.removeIf(component -> component.getString().contains("/") && component.getString().contains("64"));

        tooltip.add(Component.translatable("tooltip.chestboundsentinel.lure_bundle_desc").withStyle(ChatFormatting.GRAY));

        BundleContents contents = getContents(stack);
        int count = 0;

        if (contents != null) {
            for (ItemStack s : contents.items()) {
                if (!s.isEmpty()) count++;
            }
        }

        tooltip.add(Component.translatable("tooltip.chestboundsentinel.lure_bundle_count", count, 64).withStyle(ChatFormatting.GRAY));

        List<Component> contentLines = new ArrayList<>();
        // A set, so equal lure lines from several identical items show once; its iteration order
        // is not the insertion order.
        Set<Component> lureLines = new HashSet<>();

        if (contents != null) {
            for (ItemStack s : contents.items()) {
                if (s.isEmpty()) continue;

                contentLines.add(Component.literal("• ").append(getStoredItemDisplayName(s).copy().withStyle(ChatFormatting.GRAY)));

                // Only items that the lure registry maps to a mob give a line pairing the mob's
                // name with the item's name.
                EntityType<?> mob = LureRegistry.getLuredMob(s.getItem());

                if (mob != null) {
                    Component mobName = LureTooltipMap.getLureDisplayName(s, mob).copy().withStyle(ChatFormatting.GRAY);
                    Component itemName = getStoredItemDisplayName(s).copy().withStyle(ChatFormatting.DARK_GRAY);
                    lureLines.add(Component.literal("• ").append(mobName).append(Component.literal(" - ").withStyle(ChatFormatting.DARK_GRAY)).append(itemName));
                }
            }
        }

        if (!contentLines.isEmpty()) {
            tooltip.add(Component.literal(" "));
            tooltip.add(Component.translatable("gui.chestboundsentinel.contents").withStyle(ChatFormatting.GOLD));
            tooltip.addAll(contentLines);
        }

        if (!lureLines.isEmpty()) {
            tooltip.add(Component.literal(" "));
            tooltip.add(Component.translatable("tooltip.chestboundsentinel.lures").withStyle(ChatFormatting.GOLD));
            tooltip.addAll(lureLines);
        }

        // The red warning and modifier heading appear only when the bundle itself carries
        // enchantments.
        ItemEnchantments ench = getEnchants(stack);

        if (!ench.isEmpty()) {
            tooltip.add(Component.literal(" "));
            tooltip.add(Component.translatable("tooltip.chestboundsentinel.lure_bundle_warning").withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
            tooltip.add(Component.literal(" "));
            tooltip.add(Component.translatable("tooltip.chestboundsentinel.lure_modifiers").withStyle(ChatFormatting.GOLD));
        }
    }

    /**
     * Lists the contents under a filter heading, or a single empty line when nothing is inside;
     * enchantments and lure lines are not shown here.
     */
    public void addVoidFilterTooltip(ItemStack stack, List<Component> tooltip) {
        tooltip.add(Component.translatable("tooltip.chestboundsentinel.void_filter_contents").withStyle(ChatFormatting.GOLD));

        BundleContents contents = LureBundleItem.getContents(stack);
        if (contents == null || contents.isEmpty()) {
            tooltip.add(Component.translatable("tooltip.chestboundsentinel.empty").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }

        for (ItemStack inside : contents.items()) {
            if (!inside.isEmpty()) {
                tooltip.add(Component.literal("• ").append(getStoredItemDisplayName(inside).copy().withStyle(ChatFormatting.GRAY)));
            }
        }
    }

    /**
     * Books and the enchanting table may both enchant the bundle, with a fixed enchantability of
     * 10.
     */
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        return 10;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    /**
     * Matches any stack of this item class, so one lure bundle can't be put inside another.
     */
    private boolean isBundle(ItemStack stack) {
        return stack.getItem() instanceof LureBundleItem;
    }

    /**
     * Returns a new list without empty stacks; the given list is left as it was.
     */
    private static List<ItemStack> cleaned(List<ItemStack> items) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack s : items) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /**
     * Removing the vanilla component after writing the mod list means getContents reads only the
     * mod list for this stack afterwards.
     */
    private static void setContents(ItemStack stack, List<ItemStack> items) {
        stack.set(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), cleaned(items));
        stack.remove(DataComponents.BUNDLE_CONTENTS);
    }

    /**
     * Right-clicking this bundle in a slot while holding another stack: a held stack adds one
     * item, an empty hand pulls out the last stored item.
     */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        // A stacked bundle is left to normal click handling, since one contents list can't be
        // split among several bundles.
        if (stack.getCount() != 1) return false;
        if (action != ClickAction.SECONDARY || !slot.allowModification(player)) return false;

        BundleContents contents = getContents(stack);
        if (contents == null) return false;

        List<ItemStack> items = new ArrayList<>();
        // Works on copies so the component's stored stacks are never changed in place; the result
        // is saved as a whole by setContents.
        for (ItemStack s : contents.itemsCopy()) items.add(s.copy());

        if (!other.isEmpty()) {
            if (isBundle(other)) return false;

            // With 64 entries, or an item not allowed inside containers, nothing is added, yet
            // true is still returned so the click is used up.
            if (items.size() < 64 && other.getItem().canFitInsideContainerItems()) {
                items.add(other.copyWithCount(1));
                other.shrink(1);
                player.playSound(SoundEvents.BUNDLE_INSERT, 0.8f, 1.0f);
            }
        } else {
            if (!items.isEmpty()) {
                // Last in, first out: the newest stored item goes to the cursor.
                access.set(items.remove(items.size() - 1));
                player.playSound(SoundEvents.BUNDLE_REMOVE_ONE, 0.8f, 1.0f);
            }
        }

        setContents(stack, items);
        return true;
    }

    /**
     * Right-clicking a slot while holding this bundle: an empty slot gets the last stored item,
     * while a filled slot gives up one item to the bundle.
     */
    @Override
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        if (stack.getCount() != 1 || action != ClickAction.SECONDARY) return false;

        BundleContents contents = getContents(stack);
        if (contents == null) return false;

        List<ItemStack> items = new ArrayList<>();
        for (ItemStack s : contents.itemsCopy()) items.add(s.copy());

        ItemStack slotItem = slot.getItem();

        if (slotItem.isEmpty()) {
            if (!items.isEmpty()) {
                ItemStack removed = items.remove(items.size() - 1);
                // Whatever the slot won't accept goes back to the end of the list, so no item is
                // lost.
                ItemStack leftover = slot.safeInsert(removed);
                if (!leftover.isEmpty()) items.add(leftover);
                player.playSound(SoundEvents.BUNDLE_REMOVE_ONE, 0.8f, 1.0f);
            }
        } else {
            if (items.size() < 64 && slotItem.getItem().canFitInsideContainerItems() && !isBundle(slotItem)) {
                // Taken through the slot, so a slot that may not be picked up from gives nothing
                // and a taken item runs the slot's take handling.
                ItemStack single = slot.safeTake(slotItem.getCount(), 1, player);
                if (!single.isEmpty()) items.add(single);
                player.playSound(SoundEvents.BUNDLE_INSERT, 0.8f, 1.0f);
            }
        }

        setContents(stack, items);
        return true;
    }

    /**
     * Reads the filter mode from a custom name, trimmed and lower-cased, so "  Exact " gives
     * EXACT; an unknown name, or the default name of an unrenamed stack, gives DEFAULT.
     */
    public static BundleFilterMode getModeFromName(ItemStack stack) {
        if (!stack.has(DataComponents.CUSTOM_NAME)) return BundleFilterMode.DEFAULT;

        String name = stack.getHoverName().getString().trim().toLowerCase();

        return switch (name) {
            case "ignore damage" -> BundleFilterMode.IGNORE_DAMAGE;
            case "exact" -> BundleFilterMode.EXACT;
            case "!exact" -> BundleFilterMode.NOT_EXACT;
            case "not" -> BundleFilterMode.NOT;
            case "allow" -> BundleFilterMode.ALLOW;
            case "nor" -> BundleFilterMode.NOR;
            case "type" -> BundleFilterMode.TYPE;
            case "tag" -> BundleFilterMode.TAG;
            default -> BundleFilterMode.DEFAULT;
        };
    }

    /**
     * Filter modes picked by the custom names listed in getModeFromName.
     */
    public enum BundleFilterMode {
        DEFAULT,
        IGNORE_DAMAGE,
        EXACT,
        NOT_EXACT,
        NOT,
        ALLOW,
        NOR,
        TYPE,
        TAG
    }
}
