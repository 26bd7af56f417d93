/*
 * Stand-in for the MascotCapsule Micro3D v3 API, a phone's 3D renderer that no registry serves.
 * Only the members the game calls: it accepts what it is given and draws nothing.
 */
package com.mascotcapsule.micro3d.v3;

/** A model (.mbac). */
public class Figure {
    public Figure(byte[] data) {
    }

    public void setTexture(Texture texture) {
    }

    public void setTexture(Texture[] textures) {
    }

    public void setPosture(ActionTable action, int index, int frame) {
    }

    public void dispose() {
    }
}
