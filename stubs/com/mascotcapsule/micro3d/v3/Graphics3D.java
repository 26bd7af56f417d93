/*
 * Stand-in for the MascotCapsule Micro3D v3 API, a phone's 3D renderer that no registry serves.
 * Only the members the game calls: it accepts what it is given and draws nothing.
 */
package com.mascotcapsule.micro3d.v3;

/** The renderer. */
public class Graphics3D {
    public void bind(Object graphics) {
    }

    public void release(Object graphics) {
    }

    public void flush() {
    }

    public void renderFigure(Figure figure, int x, int y, FigureLayout layout, Effect3D effect) {
    }

    public void renderPrimitives(Texture texture, int x, int y, FigureLayout layout, Effect3D effect,
            int command, int count, int[] vertices, int[] normals, int[] textureCoords, int[] colors) {
    }

    public void drawCommandList(Texture[] textures, int x, int y, FigureLayout layout, Effect3D effect,
            int[] commands) {
    }
}
