// Stand-in for the game's rotation axes.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    /**
     * Only ZP; the game also defines X and Y axes.
     */
    Axis ZP = radians -> new Quaternionf().rotationZ(radians);
    Quaternionf rotation(float radians);
}
