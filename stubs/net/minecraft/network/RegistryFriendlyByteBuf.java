// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer type that registry-aware stream codecs write to.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.RegistryAccess;
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * Drops registryAccess, which Minecraft keeps.
     */
    public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) { super(source); }
}
