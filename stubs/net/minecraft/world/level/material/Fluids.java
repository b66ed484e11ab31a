// Stand-in for the game's fluids, with minecraft: ids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid(false));
    public static final Fluid WATER = register("water", new Fluid(true));
    /**
     * Unlike in the game, isSame keeps this apart from WATER here, since it compares identity.
     */
    public static final Fluid FLOWING_WATER = register("flowing_water", new Fluid(false));
    private static Fluid register(String name, Fluid fluid) { return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), fluid); }
}
