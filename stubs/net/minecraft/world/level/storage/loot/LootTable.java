// Stand-in for Minecraft's LootTable: only its type, naming the keys of loot tables.
package net.minecraft.world.level.storage.loot;
public class LootTable {
}
