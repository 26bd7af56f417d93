/*
 * Implements a free-flying camera. rotate accumulates angle deltas, moveForward shifts the
 * position, and update rebuilds viewTransform as Rz · Rx · Ry · T(-position), so the eye sits at
 * the stored position. The two static scratch transforms are shared by all instances.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class ViewCamera extends Camera {
    private static AffineTrans rotation;
    private static AffineTrans scratch;
    private int pitch;
    private int yaw;
    public int roll;
    public int posX;
    public int posY;
    public int posZ;

    public ViewCamera(int screenWidth, int screenHeight) {
        super(10, 32767, 1024, screenWidth, screenHeight);
        if (ViewCamera.rotation == null) {
            ViewCamera.rotation = new AffineTrans();
        }
        if (ViewCamera.scratch == null) {
            ViewCamera.scratch = new AffineTrans();
        }
        this.posZ = 0;
        this.posY = 0;
        this.posX = 0;
        this.roll = 0;
        this.yaw = 0;
        this.pitch = 0;
    }

    public final Vector3D getEye(Vector3D vector3D) {
        vector3D.set(this.posX, this.posY, this.posZ);
        return vector3D;
    }

    public final void rotate(int pitchDelta, int yawDelta, int rollDelta) {
        this.pitch += pitchDelta;
        this.yaw += yawDelta;
        this.roll += rollDelta;
    }

    public final void moveForward(int distance) {
        // Row 2 of the last rebuilt view transform is the view depth axis in world coordinates, in
        // 12-bit fixed point: with m22 = 4096, distance 100 moves posZ by 100. Moves made before
        // the next update follow the old direction.
        this.posX += this.viewTransform.m20 * distance >> 12;
        this.posY += this.viewTransform.m21 * distance >> 12;
        this.posZ += this.viewTransform.m22 * distance >> 12;
    }

    private void updateMatrix() {
        ViewCamera.rotation.setIdentity();
        ViewCamera.scratch.setIdentity();
        // 2048 is half of the library's 4096-unit turn, giving a half-turn about z at roll 0; the
        // angles are stored unwrapped.
        ViewCamera.rotation.rotationZ(-this.roll + 2048);
        ViewCamera.scratch.rotationX(-this.pitch);
        ViewCamera.rotation.mul(ViewCamera.scratch);
        ViewCamera.scratch.rotationY(-this.yaw);
        ViewCamera.rotation.mul(ViewCamera.scratch);
        ViewCamera.scratch.setIdentity();
        ViewCamera.scratch.m03 = -this.posX;
        ViewCamera.scratch.m13 = -this.posY;
        ViewCamera.scratch.m23 = -this.posZ;
        this.viewTransform.mul(ViewCamera.rotation, ViewCamera.scratch);
    }

    public final void update(long elapsed) {
        this.updateMatrix();
    }
}
