/*
 * Drives the sentinel's menu and screen through the test world. sentinel() spawns a sentinel bound
 * to CHEST and owned by the client player, and interacting opens a server menu and a client
 * SentinelScreen. Clicks go through SentinelMenu.clicked. The tests rely on this slot layout: slot
 * 0 is the lure, slot 1 the first filter entry, slot 10 starts the chest and slots 37 to 72 are
 * the player inventory, 73 in all. Screen renderable 0 removes the sentinel, and renderables 1 to
 * 3 toggle kill, lure and baby kill.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import net.prinetia.chestboundsentinel.content.client.*;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.filter.*;
import net.prinetia.chestboundsentinel.init.*;
import net.prinetia.chestboundsentinel.network.SentinelActionPacket;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class MenuTest {
    static final BlockPos CHEST = new BlockPos(0, 64, 0);
    /**
     * Client singleton; the tests set its player and screen directly.
     */
    static final Minecraft MC = Minecraft.getInstance();

    // The client player is the owner: the screen and the payload path read it.
    private static ChestboundSentinelEntity sentinel(boolean chest) {
        ServerLevel l = TestWorld.level();
        // Passing false leaves no container at CHEST. Flag 3 notifies neighbours and sends the
        // change to clients.
        if (chest) l.setBlock(CHEST, BlockInit.SENTINEL_LINKED_CONTAINER.get().defaultBlockState(), 3);
        // Clears any screen left by an earlier test, so MC.screen shows only what this test
        // opened.
        MC.setScreen(null);
        MC.player = TestWorld.player(l);
        ChestboundSentinelEntity s = ModEntities.SENTINEL.get().create(l);
        s.moveTo(2.5, 65, 0.5, 0, 0);
        s.setOwnerUUID(MC.player.getUUID());
        s.setBoundChest(CHEST);
        l.addFreshEntity(s);
        return s;
    }

    private static SentinelMenu open(ChestboundSentinelEntity s) {
        // Returns the server-side menu that the interaction opened on the player.
        assertTrue(s.interact(MC.player, InteractionHand.MAIN_HAND).consumesAction());
        return (SentinelMenu) MC.player.containerMenu;
    }

    /**
     * Puts the stack on the cursor, left-clicks the slot and returns what the cursor still holds.
     */
    private static ItemStack click(SentinelMenu m, ItemStack carried, int slot) {
        m.setCarried(carried);
        m.clicked(slot, 0, ClickType.PICKUP, MC.player);
        return m.getCarried();
    }

    private static void shift(SentinelMenu m, int slot) { m.clicked(slot, 0, ClickType.QUICK_MOVE, MC.player); }

    private static ItemStack filter0(ChestboundSentinelEntity s) { return s.getAdvancedFilter().get(0).getStack(); }

    private static Container chest() { return (Container) MC.player.level().getBlockEntity(CHEST); }

    private static List<ItemStack> drops(ChestboundSentinelEntity s) {
        return s.level().getEntitiesOfClass(ItemEntity.class, s.getBoundingBox()).stream().map(ItemEntity::getItem).toList();
    }

    private static void shows(AbstractWidget b, String label, int colour, String tip) {
        assertEquals(label, b.getMessage().getString());
        assertEquals(colour, b.getFGColor());
        assertEquals(Component.translatable("gui.chestboundsentinel." + tip).getString(), b.getTooltip().getMessage().getString());
    }

    @Test
    void ownerOpensMenuAndScreenAndClosingSavesFilter() {
        ChestboundSentinelEntity s = sentinel(true);
        SentinelMenu server = open(s);
        SentinelMenu client = assertInstanceOf(SentinelScreen.class, MC.screen).getMenu();
        assertNotSame(server, client);
        assertSame(s, client.getSentinel());
        assertEquals(73, client.slots.size());
        assertSame(s.getLureContainer(), client.slots.get(0).container);
        assertSame(chest(), client.slots.get(10).container);
        assertSame(MC.player.getInventory(), client.slots.get(37).container);
        // Clicking five diamonds into filter slot 1 leaves all five on the cursor, because the
        // filter takes a copy and not the items.
        assertEquals(5, click(server, new ItemStack(Items.DIAMOND, 5), 1).getCount());
        MC.player.closeContainer();
        // The sentinel's first filter entry holds one diamond, not five.
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND), filter0(s)));
    }

    @Test
    void screenButtonsSendActionsAndShowFlags() {
        ChestboundSentinelEntity s = sentinel(true);
        open(s);
        SentinelScreen screen = (SentinelScreen) MC.screen;
        s.getLureContainer().setItem(0, new ItemStack(Items.EMERALD_BLOCK));
        s.getAdvancedFilter().set(0, new FilterEntry(new ItemStack(Items.DIAMOND), FilterMode.TYPE));
        List<AbstractWidget> b = screen.renderables;
        // Presses each of the three toggles once, turning kill and lure off and baby kill on.
        for (int i = 1; i < 4; i++) ((Button) b.get(i)).onPress();
        assertFalse(s.isKillEnabled());
        assertFalse(s.isLureEnabled());
        assertTrue(s.isBabyKillEnabled());
        // The labels are checked after a render, so they reflect the new flags.
        screen.render(new GuiGraphics(), 0, 0, 0);
        // Each tooltip names what the next press does: kill is off, so the power tip reads
        // power_on.
        shows(b.get(1), "⏼", 0xFF5555, "power_on");
        shows(b.get(2), "l", 0x777777, "lure_on");
        shows(b.get(3), "B", 0xFFAA55, "babies_off");
        ((Button) b.get(0)).onPress();
        assertTrue(s.isRemoved());
        assertTrue(chest().getItem(0).is(Items.EMERALD_BLOCK));
        ItemStack core = drops(s).get(0);
        assertEquals(1, drops(s).size());
        assertTrue(core.is(ItemInit.SENTINEL_CORE_ITEM.get()));
        assertEquals(s.getAdvancedFilter(), core.get(ModDataComponents.SENTINEL_FILTER.get()));
    }

    @Test
    void lureSlotRefusesOtherItemsAndHoldsOne() {
        ChestboundSentinelEntity s = sentinel(true);
        SentinelMenu m = open(s);
        // Stone is refused: the cursor keeps all 3 and the lure slot stays empty.
        assertEquals(3, click(m, new ItemStack(Items.STONE, 3), 0).getCount());
        assertTrue(s.getLureItem().isEmpty());
        // Of 3 emerald blocks the slot takes one and the cursor keeps 2.
        assertEquals(2, click(m, new ItemStack(Items.EMERALD_BLOCK, 3), 0).getCount());
        assertTrue(ItemStack.matches(new ItemStack(Items.EMERALD_BLOCK), s.getLureItem()));
    }

    @Test
    void filterSlotClickCases() {
        ChestboundSentinelEntity s = sentinel(true);
        SentinelMenu m = open(s);
        click(m, new ItemStack(Items.DIAMOND), 1);
        // An empty cursor on a set filter slot clears the entry.
        click(m, ItemStack.EMPTY, 1);
        assertTrue(filter0(s).isEmpty());
        click(m, new ItemStack(Items.DIAMOND), 1);
        // A sentinel core clicked on a set filter slot also clears it and does not become the
        // filter.
        click(m, new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get()), 1);
        assertTrue(filter0(s).isEmpty());
        ItemStack bundle = new ItemStack(ItemInit.LURE_BUNDLE.get(), 2);
        bundle.set(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), List.of(new ItemStack(Items.COD)));
        // Both bundles stay on the cursor along with their contents, while the filter stores a
        // single-count copy that keeps the contents component.
        assertTrue(ItemStack.matches(bundle.copy(), click(m, bundle, 1)));
        assertTrue(ItemStack.matches(bundle.copyWithCount(1), filter0(s)));
    }

    @Test
    void shiftClickMovesBetweenContainerAndInventoryOnly() {
        ChestboundSentinelEntity s = sentinel(true);
        SentinelMenu m = open(s);
        chest().setItem(0, new ItemStack(Items.EMERALD_BLOCK, 10));
        // Menu slot 10 is chest slot 0; all ten blocks move to inventory index 8.
        shift(m, 10);
        assertTrue(chest().isEmpty());
        assertEquals(10, MC.player.getInventory().getItem(8).getCount());
        // Slot 72 holds those same ten blocks, so shifting them sends all ten back to the chest.
        shift(m, 72);
        // a valid lure, yet a player stack goes to the container only
        assertEquals(10, chest().getItem(0).getCount());
        assertTrue(s.getLureItem().isEmpty());
    }

    @Test
    void nonOwnerAndSneakingWithBlockPass() {
        ChestboundSentinelEntity s = sentinel(true);
        ServerPlayer other = TestWorld.player((ServerLevel) s.level());
        // A player who is not the owner gets PASS and no menu.
        assertEquals(InteractionResult.PASS, s.interact(other, InteractionHand.MAIN_HAND));
        MC.player.setShiftKeyDown(true);
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        // The owner also gets PASS while sneaking with a block in hand, and no screen opens.
        assertEquals(InteractionResult.PASS, s.interact(MC.player, InteractionHand.MAIN_HAND));
        assertNull(MC.screen);
        // an action sent by a player without the sentinel's menu open changes nothing
        MC.player = other;
        PacketDistributor.sendToServer(new SentinelActionPacket(s.getId(), SentinelActionPacket.Action.KILL));
        assertFalse(s.isRemoved());
    }

    @Test
    void withNoContainerShiftClickKeepsStackAndKillDropsLure() {
        ChestboundSentinelEntity s = sentinel(false);
        SentinelMenu m = open(s);
        MC.player.getInventory().setItem(9, new ItemStack(Items.STONE, 3));
        shift(m, 10);
        // Without a chest, the shift-click leaves all 3 stones at inventory index 9.
        assertEquals(3, MC.player.getInventory().getItem(9).getCount());
        s.getLureContainer().setItem(0, new ItemStack(Items.EMERALD_BLOCK));
        ((Button) MC.screen.renderables.get(0)).onPress();
        assertTrue(s.isRemoved());
        assertTrue(drops(s).stream().anyMatch(i -> i.is(Items.EMERALD_BLOCK)));
        assertTrue(drops(s).stream().anyMatch(i -> i.is(ItemInit.SENTINEL_CORE_ITEM.get())));
        // a client menu whose sentinel is not found still opens and renders its screen
        MC.setScreen(new SentinelScreen(new SentinelMenu(1, MC.player.getInventory(), -1), MC.player.getInventory(), Component.empty()));
        assertDoesNotThrow(() -> MC.screen.render(new GuiGraphics(), 0, 0, 0));
    }
}
