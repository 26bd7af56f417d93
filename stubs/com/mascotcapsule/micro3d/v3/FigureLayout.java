/*
 * Stand-in for the MascotCapsule Micro3D v3 API, a phone's 3D renderer that no registry serves.
 * Only the members the game calls: it accepts what it is given and draws nothing.
 */
package com.mascotcapsule.micro3d.v3;

/** Where a figure is drawn: its view matrix, the perspective and the screen centre. */
public class FigureLayout {
    public void setAffineTrans(AffineTrans trans) {
    }

    public void setPerspective(int near, int far, int angle) {
    }

    public void setCenter(int x, int y) {
    }
}
