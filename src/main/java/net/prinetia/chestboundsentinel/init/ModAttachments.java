/*
 * Registers one data attachment type that stores a FilterList on whatever holder code attaches it
 * to.
 */
package net.prinetia.chestboundsentinel.init;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.prinetia.chestboundsentinel.filter.FilterList;

public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "chestboundsentinel");

    /**
     * A holder with no saved filter gets a fresh empty FilterList on first access.
     * FilterList.CODEC writes it into save data, and copyOnDeath carries it over to the new player
     * entity on respawn after death.
     */
    public static final Supplier<AttachmentType<FilterList>> SENTINEL_FILTER = ATTACHMENTS.register("sentinel_filter",
            () -> AttachmentType.builder(() -> new FilterList())
                    .serialize(FilterList.CODEC)
                    .copyOnDeath()
                    .build());
}
