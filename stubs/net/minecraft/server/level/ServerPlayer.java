// Stand-in for Minecraft's ServerPlayer: opens menus server side and shows their screen in the one client
package net.minecraft.server.level;
import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
public class ServerPlayer extends Player {
    private int containerCounter;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) { super(level, BlockPos.ZERO, 0, profile); }
    @Override public OptionalInt openMenu(MenuProvider provider) { return openMenu(provider, null); }
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // Replaces the open menu without closing it, unlike Minecraft, which closes any open
        // container first.
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
        if (extraDataWriter != null) extraDataWriter.accept(buf);
        // Builds the client menu and screen directly, where Minecraft sends an open-screen packet
        // to the client.
        MenuScreens.open(menu.getType().create(id, getInventory(), buf), getInventory(), provider.getDisplayName());
        return OptionalInt.of(id);
    }
}
