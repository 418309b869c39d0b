/*
 * Drives a lure bundle through the sentinel's menu with simulated clicks. Secondary clicks move
 * one stack at a time into and out of the bundle, and the fullness property and bar follow its
 * contents. The tooltip shows only the void filter while hovered in a filter slot and the full
 * contents otherwise. The second test covers refusals: a bundle inside a bundle, a 65th entry, and
 * a slot that forbids pickup. open() puts the bundle in inventory index 0 and the other stack in
 * index 10.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.prinetia.chestboundsentinel.content.client.SentinelScreen;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.filter.*;
import net.prinetia.chestboundsentinel.init.*;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class LureBundleTest {
    static { TestWorld.SERVER.getClass(); }

    // The owner opens the sentinel's menu (no chest): slot 37 holds the bundle, 11 the other stack.
    private static ServerPlayer open(ItemStack bundle, ItemStack other) {
        var level = TestWorld.level();
        var p = TestWorld.player(level);
        var s = ModEntities.SENTINEL.get().create(level);
        // Making the player the owner is what lets interact open the sentinel's menu for them.
        s.setOwnerUUID(p.getUUID());
        level.addFreshEntity(s);
        s.interact(p, InteractionHand.MAIN_HAND);
        p.getInventory().setItem(0, bundle);
        p.getInventory().setItem(10, other);
        return p;
    }

    private static ItemStack click(ServerPlayer p, ItemStack carried, int slot, int button) {
        // Passing null leaves whatever is already on the cursor.
        if (carried != null) p.containerMenu.setCarried(carried);
        // Button 0 is the primary click and button 1 the secondary one.
        p.containerMenu.clicked(slot, button, ClickType.PICKUP, p);
        return p.containerMenu.getCarried();
    }

    private static List<Item> contents(ItemStack b) {
        List<Item> l = new ArrayList<>();
        LureBundleItem.getContents(b).items().forEach(s -> l.add(s.getItem()));
        return l;
    }

    private static ItemStack bundle(int n) {
        ItemStack b = new ItemStack(ItemInit.LURE_BUNDLE.get());
        // n copies of one emerald block, so the bundle has n entries.
        b.set(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), Collections.nCopies(n, new ItemStack(Items.EMERALD_BLOCK)));
        return b;
    }

    private static String tooltip(ItemStack b) {
        // TooltipContext.EMPTY with a null player uses the screen state alone, so the result
        // depends on whether the sentinel screen is open.
        return String.join("\n", b.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList());
    }

    @Test
    void secondaryClicksFillAndEmptyTheBundleWhichShowsThem() {
        var b = bundle(0);
        var p = open(b, new ItemStack(Items.BELL, 2));
        var fullness = ItemProperties.getProperty(b, ResourceLocation.parse("chestboundsentinel:fullness"));
        // An empty bundle reads fullness 0 and shows no bar.
        assertTrue(fullness.call(b, null, p, 0) == 0 && !b.getItem().isBarVisible(b));
        // Only one emerald block from the carried 3 goes in, leaving 2 on the cursor.
        assertEquals(2, click(p, new ItemStack(Items.EMERALD_BLOCK, 3), 37, 1).getCount());
        click(p, ItemStack.EMPTY, 37, 0);
        // With the bundle carried, a secondary click on the bells takes one bell, stored after the
        // emerald block.
        b = click(p, null, 11, 1);
        assertEquals(List.of(Items.EMERALD_BLOCK, Items.BELL), contents(b));
        assertTrue(fullness.call(b, null, p, 0) == 1 && b.getItem().isBarVisible(b));
        // A secondary click on an empty slot puts out the last entry, the bell, which lands at
        // inventory index 11.
        click(p, null, 12, 1);
        assertTrue(p.getInventory().getItem(11).is(Items.BELL));
        click(p, null, 11, 1);
        click(p, null, 37, 0);
        // After taking the bell back and returning the bundle to its slot, a secondary click with
        // an empty cursor pulls that bell out again. Only the emerald block stays inside.
        assertTrue(click(p, null, 37, 1).is(Items.BELL));
        assertEquals(List.of(Items.EMERALD_BLOCK), contents(p.getInventory().getItem(0)));

        b = bundle(1);
        // 32 entries give a bar width of 7.
        assertEquals(7, b.getItem().getBarWidth(bundle(32)));
        String block = Items.EMERALD_BLOCK.getName(b).getString(), mob = EntityType.VILLAGER.getDescription().getString();
        // hovered in the first filter slot of the 800x600 screen, then the screen is closed
        var screen = (SentinelScreen) Minecraft.getInstance().screen;
        screen.getMenu().getSentinel().getAdvancedFilter().set(0, new FilterEntry(b, FilterMode.TYPE));
        screen.render(new GuiGraphics(), 310, 212, 0);
        // When hovered in a filter slot, the tooltip is the name followed by the void-filter
        // contents only.
        assertEquals(b.getHoverName().getString() + "\nVoid filter:\n• " + block, tooltip(b));
        Minecraft.getInstance().setScreen(null);
        String tip = tooltip(b);
        // With the screen closed, the tooltip lists the contents and the villager lure for the
        // emerald block, and has no Enchanted line until an enchantment is set.
        assertTrue(tip.contains("Contents:\n• " + block) && tip.contains("Lures:\n• " + mob + " - " + block) && !tip.contains("Enchanted:"));
        var ench = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        ench.set(BuiltInRegistries.ENCHANTMENT.getHolderOrThrow(Enchantments.CHANNELING), 1);
        b.set(DataComponents.ENCHANTMENTS, ench.toImmutable());
        assertTrue(tooltip(b).contains("Enchanted:"));
    }

    @Test
    void bundleRefusesBundlesAndA65thEntry() {
        var p = open(bundle(64), new ItemStack(Items.BELL, 3));
        // Clicking another bundle onto it leaves the carried bundle still empty.
        assertEquals(List.of(), contents(click(p, bundle(0), 37, 1)));
        // A full bundle of 64 takes no bell, so all 3 stay on the cursor.
        assertEquals(3, click(p, new ItemStack(Items.BELL, 3), 37, 1).getCount());
        click(p, ItemStack.EMPTY, 37, 0);
        // Picking up the full bundle and clicking the bells still leaves 64 entries and 3 bells.
        assertEquals(64, contents(click(p, null, 11, 1)).size());
        assertEquals(3, p.getInventory().getItem(10).getCount());
        // the bundle takes nothing from a slot that may not be picked up from
        var locked = new Slot(p.getInventory(), 10, 0, 0) {
            @Override public boolean mayPickup(Player player) { return false; }
        };
        var b = bundle(0);
        // overrideStackedOnOther with a secondary action checks mayPickup, so this slot gives up
        // nothing.
        b.getItem().overrideStackedOnOther(b, locked, ClickAction.SECONDARY, p);
        assertEquals(List.of(), contents(b));
        assertEquals(3, p.getInventory().getItem(10).getCount());
    }
}
