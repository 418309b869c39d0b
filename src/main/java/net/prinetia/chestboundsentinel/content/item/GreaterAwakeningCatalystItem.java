/*
 * Implements the catalyst, whose charge count lives in the LIGHTNING_CHARGES data component, from
 * 0 up to MAX_CHARGES. Hitting a powered creeper with it drains the creeper's charge into the
 * stack, and use spends one charge to strike real lightning at the block the player looks at, up
 * to 64 blocks away. useOn on a sentinel core needs at least one charge and a valid ritual
 * structure, then places a visual-only bolt and asks the core to awaken. The stack glints only
 * when full, and lightning damage is refused.
 */
package net.prinetia.chestboundsentinel.content.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.prinetia.chestboundsentinel.content.blockentity.SentinelCoreBlockEntity;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import net.prinetia.chestboundsentinel.util.RitualStructureValidator;

public class GreaterAwakeningCatalystItem extends Item {
    /**
     * This is the upper bound for charges; the creeper and lightning recharge paths stop adding
     * once a stack reaches it.
     */
    public static final int MAX_CHARGES = 10;

    public GreaterAwakeningCatalystItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();

        if (player == null) return InteractionResult.PASS;

        BlockEntity be = level.getBlockEntity(pos);

        if (be instanceof SentinelCoreBlockEntity core) {
            // The charge check, the structure check and the bolt happen only on the server; the
            // client returns SUCCESS for any click on a core.
            if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
                int charges = stack.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);
                if (charges <= 0) {
                    level.playSound(null, pos, SoundEvents.CANDLE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 0.5F);
                    player.displayClientMessage(Component.translatable("item_use.chestboundsentinel.catalyst_empty"), true);
                    // An empty catalyst fails, while a failed structure check below still returns
                    // SUCCESS after its fizzle message.
                    return InteractionResult.FAIL;
                }

                boolean valid = RitualStructureValidator.isValid(serverLevel, pos);

                if (!valid) {
                    level.playSound(null, pos, SoundEvents.CANDLE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 0.5F);
                    player.displayClientMessage(Component.translatable("item_use.chestboundsentinel.catalyst_fizzles"), true);
                    return InteractionResult.SUCCESS;
                }

                LightningBolt bolt = new LightningBolt(EntityType.LIGHTNING_BOLT, level);
                bolt.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                // The bolt is visual only, so the one marking the ritual deals no damage and
                // starts no fire.
                bolt.setVisualOnly(true);
                level.addFreshEntity(bolt);

                core.tryAwaken();
                player.displayClientMessage(Component.translatable("item_use.chestboundsentinel.catalyst_surges"), true);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        int charges = stack.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);

        if (charges <= 0) {
            level.playSound(null, player.blockPosition(), SoundEvents.CANDLE_EXTINGUISH, SoundSource.PLAYERS, 1.0F, 0.5F);
            return InteractionResultHolder.fail(stack);
        }

        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
        if (hit.getType() == HitResult.Type.BLOCK) {
            BlockPos pos = hit.getBlockPos();

            // Clicks on a core are left to useOn, so this path passes, never strikes a core and
            // spends no charge.
            if (level.getBlockEntity(pos) instanceof SentinelCoreBlockEntity) {
                return InteractionResultHolder.pass(stack);
            }

            if (!level.isClientSide) {
                LightningBolt bolt = new LightningBolt(EntityType.LIGHTNING_BOLT, level);
                bolt.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                bolt.setVisualOnly(false);
                level.addFreshEntity(bolt);

                // Each bolt spends one charge; charges was checked above to be at least 1, so the
                // count never drops below 0.
                stack.set(ModDataComponents.LIGHTNING_CHARGES.get(), charges - 1);
            }
            return InteractionResultHolder.success(stack);
        }
        // When the ray hits no block within 64 blocks, the use passes and no charge is spent.
        return InteractionResultHolder.pass(stack);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The glint appears only at a full 10 charges; 9 shows none.
        return stack.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0) >= MAX_CHARGES;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        int charges = stack.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);
        // The current count and MAX_CHARGES are passed as the two translation arguments.
        tooltip.add(Component.translatable("tooltip.chestboundsentinel.charges", charges, MAX_CHARGES).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.chestboundsentinel.recharge_lightning").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.chestboundsentinel.recharge_creeper").withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Casts a ray from the player's eyes along the look direction for 64 blocks, against block
     * outline shapes. At yaw 0 and pitch 0, yawCos = cos(-π) = -1, yawSin ≈ 0 and pitchCos = -1,
     * so the look vector is (0, 0, 1), facing +Z. At pitch 90 (looking straight down), lookY = -1
     * and pitchCos = 0, which gives (0, -1, 0).
     */
    public static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        float pitch = player.getXRot();
        float yaw = player.getYRot();
        Vec3 eye = player.getEyePosition();
        float yawCos = (float) Math.cos(-yaw * ((float) Math.PI / 180F) - (float) Math.PI);
        float yawSin = (float) Math.sin(-yaw * ((float) Math.PI / 180F) - (float) Math.PI);
        float pitchCos = (float) -Math.cos(-pitch * ((float) Math.PI / 180F));
        float lookY = (float) Math.sin(-pitch * ((float) Math.PI / 180F));
        float lookX = yawSin * pitchCos;
        float lookZ = yawCos * pitchCos;
        double distance = 64.0;
        Vec3 reach = eye.add(lookX * distance, lookY * distance, lookZ * distance);
        return level.clip(new ClipContext(eye, reach, ClipContext.Block.OUTLINE, fluidMode, player));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only a powered creeper hit by a catalyst that is not yet full takes this branch; any
        // other hit is handled normally by super.
        if (target instanceof Creeper creeper && creeper.isPowered()) {
            int currentCharges = stack.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);
            if (currentCharges < MAX_CHARGES) {
                Level level = target.level();
                if (!level.isClientSide) {
                    // Strip the creeper's charge by rewriting its saved data
                    CompoundTag tag = new CompoundTag();
                    creeper.saveWithoutId(tag);
                    tag.putBoolean("powered", false);
                    creeper.load(tag);

                    // A drained creeper adds one charge, so 9 becomes 10, after which this branch
                    // is skipped.
                    stack.set(ModDataComponents.LIGHTNING_CHARGES.get(), currentCharges + 1);
                    level.playSound(null, target.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.PLAYERS, 1.0F, 2.0F);
                    ((ServerLevel) level).sendParticles(ParticleTypes.ELECTRIC_SPARK, target.getX(), target.getY() + 1.0, target.getZ(), 20, 0.2, 0.2, 0.2, 0.1);
                }
                // This returns true without calling super, so the normal hurtEnemy handling is
                // skipped for this hit; on the client it returns true without changing anything.
                return true;
            }
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
        // Lightning never damages the stack, so a dropped catalyst can take the strike that
        // LightningChargeEvents turns into a full charge.
        if (source.is(DamageTypes.LIGHTNING_BOLT)) {
            return false;
        }
        return super.canBeHurtBy(stack, source);
    }
}
