/*
 * Keeps a fixed row of nine filter entries and reports whether any of them accepts a stack. Unused
 * positions hold empty TYPE entries, which match nothing, and set and get replace null entries or
 * null stacks with such empty entries. The codecs encode the row as a plain list of entries and
 * rebuild it through the list constructor.
 */
package net.prinetia.chestboundsentinel.filter;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class FilterList {
    private final List<FilterEntry> entries = new ArrayList<>();

    public FilterList() {
        for (int i = 0; i < 9; i++) {
            entries.add(new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE));
        }
    }

    /**
     * Entries past the ninth are dropped, and a shorter list leaves the rest empty. For example,
     * three entries fill positions 0–2 and leave 3–8 empty. A null list gives nine empty entries.
     */
    public FilterList(List<FilterEntry> list) {
        this();
        if (list != null) {
            for (int i = 0; i < Math.min(list.size(), 9); i++) {
                set(i, list.get(i));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterList that = (FilterList) o;
        return Objects.equals(entries, that.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entries);
    }

    public void set(int index, FilterEntry entry) {
        // An out-of-range index is ignored without error.
        if (index >= 0 && index < 9) {
            if (entry == null || entry.getStack() == null) {
                entries.set(index, new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE));
            } else {
                entries.set(index, entry);
            }
        }
    }

    public FilterEntry get(int index) {
        // An out-of-range index returns a fresh empty entry that is not stored, so changes made to
        // it are lost.
        if (index >= 0 && index < entries.size()) {
            FilterEntry entry = entries.get(index);
            if (entry == null || entry.getStack() == null) {
                entry = new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE);
                entries.set(index, entry);
            }
            return entry;
        }
        return new FilterEntry(ItemStack.EMPTY, FilterMode.TYPE);
    }

    public boolean matches(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // Returns on the first entry that matches, so entry order does not change the result.
        for (FilterEntry entry : entries) {
            if (entry != null && entry.matches(stack)) return true;
        }
        return false;
    }

    public List<FilterEntry> getEntries() {
        // Returns an unmodifiable copy, so callers cannot change the row except through set.
        return List.copyOf(entries);
    }

    /**
     * Decoding goes through the list constructor, so an encoded list longer than nine is cut to
     * nine.
     */
    public static final Codec<FilterList> CODEC = FilterEntry.CODEC.listOf().xmap(FilterList::new, FilterList::getEntries);
    public static final StreamCodec<RegistryFriendlyByteBuf, FilterList> STREAM_CODEC = FilterEntry.STREAM_CODEC.apply(net.minecraft.network.codec.ByteBufCodecs.list()).map(FilterList::new, FilterList::getEntries);
}
