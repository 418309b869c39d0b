/*
 * Kills living entities next to a sentinel, plus any Wither or Ender Dragon within a wider radius,
 * and credits the sentinel's owner as the killer when that player is in the level. killNearbyMobs
 * reads enchantment levels from a lure bundle. It then collects targets 1.5 blocks around the
 * sentinel, filtered by isValidKillTarget, and runs each one through a fixed sequence of hits that
 * ends in a GENERIC_KILL. A nitwit villager is turned into an item by convertNitwitToItem instead,
 * when the lure or an item inside a lure bundle is a configured nitwit lure in LureDataManager. A
 * persistent "sentinel_killed" flag keeps a mob from being handled twice.
 */
package net.prinetia.chestboundsentinel.content.logic;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.content.lure.LureDataManager;
import net.prinetia.chestboundsentinel.init.ItemInit;

public class SentinelKiller {
    /**
     * Checks the lure stack itself first, then, only for a lure bundle, each stored item in turn;
     * the first match returns true, and a plain lure with no direct match returns false.
     */
    private static boolean hasNitwitConversionLure(ItemStack lure) {
        if (LureDataManager.matchesVillagerProfessionLure(lure, VillagerProfession.NITWIT)) {
            return true;
        }
        if (!lure.is(ItemInit.LURE_BUNDLE.get())) {
            return false;
        }
        for (ItemStack inside : LureBundleItem.getContents(lure).items()) {
            if (LureDataManager.matchesVillagerProfessionLure(inside, VillagerProfession.NITWIT)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by spawn category; an entity in any other category still counts if it is a Squid or
     * a subclass of it.
     */
    private static boolean isAquaticTarget(LivingEntity entity) {
        return switch (entity.getType().getCategory()) {
            case WATER_CREATURE, WATER_AMBIENT, UNDERGROUND_WATER_CREATURE -> true;
            default -> entity instanceof Squid;
        };
    }

    public static void killNearbyMobs(ChestboundSentinelEntity sentinel) {
        // Nothing is scanned or killed while the sentinel reports no storage capacity at all.
        if (!sentinel.hasAnyStorageCapacity()) return;
        Level level = sentinel.level();

        ItemStack lure = sentinel.getLureItem();
        // Only a lure bundle supplies enchantments, so a plain lure leaves looting and luck at 0
        // and flame off.
        boolean isBundle = lure.getItem() == ItemInit.LURE_BUNDLE.get();

        int looting = 0;
        int luck = 0;
        boolean flame = false;

        if (isBundle) {
            ItemEnchantments ench = LureBundleItem.getEnchants(lure);
            // Each level is resolved through the level's enchantment registry; getHolderOrThrow
            // throws if the key is not registered there.
            looting = ench.getLevel(
                    level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                            .getHolderOrThrow(Enchantments.LOOTING)
            );
            luck = ench.getLevel(
                    level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                            .getHolderOrThrow(Enchantments.LUCK_OF_THE_SEA)
            );
            // Flame acts as a switch: any level above 0 sets it, and the level itself is not used
            // further.
            flame = ench.getLevel(
                    level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                            .getHolderOrThrow(Enchantments.FLAME)
            ) > 0;
        }

        // inflate(1.5) grows every side by 1.5 blocks, so a box 1 block wide becomes 4 wide.
        AABB box = sentinel.getBoundingBox().inflate(1.5);
        List<LivingEntity> mobs = level.getEntitiesOfClass(
                LivingEntity.class,
                box,
                candidate -> isValidKillTarget(sentinel, candidate)
        );

        for (LivingEntity mob : mobs) {
            // The list was gathered before the loop, so entities that died or were removed since
            // then are skipped.
            if (!(mob.isAlive()) || (mob.isRemoved())) continue;
            if (mob.getPersistentData().getBoolean("sentinel_killed")) continue;
            // The flag is written before any damage, so a later call skips this entity even if it
            // somehow survives.
            mob.getPersistentData().putBoolean("sentinel_killed", true);

            mob.setSilent(true);

            // The conversion replaces the kill entirely, so no damage, owner credit or luck loot
            // applies to the nitwit.
            if (mob instanceof Villager v
                    && v.getVillagerData().getProfession() == VillagerProfession.NITWIT
                    && hasNitwitConversionLure(lure)) {
                convertNitwitToItem(v, level);
                continue;
            }

            // Null when the sentinel has no owner UUID or that player is not in this level; the
            // mob then gets no player credit and playerAttack receives null.
            Player owner = sentinel.getOwnerUUID() != null ? level.getPlayerByUUID(sentinel.getOwnerUUID()) : null;
            if (owner != null) {
                mob.setLastHurtByPlayer(owner);
            }

            mob.hurt(sentinel.damageSources().playerAttack(owner), 0F);

            if (flame) mob.igniteForSeconds(1);
            // Looting level N adds N hits of 0.1 damage from the sentinel as attacker; with
            // looting 3, that is three hits totalling 0.3 before the kill.
            for (int i = 0; i < looting; i++) mob.hurt(sentinel.damageSources().mobAttack(sentinel), 0.1F);

            // The hurt cooldown set by the earlier hits is cleared, so it cannot reduce or block
            // the final hit.
            mob.invulnerableTime = 0;
            mob.setInvulnerable(false);
            mob.setHealth(0.5F);
            // Health is first dropped to 0.5 for the same reason as for the bosses below; the
            // GENERIC_KILL hit then carries the sentinel as its source.
            mob.hurt(sentinel.damageSources().source(DamageTypes.GENERIC_KILL, sentinel), Float.MAX_VALUE);

            // Runs once per aquatic mob killed, and only when the bundle has Luck of the Sea.
            if (luck > 0 && isAquaticTarget(mob)) {
                sentinel.grantLuckOfTheSeaLoot(luck);
            }
        }

        // Bosses use their own 10-block radius and skip both isValidKillTarget and the
        // sentinel_killed flag, so a living boss is hit on every call.
        AABB bossBox = sentinel.getBoundingBox().inflate(10.0D);
        for (Entity e : level.getEntities(sentinel, bossBox)) {
            LivingEntity boss = null;
            // A dragon part maps to its parent, so one dragon can be reached through several parts
            // in one scan; the isAlive check below stops repeat hits once it is no longer alive.
            if (e instanceof WitherBoss w) boss = w;
            else if (e instanceof EnderDragon d) boss = d;
            else if (e instanceof EnderDragonPart p) boss = p.parentMob;

            if (boss == null || !boss.isAlive()) continue;

            Player owner = sentinel.getOwnerUUID() != null ? level.getPlayerByUUID(sentinel.getOwnerUUID()) : null;
            if (owner != null) boss.setLastHurtByPlayer(owner);

            // Health is dropped to 0.5, not 0, since a mob already at 0 counts as dying and ignores
            // the kill, which then drops no loot.
            boss.invulnerableTime = 0;
            boss.setHealth(0.5F);
            boss.setSilent(true);
            boss.hurt(sentinel.damageSources().source(DamageTypes.GENERIC_KILL, sentinel), Float.MAX_VALUE);
        }
    }

    /**
     * Players, sentinels, armor stands and tamed animals are always spared. A baby AgeableMob dies
     * only when baby kill is on or its category is MONSTER, so a baby cow survives with the
     * setting off. Anything else passes.
     */
    private static boolean isValidKillTarget(ChestboundSentinelEntity sentinel, LivingEntity e) {
        if (e == sentinel) return false;
        if (e instanceof Player) return false;
        if (e instanceof ChestboundSentinelEntity) return false;
        if (e instanceof ArmorStand) return false;
        if (e instanceof TamableAnimal tam && tam.isTame()) return false;
        if (e instanceof AgeableMob ageable && ageable.isBaby()) {
            if (sentinel.isBabyKillEnabled()) return true;
            if (e.getType().getCategory() == MobCategory.MONSTER) return true;
            return false;
        }
        return true;
    }

    /**
     * Acts only on the server, which also makes the ServerLevel cast valid. It drops one
     * crystallized villager item where the villager stands, sends 30 witch particles one block up
     * and plays a spell sound. It then discards the villager without a death, so no death loot is
     * produced.
     */
    public static void convertNitwitToItem(Villager villager, Level level) {
        if (!level.isClientSide) {
            level.addFreshEntity(new ItemEntity(level, villager.getX(), villager.getY(), villager.getZ(), new ItemStack(ItemInit.CRYSTALLIZED_VILLAGER.get())));
            ((ServerLevel) level).sendParticles(ParticleTypes.WITCH, villager.getX(), villager.getY() + 1, villager.getZ(), 30, 0.4, 0.4, 0.4, 0.2);
            level.playSound(null, villager.blockPosition(), SoundEvents.EVOKER_CAST_SPELL, SoundSource.NEUTRAL, 1, 1);
            villager.discard();
        }
    }
}
