/*
 * Stand-in for the MascotCapsule Micro3D v3 API, a phone's 3D renderer that no registry serves.
 * Only the members the game calls: it accepts what it is given and draws nothing.
 */
package com.mascotcapsule.micro3d.v3;

/** A texture (.bmp). */
public class Texture {
    public Texture(byte[] data, boolean forModel) {
    }

    public void dispose() {
    }
}
