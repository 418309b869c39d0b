// Stand-in for Mojang's DataFixerUpper Type: a data-fixer type (named only by signatures).
package com.mojang.datafixers.types;

public abstract class Type<A> {}
