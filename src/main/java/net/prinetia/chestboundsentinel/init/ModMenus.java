/*
 * Registers the sentinel menu type whose client-side factory rebuilds a SentinelMenu from extra
 * data sent with the open request.
 */
package net.prinetia.chestboundsentinel.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.client.SentinelMenu;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "chestboundsentinel");

    public static final DeferredHolder<MenuType<?>, MenuType<SentinelMenu>> SENTINEL_MENU =
            MENUS.register("sentinel_menu", () -> IMenuTypeExtension.create((id, inv, data) -> {
                // The opening buffer must carry the sentinel's entity id as its first int. If the
                // server writes anything else first, the client menu would be bound to the wrong
                // entity id.
                int sentinelId = data.readInt();
                return new SentinelMenu(id, inv, sentinelId);
            }));
}
