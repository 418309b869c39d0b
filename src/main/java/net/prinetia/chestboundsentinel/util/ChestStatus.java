/*
 * Three chest states serialized through a string Codec by their lowercase constant name, for
 * example MISSING as "missing".
 */
package net.prinetia.chestboundsentinel.util;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum ChestStatus implements StringRepresentable {
    AVAILABLE, UNAVAILABLE, MISSING;
    public static final Codec<ChestStatus> CODEC = StringRepresentable.fromEnum(ChestStatus::values);
    @Override public String getSerializedName() { return this.name().toLowerCase(Locale.ROOT); }
}
