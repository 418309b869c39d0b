/*
 * Tests how LureDataManager loads the lure list from the game directory. Each test points
 * FMLPaths.GAMEDIR at a fresh temporary folder and may write a lure_list.json there. It then
 * reloads the manager and checks mob matching, entry counts and tooltips. The AfterEach hook puts
 * the earlier game directory back and reloads, so the next test starts from the real list. An
 * entry ties a mob id, with an optional villager profession condition, to a lure item and optional
 * tooltip text.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.FMLPaths;
import net.prinetia.chestboundsentinel.content.lure.LureDataManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LureDataTest {
    /**
     * Captured when the class loads, before any test moves GAMEDIR, so restore() can put the real
     * directory back.
     */
    private static final Path PREVIOUS = FMLPaths.GAMEDIR.get();
    /**
     * One temporary root is shared by every test; gameDir makes a new subfolder per call, so files
     * from one call never carry into the next.
     */
    @TempDir static Path tmp;

    // A fresh game directory holding the given lure file (none when null), then a reload as at server start.
    private static Path gameDir(String file) throws Exception {
        // Reading TestWorld.SERVER initialises TestWorld, so its server exists before reload runs;
        // getClass only turns the read into a statement.
        TestWorld.SERVER.getClass();
        Path dir = Files.createTempDirectory(tmp, "g");
        FMLPaths.GAMEDIR.set(dir);
        // With null the folder stays empty, which is the case where reload writes out the bundled
        // list, as the first test checks.
        if (file != null) Files.writeString(dir.resolve("lure_list.json"), file);
        LureDataManager.reload();
        return dir;
    }

    /**
     * Lets entries be written with single quotes, e.g. list("{'mob':'x'}") gives
     * {"supported_lures":[{"mob":"x"}]}.
     */
    private static String list(String... entries) { return ("{'supported_lures':[" + String.join(",", entries) + "]}").replace('\'', '"'); }

    private static boolean lures(EntityType<? extends Mob> type, VillagerProfession prof, ItemStack stack) {
        Mob mob = type.create(TestWorld.level());
        // Only villagers take the profession, so null is fine for zombies and cows.
        if (mob instanceof Villager v) v.setVillagerData(v.getVillagerData().setProfession(prof));
        return LureDataManager.matches(mob, stack);
    }

    private static final ItemStack STONE = new ItemStack(Items.STONE), EMERALDS = new ItemStack(Items.EMERALD_BLOCK);

    @AfterEach
    void restore() {
        FMLPaths.GAMEDIR.set(PREVIOUS);
        LureDataManager.reload();
    }

    @Test
    void bundledListIsCopiedAndEditsCountAfterReload() throws Exception {
        // With no file present, reload copies the bundled resource into the game directory byte
        // for byte.
        Path file = gameDir(null).resolve("lure_list.json");
        try (var in = LureDataManager.class.getResourceAsStream("/lure_list.json")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file));
        }
        assertTrue(lures(EntityType.VILLAGER, VillagerProfession.FARMER, EMERALDS));
        Files.writeString(file, list("{'mob':'minecraft:zombie','lure_item':'minecraft:stone','tooltip_text':'Zed'}", "{'mob':'minecraft:cow','lure_item':'minecraft:stone','tooltip_text':'Moo'}"));
        // Writing the file alone changes nothing: the loaded list stays until the next reload.
        assertFalse(lures(EntityType.ZOMBIE, null, STONE));
        LureDataManager.reload();
        assertTrue(lures(EntityType.ZOMBIE, null, STONE) && lures(EntityType.COW, null, STONE));
        // The new file replaces the bundled list outright, so the farmer and emerald block pairing
        // no longer matches.
        assertFalse(lures(EntityType.VILLAGER, VillagerProfession.FARMER, EMERALDS));
        // Stone maps to zombie, the entry listed before cow.
        assertEquals(EntityType.ZOMBIE, LureDataManager.getTooltipMob(Items.STONE));
        // The entry's tooltip_text wins over the fallback mob type passed in.
        assertEquals("Zed", LureDataManager.getTooltipDisplay(STONE, EntityType.PIG).getString());
    }

    @Test
    void brokenFileFallsBackToBundledList() throws Exception {
        // Valid JSON without supported_lures gives an empty list, not the bundled one.
        gameDir("{}");
        assertTrue(LureDataManager.getEntries().isEmpty());
        // Unparseable JSON falls back to the bundled list, whose villager and emerald block entry
        // matches even an unemployed villager.
        gameDir("{not json");
        assertTrue(lures(EntityType.VILLAGER, VillagerProfession.NONE, EMERALDS));
        // With no tooltip_text the mob's own name is shown; for stone, which no entry names, the
        // fallback type's name is shown.
        assertEquals(EntityType.VILLAGER.getDescription().getString(), LureDataManager.getTooltipDisplay(EMERALDS, EntityType.PIG).getString());
        assertEquals(EntityType.PIG.getDescription().getString(), LureDataManager.getTooltipDisplay(STONE, EntityType.PIG).getString());
    }

    @Test
    void unknownOrMalformedEntriesAreSkipped() throws Exception {
        gameDir(list("{'mob':'minecraft:nope','lure_item':'minecraft:stone'}", "{'mob':'minecraft:zombie','lure_item':'minecraft:nothing'}", "{'mob':'Bad Mob!','lure_item':'minecraft:stone'}",
                "{'mob':'minecraft:zombie','lure_item':'Bad Item!'}", "{'lure_item':'minecraft:stone'}", "{'mob':'minecraft:cow','lure_item':'minecraft:stone'}"));
        // Of the six entries only the cow one survives: unknown ids, ids that fail to parse and an
        // entry without a mob are dropped.
        assertEquals(1, LureDataManager.getEntries().size());
        assertTrue(lures(EntityType.COW, null, STONE));
    }

    @Test
    void professionConditionAndNitwitShorthand() throws Exception {
        // The second entry names minecraft:nitwit as its mob with no conditions; the asserts below
        // show it matches villagers whose profession is NITWIT.
        gameDir(list("{'mob':'minecraft:villager','lure_item':'minecraft:stone','conditions':{'profession':'farmer'}}", "{'mob':'minecraft:nitwit','lure_item':'minecraft:bell'}"));
        ItemStack bell = new ItemStack(Items.BELL);
        assertTrue(lures(EntityType.VILLAGER, VillagerProfession.FARMER, STONE) && lures(EntityType.VILLAGER, VillagerProfession.NITWIT, bell));
        // The profession must match: a librarian fails the farmer stone entry, and a farmer fails
        // the nitwit bell entry.
        assertFalse(lures(EntityType.VILLAGER, VillagerProfession.LIBRARIAN, STONE) || lures(EntityType.VILLAGER, VillagerProfession.FARMER, bell));
        // Checks an item against a profession directly, with no mob involved.
        assertTrue(LureDataManager.matchesVillagerProfessionLure(bell, VillagerProfession.NITWIT));
        assertFalse(LureDataManager.matchesVillagerProfessionLure(STONE, VillagerProfession.NITWIT));
    }
}
