/*
 * Stand-in for the MascotCapsule Micro3D v3 API, a phone's 3D renderer that no registry serves.
 * Only the members the game calls. The math is real: 4096 is 1.0 and a turn is 4096 units.
 */
package com.mascotcapsule.micro3d.v3;

/** A 3x4 fixed-point matrix: a 3x3 rotation (m00..m22) and a translation (m03, m13, m23). */
public class AffineTrans {
    public int m00, m01, m02, m03;
    public int m10, m11, m12, m13;
    public int m20, m21, m22, m23;

    public AffineTrans() {
    }

    public void setIdentity() {
        m00 = m11 = m22 = 4096;
        m01 = m02 = m03 = m10 = m12 = m13 = m20 = m21 = m23 = 0;
    }

    public void set(AffineTrans a) {
        m00 = a.m00; m01 = a.m01; m02 = a.m02; m03 = a.m03;
        m10 = a.m10; m11 = a.m11; m12 = a.m12; m13 = a.m13;
        m20 = a.m20; m21 = a.m21; m22 = a.m22; m23 = a.m23;
    }

    /** this = this * a */
    public void mul(AffineTrans a) {
        mul(this, a);
    }

    /** this = a * b; either may be this. */
    public void mul(AffineTrans a, AffineTrans b) {
        int r00 = dot(a.m00, a.m01, a.m02, b.m00, b.m10, b.m20);
        int r01 = dot(a.m00, a.m01, a.m02, b.m01, b.m11, b.m21);
        int r02 = dot(a.m00, a.m01, a.m02, b.m02, b.m12, b.m22);
        int r03 = dot(a.m00, a.m01, a.m02, b.m03, b.m13, b.m23) + a.m03;
        int r10 = dot(a.m10, a.m11, a.m12, b.m00, b.m10, b.m20);
        int r11 = dot(a.m10, a.m11, a.m12, b.m01, b.m11, b.m21);
        int r12 = dot(a.m10, a.m11, a.m12, b.m02, b.m12, b.m22);
        int r13 = dot(a.m10, a.m11, a.m12, b.m03, b.m13, b.m23) + a.m13;
        int r20 = dot(a.m20, a.m21, a.m22, b.m00, b.m10, b.m20);
        int r21 = dot(a.m20, a.m21, a.m22, b.m01, b.m11, b.m21);
        int r22 = dot(a.m20, a.m21, a.m22, b.m02, b.m12, b.m22);
        int r23 = dot(a.m20, a.m21, a.m22, b.m03, b.m13, b.m23) + a.m23;
        m00 = r00; m01 = r01; m02 = r02; m03 = r03;
        m10 = r10; m11 = r11; m12 = r12; m13 = r13;
        m20 = r20; m21 = r21; m22 = r22; m23 = r23;
    }

    private static int dot(int a0, int a1, int a2, int b0, int b1, int b2) {
        return (int) (((long) a0 * b0 + (long) a1 * b1 + (long) a2 * b2) >> 12);
    }

    /** Sets the matrix to a turn about x (right-handed), with no translation. */
    public void rotationX(int angle) {
        int s = Util3D.sin(angle), c = Util3D.cos(angle);
        setIdentity();
        m11 = c; m12 = -s;
        m21 = s; m22 = c;
    }

    public void rotationY(int angle) {
        int s = Util3D.sin(angle), c = Util3D.cos(angle);
        setIdentity();
        m00 = c; m02 = s;
        m20 = -s; m22 = c;
    }

    public void rotationZ(int angle) {
        int s = Util3D.sin(angle), c = Util3D.cos(angle);
        setIdentity();
        m00 = c; m01 = -s;
        m10 = s; m11 = c;
    }

    /**
     * Sets a view matrix for an eye at position looking along look: view z is the look direction,
     * view y points opposite to up (down the screen) and view x is z cross up.
     */
    public void lookAt(Vector3D position, Vector3D look, Vector3D up) {
        Vector3D z = new Vector3D(look.x, look.y, look.z);
        z.unit();
        Vector3D x = cross(z, up);
        x.unit();
        Vector3D y = cross(z, x);
        m00 = x.x; m01 = x.y; m02 = x.z;
        m10 = y.x; m11 = y.y; m12 = y.z;
        m20 = z.x; m21 = z.y; m22 = z.z;
        m03 = -dot(x.x, x.y, x.z, position.x, position.y, position.z);
        m13 = -dot(y.x, y.y, y.z, position.x, position.y, position.z);
        m23 = -dot(z.x, z.y, z.z, position.x, position.y, position.z);
    }

    private static Vector3D cross(Vector3D a, Vector3D b) {
        return new Vector3D((int) (((long) a.y * b.z - (long) a.z * b.y) >> 12),
                (int) (((long) a.z * b.x - (long) a.x * b.z) >> 12),
                (int) (((long) a.x * b.y - (long) a.y * b.x) >> 12));
    }
}
