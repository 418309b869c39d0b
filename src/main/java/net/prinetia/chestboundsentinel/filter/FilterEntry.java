/*
 * Holds one filter rule, made of a template stack, a match mode and an optional text rule, and
 * decides whether a candidate stack passes it. matches dispatches on the mode, except for lure
 * bundles, where the bundle's contents and the bundle mode that LureBundleItem reads from the
 * stack decide instead. Entries persist through NBT via load and save, and through a data Codec
 * and a network StreamCodec built from the same three getters.
 */
package net.prinetia.chestboundsentinel.filter;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;

public class FilterEntry {
    /**
     * The template is fixed for the entry's life, while mode and rule can change through the
     * setters below.
     */
    private final ItemStack stack;
    private FilterMode mode;
    private String customRule;

    public FilterEntry(ItemStack stack, FilterMode mode) {
        this(stack, mode, "");
    }

    public FilterEntry(ItemStack stack, FilterMode mode, String customRule) {
        this.stack = stack;
        this.mode = mode;
        this.customRule = customRule;
    }

    public ItemStack getStack() { return stack; }
    public FilterMode getMode() { return mode; }
    public String getCustomRule() { return customRule; }
    public void setMode(FilterMode mode) { this.mode = mode; }
    public void setCustomRule(String customRule) { this.customRule = customRule; }

    public boolean matches(ItemStack other) {
        // An empty template or an empty candidate never matches, so unused filter positions let
        // nothing through.
        if (stack.isEmpty() || other.isEmpty()) return false;

        // For a LureBundleItem the entry's own mode is ignored; the bundle's contents are tested
        // with the mode taken from the stack, and an empty contents list matches nothing.
        LureBundleItem.BundleFilterMode bMode = LureBundleItem.getModeFromName(stack);
        if (stack.getItem() instanceof LureBundleItem) {
            var contents = LureBundleItem.getContents(stack);
            if (contents != null) {
                // NOT and ALLOW match only when none of the bundle's items is the candidate.
                if (bMode == LureBundleItem.BundleFilterMode.NOT || bMode == LureBundleItem.BundleFilterMode.ALLOW) {
                    for (ItemStack s : contents.items()) {
                        if (!matchesByMode(s, other, bMode)) return false;
                    }
                    return !contents.isEmpty();
                }
                // Other bundle modes match when any single bundle item matches; for example, a
                // bundle holding stone and dirt in TYPE mode accepts dirt.
                for (ItemStack s : contents.items()) {
                    if (matchesByMode(s, other, bMode)) return true;
                }
            }
            // Reached when the contents are null or no bundle item matched.
            return false;
        }

        // The switch covers every FilterMode constant, so a new constant needs a case here before
        // this compiles.
        return switch (mode) {
            case TYPE -> stack.is(other.getItem());
            case EXACT -> isExactMatch(stack, other);
            case TAG -> matchesTag(other);
            case CUSTOM -> matchesCustom(other);
        };
    }

    /**
     * Compares one bundle item s with the candidate. ALLOW and NOT are inverted type tests that
     * yield true when the types differ, and the caller requires this for every bundle item.
     * NOT_EXACT accepts same-type stacks whose components differ, such as a damaged and an
     * undamaged sword. IGNORE_DAMAGE is a plain type test, and NOR matches nothing.
     */
    private boolean matchesByMode(ItemStack s, ItemStack other, LureBundleItem.BundleFilterMode bMode) {
        return switch (bMode) {
            case EXACT -> isExactMatch(s, other);
            case NOT_EXACT -> s.is(other.getItem()) && !isExactMatch(s, other);
            // True when the candidate carries any tag that the bundle item has.
            case TAG -> s.getItemHolder().tags().anyMatch(other::is);
            case TYPE, DEFAULT, IGNORE_DAMAGE -> s.is(other.getItem());
            case ALLOW -> !s.is(other.getItem());
            case NOT -> !s.is(other.getItem());
            case NOR -> false;
        };
    }

    private boolean matchesCustom(ItemStack other) {
        // A null or empty rule matches nothing. Otherwise the rule is trimmed and lowercased, so "
        // Match:OAK " becomes "match:oak", and a rule not recognised below returns false.
        if (customRule == null || customRule.isEmpty()) {
            return false;
        }
        final String rule = customRule.trim().toLowerCase();
        try {
            // Simple mini-DSL:
            // - "ignore_components" / "ignore_nbt": match item ids only
            // - "ignore_damage"    : match item ids only
            // - "match:item_id_substring": simple substring of registry key
            // - "match:#namespace:tag": tag match using TagKey
            if (rule.equals("ignore_components") || rule.equals("ignore_nbt")) {
                return this.stack.is(other.getItem());
            }
            if (rule.equals("ignore_damage")) {
                return this.stack.is(other.getItem());
            }
            // For "match:#minecraft:logs" the tag id is "minecraft:logs". An id that parse rejects
            // throws, and the catch turns that into no match.
            if (rule.startsWith("match:#")) {
                String tag = rule.substring("match:#".length());
                net.minecraft.tags.TagKey<net.minecraft.world.item.Item> tagKey = net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, net.minecraft.resources.ResourceLocation.parse(tag));
                return other.is(tagKey);
            }
            // This test must come after the "match:#" one, because tag rules also start with
            // "match:". For example, "match:oak" accepts minecraft:oak_log, since
            // "minecraft:oak_log" contains "oak".
            if (rule.startsWith("match:")) {
                String fragment = rule.substring("match:".length());
                var key = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(other.getItem());
                return key.toString().contains(fragment);
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs the same item and equal component maps, but count is not compared, so one apple and 64
     * apples match.
     */
    public static boolean isExactMatch(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return false;
        if (a.getItem() != b.getItem()) return false;
        return a.getComponents().equals(b.getComponents());
    }

    private boolean matchesTag(ItemStack other) {
        // A template item that has no tags matches nothing.
        return stack.getItemHolder().tags().anyMatch(other::is);
    }

    /**
     * A missing or unparsable stack loads as EMPTY. A missing or unknown mode name makes valueOf
     * throw, and the entry falls back to TYPE. A missing rule reads as "".
     */
    public static FilterEntry load(CompoundTag tag, HolderLookup.Provider provider) {
        ItemStack stack = ItemStack.parse(provider, tag.getCompound("Stack")).orElse(ItemStack.EMPTY);
        FilterMode mode;
        try {
            mode = FilterMode.valueOf(tag.getString("Mode"));
        } catch (IllegalArgumentException e) {
            mode = FilterMode.TYPE;
        }
        String rule = tag.getString("Rule");
        return new FilterEntry(stack, mode, rule);
    }

    public CompoundTag save(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // saveOptional accepts an empty stack, so unused entries can be saved as well.
        tag.put("Stack", stack.saveOptional(provider));
        tag.putString("Mode", mode.name());
        // A null rule is written as "", so it reloads as an empty rule.
        tag.putString("Rule", customRule == null ? "" : customRule);
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterEntry that = (FilterEntry) o;
        // Stacks compare by item, count and components, while hashCode uses only the item, which
        // stays consistent because equal stacks share their item.
        return mode == that.mode && Objects.equals(customRule, that.customRule) && ItemStack.matches(this.stack, that.stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stack.getItem(), mode, customRule);
    }

    /**
     * The rule field is optional with "" as default, so data without "rule" decodes to an entry
     * with no custom rule.
     */
    public static final Codec<FilterEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ItemStack.OPTIONAL_CODEC.fieldOf("stack").forGetter(FilterEntry::getStack),
        FilterMode.CODEC.fieldOf("mode").forGetter(FilterEntry::getMode),
        Codec.STRING.optionalFieldOf("rule", "").forGetter(FilterEntry::getCustomRule)
    ).apply(instance, FilterEntry::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, FilterEntry> STREAM_CODEC = StreamCodec.composite(
        ItemStack.OPTIONAL_STREAM_CODEC, FilterEntry::getStack,
        FilterMode.STREAM_CODEC, FilterEntry::getMode,
        ByteBufCodecs.STRING_UTF8, FilterEntry::getCustomRule,
        FilterEntry::new
    );
}
