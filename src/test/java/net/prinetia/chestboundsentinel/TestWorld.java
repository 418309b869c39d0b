/*
 * Loads the mod once into a shared MinecraftServer when the class initialises, then gives each
 * call a new ServerLevel, adds players with random UUIDs to a given level, and ticks a level a
 * given number of times in a loop, so tests never share a level unless they reuse one.
 */
package net.prinetia.chestboundsentinel;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;

/** The mod loaded once on the stand-in host, and fresh levels and players for each test. */
final class TestWorld {
    static final MinecraftServer SERVER = ModLoader.load();

    static ServerLevel level() {
        return new ServerLevel(SERVER);
    }

    static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(SERVER, level, new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault());
        level.addFreshEntity(player);
        return player;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
