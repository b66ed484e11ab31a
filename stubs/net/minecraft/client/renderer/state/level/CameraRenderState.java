// Stand-in for the camera's state for a frame.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {}
