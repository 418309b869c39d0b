package net.prinetia.chestboundsentinel.filter;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Names the four ways a filter entry compares stacks. Both codecs carry the constant's name as a
 * string, and decoding an unknown name fails in valueOf.
 */
public enum FilterMode {
    TYPE,
    EXACT,
    TAG,
    CUSTOM;

    public static final Codec<FilterMode> CODEC = Codec.STRING.xmap(FilterMode::valueOf, FilterMode::name);
    public static final StreamCodec<io.netty.buffer.ByteBuf, FilterMode> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
}
