// Stand-in for Mojang's DynamicOps: converts between a format and plain Java values.
package com.mojang.serialization;
/**
 * Plain-Java conversions only here, unlike DataFixerUpper's per-type create and get methods.
 */
public interface DynamicOps<T> {
    T fromJava(Object plain);
    Object toJava(T value);
}
