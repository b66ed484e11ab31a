// Stand-in for the camera's view volume.
package net.minecraft.client.renderer.culling;

public class Frustum {}
