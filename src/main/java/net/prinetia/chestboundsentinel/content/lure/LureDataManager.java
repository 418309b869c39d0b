/*
 * Loads mob-to-lure-item pairings from lure_list.json in the game directory, first copying the
 * bundled default there if the file is absent, and answers lure lookups from them. reload parses
 * the JSON into LureEntry records and drops entries with missing or unregistered ids. If that
 * fails it falls back to the bundled copy, and then to an empty list. Each public query calls
 * ensureLoaded, so the first use triggers loading, and later edits take effect only through an
 * explicit reload.
 */
package net.prinetia.chestboundsentinel.content.lure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

public final class LureDataManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String DEFAULT_RESOURCE = "/lure_list.json";
    private static final String FILE_NAME = "lure_list.json";

    /**
     * Replaced as a whole by reload; being volatile, readers see either the old list or the new
     * one.
     */
    private static volatile List<LureEntry> entries = List.of();
    /**
     * Set to true even when both sources fail, so ensureLoaded does not retry a failed load.
     */
    private static volatile boolean loaded = false;

    private LureDataManager() {
    }

    /**
     * Synchronized, so concurrent reloads run one after another; the external file is tried first,
     * then the bundled copy.
     */
    public static synchronized void reload() {
        Path path = FMLPaths.GAMEDIR.get().resolve(FILE_NAME);

        try {
            ensureExternalFileExists(path);
            entries = loadEntries(Files.readString(path));
            loaded = true;
            LOGGER.info("Loaded {} lure entries from {}", entries.size(), path);
            return;
        } catch (Exception externalError) {
            LOGGER.warn("Failed loading {} from game directory, falling back to bundled defaults", FILE_NAME, externalError);
        }

        try (InputStream in = LureDataManager.class.getResourceAsStream(DEFAULT_RESOURCE)) {
            if (in == null) {
                throw new IOException("Missing bundled " + DEFAULT_RESOURCE);
            }

            entries = loadEntries(new String(in.readAllBytes()));
            loaded = true;
            LOGGER.info("Loaded {} bundled lure entries", entries.size());
        } catch (Exception bundledError) {
            LOGGER.error("Failed loading bundled lure entries", bundledError);
            entries = List.of();
            loaded = true;
        }
    }

    /**
     * Two threads may both see loaded as false; the synchronized reload then just runs twice in
     * sequence.
     */
    private static void ensureLoaded() {
        if (!loaded) {
            reload();
        }
    }

    /**
     * An existing file is never overwritten, so edits to it persist across runs.
     */
    private static void ensureExternalFileExists(Path path) throws IOException {
        if (Files.exists(path)) return;

        try (InputStream in = LureDataManager.class.getResourceAsStream(DEFAULT_RESOURCE)) {
            if (in == null) {
                throw new IOException("Missing bundled " + DEFAULT_RESOURCE);
            }

            Files.write(path, in.readAllBytes());
        }
    }

    private static List<LureEntry> loadEntries(String json) {
        // Malformed JSON or a root that is not an object throws here, and reload then moves on to
        // its fallback.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonArray array = root.getAsJsonArray("supported_lures");
        List<LureEntry> parsed = new ArrayList<>();
        // A missing "supported_lures" array yields an empty list, which counts as a successful
        // load rather than a failure.
        if (array == null) return parsed;

        for (JsonElement element : array) {
            if (!element.isJsonObject()) continue;
            JsonObject obj = element.getAsJsonObject();

            String mobId = getString(obj, "mob");
            String itemId = getString(obj, "lure_item");
            // Entries lacking a mob or lure item id are skipped without a log line.
            if (mobId == null || itemId == null) continue;

            String tooltipText = getString(obj, "tooltip_text");
            String villagerProfession = null;

            JsonObject conditions = obj.has("conditions") && obj.get("conditions").isJsonObject()
                    ? obj.getAsJsonObject("conditions")
                    : null;
            if (conditions != null) {
                villagerProfession = getString(conditions, "profession");
            }

            // A nitwit entry is stored as a villager with the nitwit profession.
            if ("minecraft:nitwit".equals(mobId)) {
                mobId = "minecraft:villager";
                villagerProfession = "nitwit";
            }

            // tryParse returns null for malformed ids, which drops the entry; an id with no
            // namespace resolves under minecraft.
            ResourceLocation mobKey = ResourceLocation.tryParse(mobId);
            ResourceLocation itemKey = ResourceLocation.tryParse(itemId);
            if (mobKey == null || itemKey == null) continue;

            // Registry lookups fall back to a default entry for unknown ids, so registration is
            // checked explicitly with containsKey.
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(mobKey)) {
                LOGGER.warn("Unknown lure mob id in {}: {}", FILE_NAME, mobId);
                continue;
            }
            if (!BuiltInRegistries.ITEM.containsKey(itemKey)) {
                LOGGER.warn("Unknown lure item id in {}: {}", FILE_NAME, itemId);
                continue;
            }

            parsed.add(new LureEntry(mobKey, itemKey, tooltipText, villagerProfession));
        }

        return parsed;
    }

    @Nullable
    private static String getString(JsonObject object, String key) {
        // A value that is not a JSON primitive, such as an object, makes getAsString throw and
        // aborts the whole parse.
        if (!object.has(key) || object.get(key).isJsonNull()) return null;
        return object.get(key).getAsString();
    }

    /**
     * Requires the exact entity id, the exact item id and a passing profession condition; the
     * first matching entry decides.
     */
    public static boolean matches(Mob mob, ItemStack stack) {
        ensureLoaded();
        if (stack.isEmpty()) return false;

        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (entityId == null || itemId == null) return false;

        for (LureEntry entry : entries) {
            if (entry.entityId.equals(entityId) && entry.itemId.equals(itemId) && entry.matchesConditions(mob)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The profession is compared by the path of its registry key, so NITWIT gives "nitwit", which
     * matches the entries rewritten from "minecraft:nitwit".
     */
    public static boolean matchesVillagerProfessionLure(ItemStack stack, VillagerProfession profession) {
        ensureLoaded();
        if (stack.isEmpty()) return false;

        ResourceLocation villagerId = BuiltInRegistries.ENTITY_TYPE.getKey(EntityType.VILLAGER);
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId == null) return false;

        for (LureEntry entry : entries) {
            if (entry.entityId.equals(villagerId)
                    && entry.itemId.equals(itemId)
                    && Objects.equals(entry.villagerProfession, BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession).getPath())) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static EntityType<?> getTooltipMob(Item item) {
        ensureLoaded();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(item);
        if (itemId == null) return null;

        // Entries are scanned in file order, and the first one listing this item supplies the mob.
        for (LureEntry entry : entries) {
            if (entry.itemId.equals(itemId)) {
                return BuiltInRegistries.ENTITY_TYPE.get(entry.entityId);
            }
        }

        return null;
    }

    /**
     * The first entry listing the item returns its non-blank tooltip text, otherwise its entity's
     * name when the registry gives a type; the fallback's name is used when no entry lists the
     * item.
     */
    public static Component getTooltipDisplay(ItemStack stack, EntityType<?> fallback) {
        ensureLoaded();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId != null) {
            for (LureEntry entry : entries) {
                if (entry.itemId.equals(itemId)) {
                    if (entry.tooltipText != null && !entry.tooltipText.isBlank()) {
                        return Component.literal(entry.tooltipText);
                    }
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(entry.entityId);
                    if (type != null) {
                        return type.getDescription().copy();
                    }
                }
            }
        }

        return fallback.getDescription().copy();
    }

    public static List<LureEntry> getEntries() {
        ensureLoaded();
        return entries;
    }

    public record LureEntry(ResourceLocation entityId, ResourceLocation itemId, @Nullable String tooltipText, @Nullable String villagerProfession) {
        /**
         * Without a profession condition the entry matches any mob of its type. With one, only a
         * Villager whose profession key path equals it, such as "nitwit", matches, and every other
         * mob fails.
         */
        public boolean matchesConditions(Mob mob) {
            if (villagerProfession == null) return true;
            if (mob instanceof Villager villager) {
                var professionId = BuiltInRegistries.VILLAGER_PROFESSION.getKey(villager.getVillagerData().getProfession());
                return professionId != null && villagerProfession.equals(professionId.getPath());
            }
            return false;
        }
    }
}
