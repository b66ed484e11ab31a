// Stand-in for the game's feature flags.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final Set<String> DEFAULT_FLAGS = Set.of("vanilla");
}
