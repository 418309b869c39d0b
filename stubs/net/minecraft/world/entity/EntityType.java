// Stand-in for Minecraft's EntityType: factory, category, size; vanilla types registered with their real ids
package net.minecraft.world.entity;
import static net.minecraft.world.entity.MobCategory.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MISC, 0.25F, 0.25F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", ExperienceOrb::new, MISC, 0.5F, 0.5F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new, MISC, 0, 0);
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((t, l) -> null, MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
    public static final EntityType<Pig> PIG = register("pig", Pig::new, CREATURE, 0.9F, 0.9F);
    public static final EntityType<Cow> COW = register("cow", Cow::new, CREATURE, 0.9F, 1.4F);
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, CREATURE, 0.6F, 0.85F);
    public static final EntityType<Squid> SQUID = register("squid", Squid::new, WATER_CREATURE, 0.8F, 0.8F);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, MONSTER, 0.6F, 1.7F);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MONSTER, 0.6F, 1.95F);
    public static final EntityType<Ghast> GHAST = register("ghast", Ghast::new, MONSTER, 4, 4);
    public static final EntityType<Slime> SLIME = register("slime", Slime::new, MONSTER, 0.52F, 0.52F);
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", MagmaCube::new, MONSTER, 0.52F, 0.52F);
    public static final EntityType<Shulker> SHULKER = register("shulker", Shulker::new, MONSTER, 1, 1);
    public static final EntityType<Zoglin> ZOGLIN = register("zoglin", Zoglin::new, MONSTER, 1.3964844F, 1.4F);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, MONSTER, 0.6F, 2.9F);
    public static final EntityType<Ravager> RAVAGER = register("ravager", Ravager::new, MONSTER, 1.95F, 2.2F);
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new, MONSTER, 0.9F, 2.9F);
    public static final EntityType<Hoglin> HOGLIN = register("hoglin", Hoglin::new, MONSTER, 1.3964844F, 1.4F);
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", EnderDragon::new, MONSTER, 16, 8);
    public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new, MONSTER, 0.9F, 3.5F);
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, MISC, 0.5F, 1.975F);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, MISC, 0.6F, 1.95F);
    public static final EntityType<ThrownTrident> TRIDENT = register("trident", ThrownTrident::new, MISC, 0.5F, 0.5F);
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    final float eyeHeight;
    private String descriptionId;
    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float eyeHeight) { this.factory = factory; this.category = category; this.width = width; this.height = height; this.eyeHeight = eyeHeight; }
    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> f, MobCategory c, float w, float h) { return register(id, Builder.of(f, c).sized(w, h)); }
    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) { return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(id)); }
    public T create(Level level) { return factory.create(this, level); }
    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public String getDescriptionId() {
        if (descriptionId == null) { ResourceLocation k = BuiltInRegistries.ENTITY_TYPE.getKey(this); descriptionId = "entity." + k.getNamespace() + "." + k.getPath().replace('/', '.'); }
        return descriptionId;
    }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
        /**
         * The range is ignored in this stub, unlike Minecraft, whose builder stores it as the
         * type's client tracking range.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight); }
    }
}
