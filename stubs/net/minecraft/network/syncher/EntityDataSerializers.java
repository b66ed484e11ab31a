// Stand-in for the game's synched value types that the mod uses.
package net.minecraft.network.syncher;

import org.joml.Vector3fc;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Vector3fc> VECTOR3 = new EntityDataSerializer<>("vector3");
}
