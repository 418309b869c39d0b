/*
 * Recharges greater awakening catalysts through lightning strikes. A catalyst item lying on the
 * ground that is struck directly is filled to the maximum charge at once. When a powered creeper
 * is struck, each catalyst lying near it and each catalyst in either hand of a nearby player gains
 * one charge, never going past the maximum.
 */
package net.prinetia.chestboundsentinel.content.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityStruckByLightningEvent;
import net.prinetia.chestboundsentinel.content.item.GreaterAwakeningCatalystItem;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.util.ModDataComponents;

@EventBusSubscriber(modid = "chestboundsentinel")
public class LightningChargeEvents {

    @SubscribeEvent
    public static void onLightningStrike(EntityStruckByLightningEvent event) {
        Level level = event.getEntity().level();
        // This is the block position of the struck entity; it centres both search boxes and is
        // where every sound below plays.
        BlockPos pos = event.getEntity().blockPosition();

        if (event.getEntity() instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.getItem();
            if (stack.is(ItemInit.GREATER_AWAKENING_CATALYST.get())) {
                // The charge is set rather than added, so a stack at 3 charges jumps straight to
                // MAX_CHARGES (10).
                stack.set(ModDataComponents.LIGHTNING_CHARGES.get(), GreaterAwakeningCatalystItem.MAX_CHARGES);
                level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, 1.5F);
                level.playSound(null, pos, SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.WEATHER, 2.0F, 1.0F);
            }
        }

        if (event.getEntity() instanceof Creeper creeper && creeper.isPowered()) {
            // The AABB of a block position is its 1×1×1 cube, so inflating it by 3 searches a
            // 7×7×7 box around the creeper.
            List<ItemEntity> nearbyItems = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(3.0),
                    e -> e.getItem().is(ItemInit.GREATER_AWAKENING_CATALYST.get()));

            for (ItemEntity item : nearbyItems) {
                ItemStack stack = item.getItem();
                // A stack without the component counts as 0 charges. Each strike adds one charge,
                // and a stack already at 10 is left unchanged and plays no sound.
                int charges = stack.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);
                if (charges < GreaterAwakeningCatalystItem.MAX_CHARGES) {
                    stack.set(ModDataComponents.LIGHTNING_CHARGES.get(), charges + 1);
                    level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 1.0F, 1.2F);
                }
            }

            // Players are searched in a wider 13×13×13 box, and both hands are checked, so a
            // player holding two catalysts charges both.
            List<Player> nearbyPlayers = level.getEntitiesOfClass(Player.class, new AABB(pos).inflate(6.0));
            for (Player player : nearbyPlayers) {
                for (InteractionHand hand : InteractionHand.values()) {
                    ItemStack held = player.getItemInHand(hand);
                    if (held.is(ItemInit.GREATER_AWAKENING_CATALYST.get())) {
                        int charges = held.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);
                        if (charges < GreaterAwakeningCatalystItem.MAX_CHARGES) {
                            held.set(ModDataComponents.LIGHTNING_CHARGES.get(), charges + 1);
                            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 1.0F, 1.2F);
                        }
                    }
                }
            }
        }
    }

}
