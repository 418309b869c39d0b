/*
 * A plain item with no behaviour added to the base Item class.
 */
package net.prinetia.chestboundsentinel.content.item;

import net.minecraft.world.item.Item;

public class CrystallizedVillagerItem extends Item {
    public CrystallizedVillagerItem(Properties properties) {
        super(properties);
    }
}
