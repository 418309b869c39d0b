/*
 * Draws the sentinel menu and adds buttons that ask the server to kill the sentinel or toggle its
 * power, lure and baby settings. Each button only sends a SentinelActionPacket carrying the
 * sentinel's entity id. updateButtons restyles the three toggles every frame from the client-side
 * entity, so they follow whatever state the entity has there. Two public static flags record that
 * this screen is open and whether the hovered slot is a filter slot; init, renderTooltip and
 * removed set and clear them.
 */
package net.prinetia.chestboundsentinel.content.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;
import net.prinetia.chestboundsentinel.filter.FilterSlot;
import net.prinetia.chestboundsentinel.network.SentinelActionPacket;

public class SentinelScreen extends AbstractContainerScreen<SentinelMenu> {

    /**
     * Texture drawn by renderBg as the whole panel.
     */
    private static final ResourceLocation BACKGROUND_LOCATION =
            ResourceLocation.fromNamespaceAndPath("chestboundsentinel", "textures/gui/sentinel_storage.png");

    private Button powerToggleButton;
    private Button lureToggleButton;
    private Button babyToggleButton;

    /**
     * Set true in init and false in removed, so it is true only while this screen is open.
     */
    public static boolean isInVoidFilterScreen = false;

    /**
     * Recomputed on each renderTooltip call: true while the pointer is over a filter slot. Reset
     * in removed.
     */
    public static boolean IS_FILTER_TOOLTIP = false;

    public SentinelScreen(SentinelMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 198;
        this.imageHeight = 213;
        // 213 − 94 = 119, the same y at which renderLabels draws the player inventory title.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        // The four 16x16 buttons below sit at x+175 and y+40, +60, +80 and +100. Only the three
        // toggles are kept in fields, because updateButtons restyles them; the kill button's look
        // is fixed.
        super.init();
        // Set before the null check below, so the flag is also true for a screen built without
        // buttons.
        isInVoidFilterScreen = true;
        // A menu whose sentinel was not found on the client gets no buttons, since they act on it.
        if (menu.getSentinel() == null) return;
        // Kill button
        this.addRenderableWidget(
                Button.builder(
                                Component.literal("☠"),
                                btn -> PacketDistributor.sendToServer(
                                        new SentinelActionPacket(menu.getSentinel().getId(), SentinelActionPacket.Action.KILL)
                                )
                        )
                        .bounds(this.leftPos + 175, this.topPos + 40, 16, 16)
                        .tooltip(Tooltip.create(Component.translatable("gui.chestboundsentinel.kill_sentinel")))
                        .build()
        );

        // Sentinel Power toggle
        this.powerToggleButton = this.addRenderableWidget(
                Button.builder(
                                Component.literal("⏻"),
                                btn -> PacketDistributor.sendToServer(
                                        new SentinelActionPacket(menu.getSentinel().getId(), SentinelActionPacket.Action.TOGGLE_POWER)
                                )
                        )
                        .bounds(this.leftPos + 175, this.topPos + 60, 16, 16)
                        .tooltip(Tooltip.create(Component.empty()))
                        .build()
        );

        // Lure toggle
        this.lureToggleButton = this.addRenderableWidget(
                Button.builder(
                                Component.literal("L"),
                                btn -> PacketDistributor.sendToServer(
                                        new SentinelActionPacket(menu.getSentinel().getId(), SentinelActionPacket.Action.TOGGLE_LURE)
                                )
                        )
                        .bounds(this.leftPos + 175, this.topPos + 80, 16, 16)
                        .tooltip(Tooltip.create(Component.empty()))
                        .build()
        );

        // Baby toggle
        this.babyToggleButton = this.addRenderableWidget(
                Button.builder(
                                Component.literal("B"),
                                btn -> PacketDistributor.sendToServer(
                                        new SentinelActionPacket(menu.getSentinel().getId(), SentinelActionPacket.Action.TOGGLE_BABIES)
                                )
                        )
                        .bounds(this.leftPos + 175, this.topPos + 100, 16, 16)
                        .tooltip(Tooltip.create(Component.empty()))
                        .build()
        );
    }
    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        // updateButtons runs before super.render, so buttons are drawn in their current state. The
        // tooltip is drawn after super.render so it sits on top.
        updateButtons();
        super.render(gfx, mouseX, mouseY, partialTicks);
        this.renderTooltip(gfx, mouseX, mouseY);
    }

    /**
     * The null checks cover the case where init returned early without a sentinel, which also
     * keeps getSentinel() from being dereferenced then. With power enabled the button shows ⏻ in
     * green 0x55FF55 and its tooltip uses the power_down key, naming what a click would do.
     */
    private void updateButtons() {
        // Power Sync
        if (this.powerToggleButton != null) {
            boolean active = menu.getSentinel().isKillEnabled();
            this.powerToggleButton.setMessage(Component.literal(active ? "⏻" : "⏼"));
            this.powerToggleButton.setFGColor(active ? 0x55FF55 : 0xFF5555);
            this.powerToggleButton.setTooltip(Tooltip.create(active ? Component.translatable("gui.chestboundsentinel.power_down") : Component.translatable("gui.chestboundsentinel.power_on")));
        }

        // Lure Sync
        if (this.lureToggleButton != null) {
            // Same scheme for the lure: uppercase L in blue when enabled, lowercase l in grey when
            // off.
            boolean active = menu.getSentinel().isLureEnabled();
            this.lureToggleButton.setMessage(Component.literal(active ? "L" : "l"));
            this.lureToggleButton.setFGColor(active ? 0x55AAFF : 0x777777);
            this.lureToggleButton.setTooltip(Tooltip.create(active ? Component.translatable("gui.chestboundsentinel.lure_off") : Component.translatable("gui.chestboundsentinel.lure_on")));
        }

        // BABY BUTTON Sync
        if (this.babyToggleButton != null) {
            // Same scheme for babies: uppercase B in orange when enabled, lowercase b in grey when
            // off.
            boolean active = menu.getSentinel().isBabyKillEnabled();
            this.babyToggleButton.setMessage(Component.literal(active ? "B" : "b"));
            this.babyToggleButton.setFGColor(active ? 0xFFAA55 : 0x777777);
            this.babyToggleButton.setTooltip(Tooltip.create(active ? Component.translatable("gui.chestboundsentinel.babies_off") : Component.translatable("gui.chestboundsentinel.babies_on")));
        }
    }

    @Override
    protected void renderLabels(GuiGraphics gfx, int mouseX, int mouseY) {
        // All labels are drawn here at fixed panel offsets in dark grey without shadow. The
        // linked-chest label at y 41 sits above the chest rows at y 53, and the inventory title at
        // y 119 sits above the rows at y 131.
        gfx.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
        gfx.drawString(this.font, Component.translatable("gui.chestboundsentinel.lure"), 140, 6, 0x404040, false);
        gfx.drawString(this.font, Component.translatable("gui.chestboundsentinel.linked_chest"), 8, 41, 0x404040, false);
        gfx.drawString(this.font, this.playerInventoryTitle, 8, 119, 0x404040, false);
    }

    @Override
    public void removed() {
        super.removed();
        // Clears the static flags so they do not stay set after another screen opens.
        isInVoidFilterScreen = false;
        IS_FILTER_TOOLTIP = false;
    }

    @Override
    protected void renderTooltip(GuiGraphics gfx, int x, int y) {
        // Updated just before the base class draws the tooltip, so the flag matches the slot being
        // described.
        IS_FILTER_TOOLTIP = this.hoveredSlot instanceof FilterSlot;
        super.renderTooltip(gfx, x, y);
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTicks, int mouseX, int mouseY) {
        // Copies the texture region starting at (0, 0), 198 by 213 pixels, to the panel's top-left
        // corner.
        gfx.blit(BACKGROUND_LOCATION, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    public boolean isHoveringFilterSlot() {
        // Same test as the flag, but computed when called instead of at tooltip time.
        return this.hoveredSlot instanceof FilterSlot;
    }
}
