// Stand-in for Minecraft's EntityDataSerializers: the value kinds of synced entity data
package net.minecraft.network.syncher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
public class EntityDataSerializers {
    /**
     * Empty serializers: unlike Minecraft's, they encode nothing.
     */
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
}
