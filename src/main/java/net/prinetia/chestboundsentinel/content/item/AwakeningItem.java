/*
 * A plain item with no behaviour beyond the base Item.
 */
package net.prinetia.chestboundsentinel.content.item;

import net.minecraft.world.item.Item;

public class AwakeningItem extends Item {
    public AwakeningItem(Properties properties) {
        super(properties);
    }
}
