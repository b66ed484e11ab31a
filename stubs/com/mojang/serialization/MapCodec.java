// Stand-in for DataFixerUpper's MapCodec: nothing in the stand-in encodes blocks, so it has no members.
package com.mojang.serialization;

public abstract class MapCodec<A> {}
