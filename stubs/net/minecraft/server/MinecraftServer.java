// Stand-in for Minecraft's MinecraftServer: overworld, players, recipes, loot modifiers
package net.minecraft.server;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.loot.LootModifierManager;
public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootModifierManager lootModifierManager = new LootModifierManager();
    private final PlayerList playerList = new PlayerList(this);
    /**
     * The single level here; Minecraft's server holds one level per dimension, of which the
     * overworld is one.
     */
    private final ServerLevel overworld = new ServerLevel(this);
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public LootModifierManager getLootModifierManager() { return lootModifierManager; }
}
