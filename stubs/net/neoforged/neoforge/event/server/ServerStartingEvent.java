// Stand-in for NeoForge's ServerStartingEvent: game bus, server start
package net.neoforged.neoforge.event.server;
public class ServerStartingEvent extends net.neoforged.bus.api.Event {
    /**
     * Discards server; NeoForge exposes getServer.
     */
    public ServerStartingEvent(net.minecraft.server.MinecraftServer server) {}
}
