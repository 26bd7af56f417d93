/*
 * Stand-in for the MascotCapsule Micro3D v3 API, a phone's 3D renderer that no registry serves.
 * Only the members the game calls: it accepts what it is given and draws nothing.
 */
package com.mascotcapsule.micro3d.v3;

/**
 * An animation (.mtra). The stand-in reads no animation data, so every action has 0 frames and
 * has played out as soon as it starts.
 */
public class ActionTable {
    public ActionTable(byte[] data) {
    }

    public int getNumFrames(int action) {
        return 0;
    }

    public void dispose() {
    }
}
