/*
 * Binds the core to a sentinel-linked container, then spends it to spawn an owned sentinel within
 * 10 blocks of that container. Clicking the container stores its position on the stack; clicking
 * any other block checks that the container still exists and is close enough, then builds the
 * sentinel with owner, bound container and any stored filter. State changes and messages happen on
 * the server only, while both sides return the same result. The client gets a custom item renderer
 * and a fixed two-line tooltip.
 */
package net.prinetia.chestboundsentinel.content.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.prinetia.chestboundsentinel.content.client.renderer.SentinelItemRenderer;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.filter.FilterList;
import net.prinetia.chestboundsentinel.init.BlockInit;
import net.prinetia.chestboundsentinel.init.ModEntities;
import net.prinetia.chestboundsentinel.util.ModDataComponents;

public class SentinelCoreItem extends Item {
    private static final int MAX_RANGE = 10;
    /**
     * Squared so it can be compared with a squared block distance without a square root.
     */
    private static final int MAX_RANGE_SQR = MAX_RANGE * MAX_RANGE;

    public SentinelCoreItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        if (player == null) return InteractionResult.PASS;
        ItemStack stack = context.getItemInHand();
        BlockPos clickedPos = context.getClickedPos();

        // Clicking a linked container always rebinds, replacing any earlier position, and never
        // spawns.
        if (level.getBlockState(clickedPos).getBlock() == BlockInit.SENTINEL_LINKED_CONTAINER.get()) {
            if (!level.isClientSide) {
                stack.set(ModDataComponents.BOUND_CHEST.get(), clickedPos);

                player.displayClientMessage(
                        Component.translatable("item_use.chestboundsentinel.sentinel_core.bound"),
                        true
                );
            }

            return InteractionResult.SUCCESS;
        }

        if (!stack.has(ModDataComponents.BOUND_CHEST.get())) return InteractionResult.PASS;
        BlockPos chestPos = stack.get(ModDataComponents.BOUND_CHEST.get());
        if (chestPos == null) return InteractionResult.PASS;

        // The stored position is checked again, because the container may have been broken or
        // replaced since binding.
        if (level.getBlockState(chestPos).getBlock() != BlockInit.SENTINEL_LINKED_CONTAINER.get()) {
            if (!level.isClientSide) {
                player.displayClientMessage(
                        Component.translatable("item_use.chestboundsentinel.sentinel_core.chest_missing"),
                        true
                );
            }

            return InteractionResult.SUCCESS;
        }

        // Squared distance between the two positions, for example 6 blocks on x and 8 on z give 36
        // + 64 = 100, which is still allowed.
        if (chestPos.distSqr(clickedPos) > MAX_RANGE_SQR) {
            if (!level.isClientSide) {
                player.displayClientMessage(
                        Component.translatable("item_use.chestboundsentinel.sentinel_core.too_far"),
                        true
                );
            }

            return InteractionResult.SUCCESS;
        }

        if (!level.isClientSide) {
            ChestboundSentinelEntity sentinel = ModEntities.SENTINEL.get().create(level);

            // When creation yields null, nothing spawns, the core is kept and no message is shown.
            if (sentinel != null) {
                // Centre of the clicked block's top face, for example a click at (4, 64, -2) gives
                // (4.5, 65.0, -1.5).
                double spawnX = clickedPos.getX() + 0.5;
                double spawnY = clickedPos.getY() + 1.0;
                double spawnZ = clickedPos.getZ() + 0.5;

                // Sneaking spawns the sentinel on top of the bound chest instead
                if (player.isShiftKeyDown()) {
                    // For a container at (10, 70, 3) this gives (10.5, 71.0, 3.5), and the level
                    // event plays at that block.
                    BlockPos above = chestPos.above();
                    spawnX = above.getX() + 0.5;
                    spawnY = above.getY();
                    spawnZ = above.getZ() + 0.5;

                    level.levelEvent(2003, above, 0);
                }

                // The sentinel faces the way the player faces, with level pitch.
                sentinel.moveTo(spawnX, spawnY, spawnZ, player.getYRot(), 0.0f);

                sentinel.setOwnerUUID(player.getUUID());
                sentinel.setBoundChest(chestPos);

                // A copy of the filter stored on the core carries over to the new sentinel.
                FilterList itemFilter = stack.get(ModDataComponents.SENTINEL_FILTER.get());
                if (itemFilter != null) {
                    sentinel.setAdvancedFilter(new FilterList(itemFilter.getEntries()));
                }

                // Owner, bound container and filter are set before the entity joins the level.
                level.addFreshEntity(sentinel);

                // Creative players keep the core, so one core can spawn any number of sentinels.
                if (!player.isCreative()) {
                    stack.shrink(1);
                }

                player.displayClientMessage(
                        Component.translatable("item_use.chestboundsentinel.sentinel_core.spawned"),
                        true
                );
            }
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return new SentinelItemRenderer(Minecraft.getInstance().getEntityModels());
            }
        });
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.chestboundsentinel.sentinel_core.tooltip1"));
        tooltipComponents.add(Component.translatable("tooltip.chestboundsentinel.sentinel_core.tooltip2"));
    }
}
