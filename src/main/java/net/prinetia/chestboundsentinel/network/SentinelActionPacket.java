/*
 * Carries a client's request to act on one sentinel: the entity id is written as a VarInt, then
 * the action, and the codec decodes both back into the record in that same field order.
 */
package net.prinetia.chestboundsentinel.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SentinelActionPacket(int entityId, Action action) implements CustomPacketPayload {
    public static final Type<SentinelActionPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("chestboundsentinel", "sentinel_action"));
    public static final StreamCodec<FriendlyByteBuf, SentinelActionPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SentinelActionPacket::entityId,
            Action.STREAM_CODEC, SentinelActionPacket::action,
            SentinelActionPacket::new
    );
    public enum Action {
        KILL, TOGGLE_POWER, TOGGLE_LURE, TOGGLE_BABIES;
        /**
         * Actions travel as their ordinal, so KILL is 0 and TOGGLE_BABIES is 3; reordering or
         * inserting constants changes what each wire id means.
         */
        public static final StreamCodec<ByteBuf, Action> STREAM_CODEC = ByteBufCodecs.idMapper(i -> values()[i], Enum::ordinal);
    }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
