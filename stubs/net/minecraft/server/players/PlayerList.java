// Stand-in for Minecraft's PlayerList: players by UUID
package net.minecraft.server.players;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
public class PlayerList {
    private final MinecraftServer server;
    public PlayerList(MinecraftServer server) { this.server = server; }
    /**
     * Looks the player up in the overworld only, unlike Minecraft, which keeps its own map of
     * players by UUID across all levels.
     */
    public ServerPlayer getPlayer(UUID id) { return server.overworld().getPlayerByUUID(id) instanceof ServerPlayer p ? p : null; }
}
