/*
 * Checks how filter lists and filter entries match stacks, for each filter mode, for the CUSTOM
 * text rules and for lure-bundle entries. It also checks that a filter list survives both the NBT
 * codec and the network stream codec. A static block starts the shared test server and gives
 * emerald and diamond a shared c:gems tag for TAG entries and match:# rules to find. The helpers
 * build named stacks, EXACT-mode bundle entries and CUSTOM entries on a diamond sword. check
 * asserts one optional hit and any number of misses.
 */
package net.prinetia.chestboundsentinel;

import static net.prinetia.chestboundsentinel.filter.FilterMode.*;
import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.prinetia.chestboundsentinel.filter.*;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class FilterTest {
    static {
        // Touching SERVER runs TestWorld's static setup before the tags are bound and before the
        // stack constants below are built, since static code runs in textual order.
        TestWorld.SERVER.getClass();
        // Emerald and diamond share a tag, bound as a data pack would.
        for (Item i : List.of(Items.EMERALD, Items.DIAMOND)) {
            var h = i.builtInRegistryHolder();
            // bindTags replaces the holder's whole tag set, so the existing tags are concatenated
            // with c:gems rather than dropped.
            h.bindTags(Stream.concat(h.tags(), Stream.of(TagKey.create(Registries.ITEM, ResourceLocation.parse("c:gems")))).toList());
        }
    }
    /**
     * GEMS holds 64 emeralds to show that EXACT ignores count.
     */
    private static final ItemStack STONE = new ItemStack(Items.STONE), GEM = new ItemStack(Items.EMERALD), GEM2 = new ItemStack(Items.DIAMOND), GEMS = new ItemStack(Items.EMERALD, 64);

    private static ItemStack named(Item item, String name) {
        ItemStack s = new ItemStack(item);
        if (name != null) s.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return s;
    }

    private static FilterEntry bundle(String name, ItemStack... contents) {
        ItemStack b = named(ItemInit.LURE_BUNDLE.get(), name);
        b.set(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), List.of(contents));
        return new FilterEntry(b, EXACT);
    }

    private static FilterEntry rule(String rule) { return new FilterEntry(new ItemStack(Items.DIAMOND_SWORD), CUSTOM, rule); }

    private static void check(FilterEntry e, ItemStack hit, ItemStack... misses) {
        if (hit != null) assertTrue(e.matches(hit));
        for (ItemStack m : misses) assertFalse(e.matches(m));
    }

    @Test
    void filterListMatchesAndSurvivesCodecs() {
        var f = new FilterList(List.of(new FilterEntry(STONE, TYPE), new FilterEntry(GEM, CUSTOM, "match:#c:gems"), bundle("x", new ItemStack(Items.BELL))));
        // 64 stone matches the TYPE entry and a bell matches through the bundle's contents. An
        // emerald block misses all three entries.
        assertTrue(f.matches(new ItemStack(Items.STONE, 64)) && f.matches(new ItemStack(Items.BELL)) && !f.matches(new ItemStack(Items.EMERALD_BLOCK)));
        assertEquals(f, FilterList.CODEC.parse(NbtOps.INSTANCE, FilterList.CODEC.encodeStart(NbtOps.INSTANCE, f).getOrThrow()).getOrThrow());
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), TestWorld.level().registryAccess());
        FilterList.STREAM_CODEC.encode(buf, f);
        assertEquals(f, FilterList.STREAM_CODEC.decode(buf));
        var e = new FilterEntry(STONE, TYPE);
        var twelve = FilterEntry.CODEC.listOf().encodeStart(NbtOps.INSTANCE, Collections.nCopies(12, e)).getOrThrow();
        // Twelve encoded entries parse back as only the first nine.
        assertEquals(Collections.nCopies(9, e), FilterList.CODEC.parse(NbtOps.INSTANCE, twelve).getOrThrow().getEntries());
        // an entry's own tag form keeps an empty slot
        var blank = f.get(5);
        var registries = TestWorld.level().registryAccess();
        assertEquals(blank, FilterEntry.load(blank.save(registries), registries));
    }

    @Test
    void eachModeAndCustomRuleMatchesAndMisses() {
        var hurt = new ItemStack(Items.DIAMOND_SWORD);
        hurt.setDamageValue(3);
        // TYPE ignores a custom name. EXACT ignores count but not a custom name, and a TAG entry
        // on stone misses even stone itself.
        check(new FilterEntry(STONE, TYPE), named(Items.STONE, "x"), GEM);
        check(new FilterEntry(GEM, EXACT), GEMS, named(Items.EMERALD, "x"));
        check(new FilterEntry(GEM, TAG), GEM2, STONE);
        check(new FilterEntry(STONE, TAG), null, STONE);
        check(rule("ignore_damage"), hurt, GEM2);
        // Leading spaces and upper case are accepted in a rule. match: without # hits the damaged
        // diamond sword but not a diamond.
        check(rule(" MATCH:#c:gems"), GEM2, STONE);
        check(rule("match:sword"), hurt, GEM2);
        // An empty, unknown or malformed rule never throws and matches nothing.
        for (String r : List.of("", "unknown", "match:#bad tag!"))
            assertFalse(assertDoesNotThrow(() -> rule(r).matches(hurt)), r);
    }

    @Test
    void bundleEntryTakesItsModeFromItsName() {
        var renamed = named(Items.EMERALD, "x");
        // An unnamed bundle matches by item type, so a renamed emerald hits. Trimmed,
        // case-insensitive exact requires an exact match, and !exact inverts that.
        check(bundle(null, GEM), renamed, STONE);
        check(bundle(" Exact ", GEM), GEMS, renamed);
        check(bundle("!exact", GEM), renamed, GEM);
        check(bundle("not", GEM), STONE, GEM);
        // not and allow both hit stone and miss their contents. An empty not bundle and an empty
        // unnamed bundle match nothing tested.
        check(bundle("allow", GEM, GEM2), STONE, GEM, GEM2);
        check(bundle("not"), null, STONE);
        check(bundle("tag", GEM), GEM2, STONE);
        // tag hits a diamond through the shared gem tag. nor misses both the gem and stone.
        check(bundle("nor", GEM), null, GEM, STONE);
        check(bundle(null), null, GEM);
    }
}
