/*
 * A plain item with no behaviour beyond the base Item.
 */
package net.prinetia.chestboundsentinel.content.item;

import net.minecraft.world.item.Item;

public class GeodeSurveyMapItem extends Item {
    public GeodeSurveyMapItem(Properties properties) {
        super(properties);
    }
}
