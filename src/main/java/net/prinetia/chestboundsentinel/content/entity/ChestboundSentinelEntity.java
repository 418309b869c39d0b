/*
 * A stationary, invulnerable entity tied to one storage block. On each server tick it pulls nearby
 * dropped items into that storage, lures mobs with the item in its one-slot lure container, hands
 * mob killing to SentinelKiller, deletes experience orbs and draws lightning. The bound position
 * lives in a server-side field and in a synced copy, which is what the client reads. The lure
 * stack lives in both synced data and lureContainer, and each one updates the other. The on/off
 * toggles are synced values, the void filter is a data attachment, and all of them are written to
 * and restored from NBT.
 */
package net.prinetia.chestboundsentinel.content.entity;

import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.prinetia.chestboundsentinel.content.client.SentinelMenu;
import net.prinetia.chestboundsentinel.content.item.GreaterAwakeningCatalystItem;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.content.logic.SentinelKiller;
import net.prinetia.chestboundsentinel.content.lure.LureRegistry;
import net.prinetia.chestboundsentinel.filter.FilterList;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.init.ModAttachments;
import net.prinetia.chestboundsentinel.util.ModDataComponents;

/**
 * Although it extends LivingEntity, the overrides at the end of the class cancel movement,
 * pushing, gravity, fluid effects and damage, so the entity stays where it was placed.
 */
public class ChestboundSentinelEntity extends LivingEntity {
    /**
     * Only the player with this UUID can open the menu in interact. While it is null, every
     * interaction passes and getOwnerPlayer returns null.
     */
    private UUID ownerUUID;
    /**
     * Five slots. While any slot is empty, hasAnyStorageCapacity reports true before it looks at
     * the bound storage. Saved under "Buffer".
     */
    private final SimpleContainer internalInventory = new SimpleContainer(5);
    /**
     * Guards the lure and kill steps in tick. Both run only while this is false.
     */
    private boolean dying = false;
    private boolean chestMissing = false;
    @Nullable private UUID storageUuid;
    /**
     * Counts server ticks up to 100 and then resets, so the wide item sweep runs once every 100
     * ticks.
     */
    private int scanTimer = 0;
    /**
     * The server's source of truth for the binding. On the client, getBoundChestPos reads
     * CHEST_POS instead, so this field only matters on the server. It is null until setBoundChest
     * is called or a save is loaded.
     */
    @Nullable private BlockPos boundChestPos;
    private boolean lastChannelingTrident = false;
    private boolean sleeping = false;

    /**
     * Synced lure stack. It is kept equal to slot 0 of lureContainer, so client rendering and
     * server logic see the same item.
     */
    private static final EntityDataAccessor<ItemStack> LURE = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.ITEM_STACK);
    /**
     * Kept between 0 and 1 by tick. With the catalyst it rises 0.01 per tick, so it goes from
     * empty to full in 100 ticks. Without the catalyst it falls 0.02 per tick, so it drains from
     * full in 50 ticks.
     */
    private static final EntityDataAccessor<Float> AWAKENING_PROGRESS = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> KILL_ENABLED = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Defaults to BlockPos.ZERO, which tick and collectItems treat as "no chest bound".
     */
    private static final EntityDataAccessor<BlockPos> CHEST_POS = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.BLOCK_POS);
    /**
     * When this value changes, clients reload cachedFilterList from the filter attachment.
     */
    private static final EntityDataAccessor<Integer> FILTER_SYNC = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> IS_POWERED = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> LURE_ENABLED = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> KILL_BABIES = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced copy of collectionAnimationTicks, so getCollectionScale can run on the client.
     */
    private static final EntityDataAccessor<Integer> ANIM_TICKS = SynchedEntityData.defineId(ChestboundSentinelEntity.class, EntityDataSerializers.INT);

    /**
     * Saved and loaded as the "Filter" NBT list. Item matching in this class uses the advanced
     * filter attachment, not this list.
     */
    private List<ItemStack> filter = new ArrayList<>();
    private FilterList cachedFilterList = new FilterList();
    /**
     * Set to 40 when a sweep starts, then lowered by one each tick down to 0.
     */
    private int collectionAnimationTicks = 0;

    public Container getLureContainer() {
        return lureContainer;
    }

    /**
     * Slot 0 is the lure. setChanged copies it into the synced LURE value, and onSyncedDataUpdated
     * copies it back only when the stacks differ, so the two copies settle instead of rewriting
     * each other.
     */
    private final SimpleContainer lureContainer = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            ChestboundSentinelEntity.this.setLureItem(this.getItem(0));
        }
    };

    public void setLureItem(ItemStack stack) {
        this.entityData.set(LURE, stack);
    }

    public ItemStack getLureItem() {
        return this.entityData.get(LURE);
    }

    /**
     * Runs on both sides whenever a synced value changes. Each key check below handles one value.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (LURE.equals(key)) {
            ItemStack networkStack = this.entityData.get(LURE);
            ItemStack localStack = lureContainer.getItem(0);

            // The matches check stops a network update from overwriting the container with an
            // equal stack.
            if (!ItemStack.matches(networkStack, localStack)) {
                lureContainer.setItem(0, networkStack);
            }
        }

        if (key.equals(FILTER_SYNC)) {
            // Only the client refreshes its cached filter. The server reads the attachment
            // directly through getAdvancedFilter.
            if (this.level().isClientSide) {
                this.cachedFilterList = this.getData(ModAttachments.SENTINEL_FILTER.get());
            }
        }

        if (KILL_ENABLED.equals(key)) {
            // Plays only on the client as feedback for the toggle: a beacon activation at pitch
            // 1.5 when killing turns on, and a quieter, low anvil landing when it turns off.
            if (this.level().isClientSide) {
                if (this.isKillEnabled()) {
                    this.level().playLocalSound(
                            this.getX(), this.getY(), this.getZ(),
                            SoundEvents.BEACON_ACTIVATE,
                            this.getSoundSource(), 1.0f, 1.5f, false
                    );
                } else {
                    this.level().playLocalSound(
                            this.getX(), this.getY(), this.getZ(),
                            SoundEvents.ANVIL_LAND,
                            this.getSoundSource(), 0.5f, 0.6f, false
                    );
                }
            }
        }
    }

    /**
     * noPhysics lets the entity overlap blocks. Each new entity starts with an empty FilterList
     * attachment.
     */
    public ChestboundSentinelEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.setData(ModAttachments.SENTINEL_FILTER.get(), new FilterList());
    }

    /**
     * Only maximum health is added on top of the base living attributes, at 20.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D);
    }

    /**
     * Defaults for a new entity: killing, luring and power are on, babies are spared, and the
     * chest position is the ZERO "unbound" marker.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LURE, ItemStack.EMPTY);
        builder.define(AWAKENING_PROGRESS, 0.0f);
        builder.define(KILL_ENABLED, true);
        builder.define(CHEST_POS, BlockPos.ZERO);
        builder.define(FILTER_SYNC, 0);
        builder.define(IS_POWERED, true);
        builder.define(LURE_ENABLED, true);
        builder.define(KILL_BABIES, false);
        builder.define(ANIM_TICKS, 0);
    }

    /**
     * Works only on the server. It returns null when no owner is set, on the client, or when the
     * owner is not in the server's player list.
     */
    public Player getOwnerPlayer() {
        if (this.ownerUUID == null) return null;
        if (this.level().isClientSide) return null;
        return this.level().getServer().getPlayerList().getPlayer(ownerUUID);
    }

    public void setOwnerUUID(UUID uuid) {
        this.ownerUUID = uuid;
    }

    public UUID getOwnerUUID() { return this.ownerUUID; }

    public boolean isKillEnabled() {
        return this.entityData.get(KILL_ENABLED);
    }

    public void setKillEnabled(boolean value) {
        this.entityData.set(KILL_ENABLED, value);
    }

    public boolean isLureEnabled() {
        return this.entityData.get(LURE_ENABLED);
    }

    public void setLureEnabled(boolean value) {
        this.entityData.set(LURE_ENABLED, value);
    }

    public boolean isBabyKillEnabled() {
        return this.entityData.get(KILL_BABIES);
    }

    public void setBabyKillEnabled(boolean value) {
        this.entityData.set(KILL_BABIES, value);
    }

    public float getAwakeningProgress() {
        return this.entityData.get(AWAKENING_PROGRESS);
    }

    public void setAwakeningProgress(float f) {
        this.entityData.set(AWAKENING_PROGRESS, f);
    }

    /**
     * Writes both the server field and the synced copy, so client menus and renderers see the new
     * binding.
     */
    public void setBoundChest(BlockPos pos) {
        this.boundChestPos = pos;
        this.entityData.set(CHEST_POS, pos);
    }

    /**
     * The client has no boundChestPos field value, so it reads the synced position, which is ZERO
     * when unbound. The server returns its field, which may be null.
     */
    public BlockPos getBoundChestPos() {
        if (this.level().isClientSide) {
            return this.entityData.get(CHEST_POS);
        }
        return this.boundChestPos;
    }

    /**
     * Copies the list itself, so later changes to the caller's list have no effect here. The
     * stacks inside are shared, not copied.
     */
    public void setFilter(List<ItemStack> list) {
        this.filter = new ArrayList<>(list);
    }

    public FilterList getAdvancedFilter() {
        return this.getData(ModAttachments.SENTINEL_FILTER.get());
    }

    public void setAdvancedFilter(FilterList list) {
        this.setData(ModAttachments.SENTINEL_FILTER.get(), list);
    }

    /**
     * Deletes the item entity outright when its stack matches the advanced filter. Stacks that do
     * not match are left alone.
     */
    private void processItem(ItemEntity itemEntity) {
        ItemStack stack = itemEntity.getItem();

        if (this.getAdvancedFilter().matches(stack)) {
            itemEntity.discard();
        }
    }

    /**
     * Checks run in order. Sneaking with a block item passes first, so the block can still be
     * placed. A non-owner passes. An owner with an empty hand who is not sneaking opens the filter
     * menu.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack playerStack = player.getItemInHand(hand);
        if (player.isShiftKeyDown() && playerStack.getItem() instanceof BlockItem) {
            return InteractionResult.PASS;
        }

        if (!player.getUUID().equals(ownerUUID)) {
            return InteractionResult.PASS;
        }

        if (!player.isShiftKeyDown() && playerStack.isEmpty()) {
            if (player instanceof ServerPlayer serverPlayer) {
                // The menu is opened only on the server. The extra buffer carries this entity's
                // network id, so the client-side menu can find the same entity.
                serverPlayer.openMenu(
                        new SimpleMenuProvider(
                                (id, inv, p) -> new SentinelMenu(
                                        id,
                                        inv,
                                        this.getId()
                                ),
                                Component.literal("Sentinel void filter")
                        ),

                        buf -> buf.writeInt(this.getId())
                );
            }

            // SUCCESS on the client and CONSUME on the server, so the hand swings once and the
            // click is not passed on.
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        return InteractionResult.PASS;
    }

    @Override
    public void tick() {
        super.tick();
        this.setDeltaMovement(0, 0, 0);
        this.setNoGravity(true);

        // Counts the sweep animation down and mirrors each value into ANIM_TICKS. For example, 40
        // becomes 39 on the next tick.
        if (this.collectionAnimationTicks > 0) {
            collectionAnimationTicks--;
            this.entityData.set(ANIM_TICKS, this.collectionAnimationTicks);
        }

        if (!level().isClientSide) {
            this.scanTimer++;

            // Every 100 ticks: if killing is on, at least one item lies within 30 blocks, and some
            // storage space remains, every item in that range is sent to storage.
            if (this.scanTimer >= 100) {
                this.scanTimer = 0;

                if (this.isKillEnabled() && detectItemsInArea()) {
                    if (this.hasAnyStorageCapacity()) {
                        triggerDetachedCollection();
                    }
                }
            }

            ItemStack lure = this.getLureItem();
            float progress = this.getAwakeningProgress();

            // With the catalyst, progress rises, and during a thunderstorm with open sky above,
            // each tick has a 1 in 1000 chance of summoning lightning onto the entity.
            if (lure.is(ItemInit.GREATER_AWAKENING_CATALYST.get())) {
                this.setAwakeningProgress(Math.min(1.0f, progress + 0.01f));
                if (this.level().isThundering()) {
                    if (this.level().canSeeSky(this.blockPosition())) {
                        if (this.random.nextInt(1000) == 0) {
                            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(this.level());
                            if (bolt != null) {
                                bolt.moveTo(Vec3.atBottomCenterOf(this.blockPosition()));
                                this.level().addFreshEntity(bolt);
                            }
                        }
                    }
                }
            } else {
                this.setAwakeningProgress(Math.max(0.0f, progress - 0.02f));
            }

            // A separate lightning path, driven by the Channeling level of a lure bundle.
            this.attractStormLightning();

            BlockPos pos = this.getBoundChestPos();

            // If the bound block is neither a Container block entity nor an item-handler
            // capability, killing is turned off once, with a deactivation sound. Nothing here
            // turns it back on.
            if (pos != null && !pos.equals(BlockPos.ZERO)) {
                boolean isValidContainer = (this.level().getBlockEntity(pos) instanceof Container) ||
                        (this.level().getCapability(Capabilities.ItemHandler.BLOCK, pos, null) != null);

                if (!isValidContainer) {
                    if (this.isKillEnabled()) {
                        this.setKillEnabled(false);
                        this.level().playSound(null, this.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.NEUTRAL, 1.0f, 1.0f);
                    }
                }
            }

            // Mobs are lured only while storage space remains and a lure item is present and
            // enabled.
            if (!dying) {
                if (this.hasAnyStorageCapacity()) {
                    if (this.isLureEnabled() && !lure.isEmpty()) {
                        this.attractMobs();
                    }
                }
            }

            // Items are collected before mobs are killed. Capacity and the kill toggle are checked
            // again because collecting can fill the storage.
            if (this.isKillEnabled() && !dying) {
                this.collectItems();

                if (this.hasAnyStorageCapacity() && this.isKillEnabled()) {
                    SentinelKiller.killNearbyMobs(this);
                }
            }

            // Runs on every server tick, whatever the toggles are.
            this.voidExperience();
        }
    }

    /**
     * Always returns false, so no damage source hurts the entity. A Channeling trident during a
     * thunderstorm only sets lastChannelingTrident.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!this.level().isClientSide && source.getDirectEntity() instanceof ThrownTrident trident) {
            if (this.level().isThundering()) {
                ItemStack tridentStack = trident.getPickupItemStackOrigin();

                Holder<Enchantment> channeling = this.level().registryAccess()
                        .registryOrThrow(Registries.ENCHANTMENT)
                        .getHolderOrThrow(Enchantments.CHANNELING);

                if (EnchantmentHelper.getItemEnchantmentLevel(channeling, tridentStack) > 0) {
                    lastChannelingTrident = true;

                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Each lightning hit while the catalyst is the lure adds one charge, up to
     * GreaterAwakeningCatalystItem.MAX_CHARGES. At the cap, the hit produces no extra sparks or
     * sound.
     */
    @Override
    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        super.thunderHit(level, lightning);

        ItemStack lure = this.getLureItem();
        if (lure.is(ItemInit.GREATER_AWAKENING_CATALYST.get())) {
            // Charges are read from and written to the stack returned by getLureItem. A missing
            // component counts as 0.
            int charges = lure.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0);
            if (charges < GreaterAwakeningCatalystItem.MAX_CHARGES) {
                lure.set(ModDataComponents.LIGHTNING_CHARGES.get(), charges + 1);
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK, this.getX(), this.getY() + 1.0, this.getZ(), 20, 0.2, 0.2, 0.2, 0.1);
                level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.HOSTILE, 3.0f, 0.8f);
            }
        }
    }

    /**
     * Gives 0 when idle. Otherwise it gives sin(ticks/40 × π), which rises and falls as ticks
     * count down from 40: 40 gives 0, 30 gives about 0.71, 20 gives 1, and 10 gives about 0.71.
     */
    public float getCollectionScale() {
        int ticks = this.entityData.get(ANIM_TICKS);

        if (ticks <= 0) {
            return 0.0f;
        }

        return (float) Math.sin((ticks / 40.0f) * Math.PI);
    }

    /**
     * Only a lure bundle can carry these enchantments. Any other lure, including the catalyst,
     * reports none.
     */
    private boolean hasLureEnchantment(Holder<Enchantment> enchantment) {
        ItemStack lure = this.getLureItem();

        if (!lure.is(ItemInit.LURE_BUNDLE.get())) return false;

        return LureBundleItem.getEnchants(lure).getLevel(enchantment) > 0;
    }

    private int getLureEnchantmentLevel(Holder<Enchantment> enchantment) {
        ItemStack lure = this.getLureItem();
        if (!lure.is(ItemInit.LURE_BUNDLE.get())) return 0;

        return LureBundleItem.getEnchants(lure).getLevel(enchantment);

    }

    /**
     * Resets every damaged item in the bound storage to full durability. The item-handler
     * capability is tried first: each damaged slot is replaced with a repaired copy, and the
     * method returns without checking for a Container.
     */
    private void repairBoundStorageItems() {
        if (this.boundChestPos == null) return;

        var handler = this.level().getCapability(Capabilities.ItemHandler.BLOCK, this.boundChestPos, null);
        if (handler instanceof IItemHandlerModifiable modifiable) {

            for (int i = 0; i < modifiable.getSlots(); i++) {
                ItemStack slot = modifiable.getStackInSlot(i);

                if (!slot.isEmpty() && slot.isDamaged()) {
                    ItemStack repaired = slot.copy();
                    repaired.setDamageValue(0);

                    modifiable.setStackInSlot(i, repaired);
                }
            }

            return;
        }

        // Fallback for plain containers: stacks are repaired in place and the container is marked
        // changed each time.
        BlockEntity be = this.level().getBlockEntity(this.boundChestPos);
        if (be instanceof Container container) {

            for (int i = 0; i < container.getContainerSize(); i++) {
                ItemStack slot = container.getItem(i);

                if (!slot.isEmpty() && slot.isDamaged()) {
                    slot.setDamageValue(0);
                    container.setChanged();
                }
            }
        }
    }

    /**
     * Inserts a copy of the stack into the bound storage. Whatever does not fit is dropped as an
     * item entity half a block above this entity. An empty stack does nothing.
     */
    public void storeOrDropItem(ItemStack stack) {
        if (stack.isEmpty()) return;

        ItemStack remainder = insertIntoBoundStorage(stack.copy());
        if (!remainder.isEmpty()) {
            this.level().addFreshEntity(
                    new ItemEntity(
                            this.level(),
                            this.getX(),
                            this.getY() + 0.5,
                            this.getZ(),
                            remainder
                    )
            );
        }
    }

    /**
     * Scans a box reaching radius blocks sideways, 6 down and 12 up. For radius 16 that is 33 × 19
     * × 33 = 20,691 positions. It returns the nearest lightning rod by squared distance, with ties
     * keeping the first one found.
     */
    private BlockPos findNearbyLightningRod(int radius) {
        BlockPos center = this.blockPosition();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-radius, -6, -radius),
                center.offset(radius, 12, radius))) {
            if (!this.level().getBlockState(pos).is(Blocks.LIGHTNING_ROD)) continue;

            double distance = pos.distSqr(center);
            if (distance < bestDistance) {
                bestDistance = distance;
                // betweenClosed hands out one reused mutable position, so the best match must be
                // copied with immutable before the loop moves it.
                best = pos.immutable();
            }
        }

        return best;
    }

    /**
     * During thunder, a lure bundle with Channeling level L calls lightning on a given tick with
     * chance 1 in max(120, 900 − 180L). That is 1 in 720 at level 1, 1 in 360 at level 3, and 1 in
     * 120 from level 5 up.
     */
    private void attractStormLightning() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        if (!serverLevel.isThundering()) return;

        Holder<Enchantment> channeling = serverLevel.registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.CHANNELING);

        int level = this.getLureEnchantmentLevel(channeling);
        if (level <= 0) return;

        if (this.random.nextInt(Math.max(120, 900 - (level * 180))) != 0) return;

        // A lightning rod within 16 blocks takes the strike. Without one, the strike lands on the
        // entity only if it can see the sky.
        BlockPos rodPos = this.findNearbyLightningRod(16);
        BlockPos strikePos = rodPos != null ? rodPos : this.blockPosition();
        if (rodPos == null && !serverLevel.canSeeSky(this.blockPosition())) return;

        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(serverLevel);
        if (bolt == null) return;

        // The bolt spawns one block above the target position.
        bolt.moveTo(Vec3.atBottomCenterOf(strikePos.above()));
        serverLevel.addFreshEntity(bolt);
    }

    /**
     * True for the three water spawn categories, and for any Squid whatever its category.
     */
    private boolean isAquaticMob(Mob mob) {
        return switch (mob.getType().getCategory()) {
            case WATER_CREATURE, WATER_AMBIENT, UNDERGROUND_WATER_CREATURE -> true;
            default -> mob instanceof Squid;
        };
    }

    /**
     * The chance is 0.14 × level: level 1 gives 14%, and level 3 gives 42%. A roll of 0 to 5 then
     * picks the reward. Rolls 1 to 4 give the named items, and both 0 and 5 give paper, so paper
     * has a 2-in-6 share.
     */
    public void grantLuckOfTheSeaLoot(int enchantLevel) {
        if (!(this.level() instanceof ServerLevel serverLevel) || enchantLevel <= 0) return;

        if (this.random.nextFloat() >= 0.14f * enchantLevel) return;

        int roll = this.random.nextInt(6);
        ItemStack reward;
        if (roll == 1) {
            reward = new ItemStack(Items.NAME_TAG);
        } else if (roll == 2) {
            reward = new ItemStack(Items.LEATHER_BOOTS);
        } else if (roll == 3) {
            reward = new ItemStack(Items.IRON_NUGGET);
        } else if (roll == 4) {
            reward = new ItemStack(Items.STICK);
        } else {
            reward = new ItemStack(Items.PAPER);
        }

        this.storeOrDropItem(reward);
    }

    /**
     * True if any item entity lies within 30 blocks of the bounding box.
     */
    private boolean detectItemsInArea() {
        AABB area = this.getBoundingBox().inflate(30.0);

        return !this.level().getEntitiesOfClass(ItemEntity.class, area).isEmpty();
    }

    /**
     * The animation starts before the chest check, so it plays even when nothing is bound. Unlike
     * collectItems, this sweep does not consult the void filter, so matching items are stored
     * rather than deleted.
     */
    private void triggerDetachedCollection() {
        this.collectionAnimationTicks = 40;

        AABB area = this.getBoundingBox().inflate(30.0);
        List<ItemEntity> items = this.level().getEntitiesOfClass(ItemEntity.class, area);

        BlockPos chestPos = this.getBoundChestPos();
        if (chestPos == null) return;

        for (ItemEntity item : items) {
            ItemStack stack = item.getItem();

            if (stack.is(ItemInit.SENTINEL_CORE_ITEM.get())) continue;

            // Items are moved to the entity before insertion, so any remainder that did not fit
            // waits beside it.
            item.setPos(this.getX(), this.getY() + 0.5, this.getZ());

            ItemStack remainder = insertIntoBoundStorage(stack.copy());
            if (remainder.isEmpty()) {
                item.discard();
            } else {
                item.setItem(remainder);
            }
        }

        this.level().playSound(null, this.blockPosition(), SoundEvents.PHANTOM_FLAP, SoundSource.NEUTRAL, 1.0f, 1.2f);
    }

    /**
     * Needs a Container block entity at a non-ZERO position. An item-handler capability alone is
     * not enough here. It works within 5 blocks: items matching the filter are deleted, and the
     * rest go through insertIntoChest.
     */
    private void collectItems() {
        BlockPos pos = this.getBoundChestPos();

        if (pos == null || pos.equals(BlockPos.ZERO)) return;

        BlockEntity be = this.level().getBlockEntity(pos);
        if (!(be instanceof Container)) {
            return;
        }

        AABB area = this.getBoundingBox().inflate(5.0, 5.0, 5.0);
        List<ItemEntity> items = this.level().getEntitiesOfClass(ItemEntity.class, area);

        FilterList advancedFilter = this.getAdvancedFilter();

        for (ItemEntity item : items) {
            ItemStack stack = item.getItem();

            if (stack.is(ItemInit.SENTINEL_CORE_ITEM.get())) continue;

            if (advancedFilter.matches(stack)) {
                item.discard();
            } else {
                // Keep whatever did not fit so partially merged stacks are not duplicated
                ItemStack remaining = stack.copy();
                // insertIntoChest shrinks remaining as it merges, so a partial result leaves only
                // the leftover on the ground.
                if (insertIntoChest(remaining)) {
                    item.discard();
                } else {
                    item.setItem(remaining);
                }
            }
        }
    }

    /**
     * Walks the slots in order. The first empty slot takes whatever is left of the stack. Matching
     * slots are topped up to the item's own maximum stack size. For example, 40 cobblestone meets
     * a slot holding 50: 14 move, 26 remain, and the next empty slot takes those 26, so the method
     * returns true.
     */
    private boolean insertIntoChest(ItemStack stack) {
        if (this.boundChestPos == null) return false;

        BlockEntity be = this.level().getBlockEntity(this.boundChestPos);

        if (be instanceof Container chest) {
            for (int i = 0; i < chest.getContainerSize(); i++) {
                ItemStack slot = chest.getItem(i);

                if (slot.isEmpty()) {
                    chest.setItem(i, stack.copy()); chest.setChanged(); return true;
                }

                if (ItemStack.isSameItemSameComponents(slot, stack)) {
                    int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    if (move > 0) {
                        slot.grow(move); stack.shrink(move);

                        if (stack.isEmpty()) {
                            chest.setChanged();
                            return true;
                        }
                    }
                }
            }

            // Reached when no slot finished the job; the stack may have been partly merged, so the
            // chest is marked changed and the caller must keep the shrunk stack, not the original.
            chest.setChanged();
            return stack.isEmpty();
        }

        return false;
    }

    /**
     * Returns the part that did not fit. The capability path uses
     * ItemHandlerHelper.insertItemStacked. The Container fallback uses the same slot walk as
     * insertIntoChest. The stack passed in may be shrunk, so callers hand over copies.
     */
    private ItemStack insertIntoBoundStorage(ItemStack stack) {
        if (this.boundChestPos == null || stack.isEmpty()) return stack;

        var handler = this.level().getCapability(Capabilities.ItemHandler.BLOCK, this.boundChestPos, null);
        if (handler != null) {
            return ItemHandlerHelper.insertItemStacked(handler, stack, false);
        }

        BlockEntity be = this.level().getBlockEntity(this.boundChestPos);
        if (!(be instanceof Container chest)) return stack;

        for (int i = 0; i < chest.getContainerSize(); i++) {
            ItemStack slot = chest.getItem(i);
            if (slot.isEmpty()) {
                chest.setItem(i, stack.copy());
                chest.setChanged();

                return ItemStack.EMPTY;
            }

            if (ItemStack.isSameItemSameComponents(slot, stack)) {
                int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                if (move > 0) {
                    slot.grow(move);
                    stack.shrink(move);
                    if (stack.isEmpty()) {
                        chest.setChanged();

                        return ItemStack.EMPTY;
                    }
                }
            }
        }
        // Slots may have grown even though part of the stack is left.
        chest.setChanged();

        return stack;
    }

    /**
     * Deletes every experience orb within 10 blocks. When orbs are present and the lure bundle has
     * Mending, the bound storage's items are fully repaired first. The ServerLevel cast relies on
     * this being called only from the server branch of tick.
     */
    private void voidExperience() {
        AABB collectionArea = this.getBoundingBox().inflate(10.0, 10.0, 10.0);

        List<ExperienceOrb> orbs = this.level().getEntitiesOfClass(ExperienceOrb.class, collectionArea);

        if (orbs.isEmpty()) return;

        Holder<Enchantment> mending = this.level().registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.MENDING);

        if (this.hasLureEnchantment(mending)) {
            this.repairBoundStorageItems();
        }

        for (ExperienceOrb orb : orbs) {
            // Orbs worth more than 100 show witch particles before they vanish.
            if (orb.getValue() > 100) {
                ((ServerLevel) this.level()).sendParticles(ParticleTypes.WITCH, orb.getX(), orb.getY(), orb.getZ(),5, 0.1, 0.1, 0.1, 0.05);
            }

            orb.discard();
        }
    }

    /**
     * Reports true if the internal buffer has an empty slot, or the bound storage has a slot that
     * is empty or below its limit. With the capability, the limit is the smaller of the item's
     * maximum stack size and the slot limit. For example, 16 ender pearls in a 64-limit slot
     * counts as full. When a capability exists, its answer is final and the Container check is
     * skipped.
     */
    public boolean hasAnyStorageCapacity() {
        for (int i = 0; i < internalInventory.getContainerSize(); i++) {
            if (internalInventory.getItem(i).isEmpty()) return true;
        }

        if (this.boundChestPos != null) {
            var handler = this.level().getCapability(Capabilities.ItemHandler.BLOCK, this.boundChestPos, null);
            if (handler != null) {
                for (int i = 0; i < handler.getSlots(); i++) {
                    ItemStack slot = handler.getStackInSlot(i);

                    if (slot.isEmpty() || slot.getCount() < Math.min(slot.getMaxStackSize(), handler.getSlotLimit(i))) {
                        return true;
                    }
                }

                return false;
            }

            BlockEntity be = this.level().getBlockEntity(this.boundChestPos);
            if (be instanceof Container container) {
                for (int i = 0; i < container.getContainerSize(); i++) {
                    ItemStack slot = container.getItem(i);

                    if (slot.isEmpty() || slot.getCount() < slot.getMaxStackSize()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True only while killing is on, this entity is bound to chestPos, and it sits directly on top
     * of that block.
     */
    public boolean isGuardingChest(BlockPos chestPos) {
        if (!this.isKillEnabled()) return false;

        return this.getBoundChestPos() != null && this.getBoundChestPos().equals(chestPos) && this.blockPosition().below().equals(chestPos);
    }

    /**
     * Lure level L widens the range to 30 + 8L blocks, so level 3 gives 54. For aquatic mobs it
     * also raises the speed from 1.1 by 0.2L, so level 3 gives 1.7. Riptide level R adds a pull of
     * 0.08R toward the entity, for aquatic mobs only.
     */
    private void attractMobs() {
        Holder<Enchantment> lureEnchant = this.level().registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.LURE);

        Holder<Enchantment> riptide = this.level().registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.RIPTIDE);

        int lureLevel = this.getLureEnchantmentLevel(lureEnchant);
        int riptideLevel = this.getLureEnchantmentLevel(riptide);

        double range = 30.0 + (lureLevel * 8.0);
        double speed = 1.1;
        AABB box = this.getBoundingBox().inflate(range);
        List<Entity> nearby = this.level().getEntities(this, box);

        ItemStack lure = this.getLureItem();

        for (Entity e : nearby) {
            if (e == this) continue;

            // Each entity first goes through LureRegistry.resolveDragonPart. If that yields a Mob,
            // it is handled here and skipped afterwards, so the wither and dragon exclusion below
            // applies only to entities the resolver did not turn into a Mob.
            LivingEntity resolved = LureRegistry.resolveDragonPart(e);

            if (resolved instanceof Mob dragon) {

                if (LureRegistry.shouldLure(dragon, lure)) {
                    double moveSpeed = speed;

                    if (lureLevel > 0 && this.isAquaticMob(dragon)) {
                        moveSpeed += lureLevel * 0.2;
                    }

                    LureRegistry.moveMobToward(dragon, this, moveSpeed);

                    if (riptideLevel > 0 && this.isAquaticMob(dragon)) {
                        LureRegistry.pullMobToward(dragon, this, 0.08 * riptideLevel);
                    }
                }

                continue;
            }

            if (e instanceof Mob mob) {
                if (mob instanceof WitherBoss || mob instanceof EnderDragon) continue;

                if (LureRegistry.shouldLure(mob, lure)) {
                    double moveSpeed = speed;

                    if (lureLevel > 0 && this.isAquaticMob(mob)) {
                        moveSpeed += lureLevel * 0.2;
                    }

                    LureRegistry.moveMobToward(mob, this, moveSpeed);

                    if (riptideLevel > 0 && this.isAquaticMob(mob)) {
                        LureRegistry.pullMobToward(mob, this, 0.08 * riptideLevel);
                    }
                }
            }
        }
    }

    /**
     * The bound position is stored as a packed long. The filter list is written only when it is
     * non-empty, and is silently skipped if encoding fails. The lure stack is written only when
     * present.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putBoolean("Sleeping", sleeping);
        nbt.putBoolean("KillEnabled", this.isKillEnabled());
        nbt.putBoolean("LureEnabled", this.isLureEnabled());
        nbt.putBoolean("KillBabies", this.isBabyKillEnabled());

        if (storageUuid != null) {
            nbt.putUUID("StorageUUID", storageUuid);
        }

        if (boundChestPos != null) {
            nbt.putLong("BoundChestPos", boundChestPos.asLong());
        }

        if (ownerUUID != null) {
            nbt.putUUID("OwnerUUID", ownerUUID);
        }

        nbt.put("Buffer", internalInventory.createTag(this.registryAccess()));

        if (!filter.isEmpty()) {
            DataResult<Tag> dataResult = ItemStack.CODEC.listOf().encodeStart(NbtOps.INSTANCE, this.filter);
            dataResult.result().ifPresent(tag -> nbt.put("Filter", tag));
        }

        ItemStack lure = this.getLureItem();
        if (!lure.isEmpty()) {
            nbt.put("LureItem", lure.save(this.registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        this.sleeping = nbt.getBoolean("Sleeping");

        // Each toggle is set only when its key exists, so the defaults from defineSynchedData stay
        // in place when a key is missing.
        if (nbt.contains("KillEnabled")) {
            this.setKillEnabled(nbt.getBoolean("KillEnabled"));
        }

        if (nbt.contains("LureEnabled")) {
            this.setLureEnabled(nbt.getBoolean("LureEnabled"));
        }

        if (nbt.contains("KillBabies")) {
            this.setBabyKillEnabled(nbt.getBoolean("KillBabies"));
        }

        if (nbt.hasUUID("StorageUUID")) {
            this.storageUuid = nbt.getUUID("StorageUUID");
        }

        // Restores the synced copy along with the field, so clients receive the binding after a
        // load.
        if (nbt.contains("BoundChestPos")) {
            this.boundChestPos = BlockPos.of(nbt.getLong("BoundChestPos"));
            this.entityData.set(CHEST_POS, this.boundChestPos);
        }

        if (nbt.hasUUID("OwnerUUID")) {
            this.ownerUUID = nbt.getUUID("OwnerUUID");
        }

        if (nbt.contains("Buffer")) {
            this.internalInventory.fromTag(nbt.getList("Buffer", Tag.TAG_COMPOUND), this.registryAccess());
        }

        // A filter list that fails to parse becomes an empty list instead of an error.
        if (nbt.contains("Filter")) {
            this.filter = ItemStack.CODEC.listOf()
                    .parse(NbtOps.INSTANCE, nbt.get("Filter"))
                    .result()
                    .orElse(new ArrayList<>());
        }

        // The lure is put both in the synced value and in the container so the two agree after
        // loading.
        if (nbt.contains("LureItem", Tag.TAG_COMPOUND)) {
            ItemStack.parse(this.registryAccess(), nbt.getCompound("LureItem")).ifPresent(stack -> {
                this.setLureItem(stack);
                this.lureContainer.setItem(0, stack);
            });
        }
    }

    /**
     * Together these overrides pin the entity in place: nothing pushes it, velocity and move calls
     * are ignored, gravity and fluids have no effect, and fire and every damage source are
     * ignored.
     */
    @Override public boolean isPushable() { return false; }
    @Override public boolean canBeCollidedWith() { return true; }
    @Override protected void doPush(Entity pEntity) { }
    @Override public void push(double pX, double pY, double pZ) {}
    @Override public boolean isAffectedByFluids() { return false; }
    @Override public boolean isNoGravity() { return true; }
    @Override public void setDeltaMovement(double x, double y, double z) {}
    @Override public void move(MoverType type, Vec3 movement) {}
    @Override public boolean fireImmune() { return true; }
    @Override public boolean isInvulnerableTo(DamageSource s) {return true; }

    /**
     * Drops one sentinel core item at the entity's position on death.
     */
    @Override
    public void die(DamageSource source) {
        super.die(source);

        this.spawnAtLocation(new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get()));
    }

    /**
     * Projectiles pass through. hurt still sees a trident only if something else delivers it.
     */
    @Override public boolean canBeHitByProjectile() { return false; }
    @Override public Iterable<ItemStack> getArmorSlots() { return List.of(); }
    /**
     * Every equipment slot reports the lure, and setItemSlot discards writes, so the lure changes
     * only through lureContainer or setLureItem.
     */
    @Override public ItemStack getItemBySlot(EquipmentSlot equipmentSlot) { return this.getLureItem(); }
    @Override public void setItemSlot(EquipmentSlot equipmentSlot, ItemStack itemStack) {}
    @Override public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    /**
     * Always rendered, whatever the distance.
     */
    @Override public boolean shouldRenderAtSqrDistance(double distance) { return true; }
}
