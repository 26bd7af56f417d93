/*
 * Builds a camera view transform that turns around a pivot point. setOrigin, setRotation and
 * setOffset only store values, and update rebuilds viewTransform from them, so update must follow
 * the setters before the transform is read. The two scratch transforms are static, shared by every
 * instance, and used only inside a single rebuild.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class ModelTransform extends Camera {
    private static AffineTrans combined;
    private static AffineTrans scratch;
    private int pitch;
    private int yaw;
    private int roll;
    private int originX;
    private int originY;
    private int originZ;
    private int offsetX;
    private int offsetY;
    private int offsetZ;

    public ModelTransform(int screenWidth, int screenHeight) {
        super(10, 32767, 1024, screenWidth, screenHeight);
        if (ModelTransform.combined == null) {
            ModelTransform.combined = new AffineTrans();
        }
        if (ModelTransform.scratch == null) {
            ModelTransform.scratch = new AffineTrans();
        }
        this.originZ = 0;
        this.originY = 0;
        this.originX = 0;
        this.roll = 0;
        this.yaw = 0;
        this.pitch = 0;
        this.offsetZ = 0;
        this.offsetY = 0;
        this.offsetX = 0;
    }

    public final Vector3D getEye(Vector3D vector3D) {
        // Returns the translation column of the view transform; with a zero offset, this is the
        // negated origin.
        vector3D.set(this.viewTransform.m03, this.viewTransform.m13, this.viewTransform.m23);
        return vector3D;
    }

    public final void setOrigin(int x, int y, int z) {
        this.originX = x;
        this.originY = y;
        this.originZ = z;
    }

    public final void setRotation(int pitch, int yaw, int roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    public final void setOffset(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    private void updateMatrix() {
        ModelTransform.combined.setIdentity();
        ModelTransform.combined.m03 = -this.originX;
        ModelTransform.combined.m13 = -this.originY;
        ModelTransform.combined.m23 = -this.originZ;
        ModelTransform.scratch.setIdentity();
        // 2048 is half of the library's 4096-unit turn, so roll 0 yields a half-turn about z.
        ModelTransform.scratch.rotationZ(-this.roll + 2048);
        ModelTransform.combined.mul(ModelTransform.scratch);
        ModelTransform.scratch.rotationX(-this.pitch);
        ModelTransform.combined.mul(ModelTransform.scratch);
        ModelTransform.scratch.rotationY(-this.yaw);
        ModelTransform.combined.mul(ModelTransform.scratch);
        ModelTransform.scratch.setIdentity();
        ModelTransform.scratch.m03 = -this.offsetX;
        ModelTransform.scratch.m13 = -this.offsetY;
        ModelTransform.scratch.m23 = -this.offsetZ;
        // viewTransform = T(-origin) · Rz · Rx · Ry · T(-offset). A point is moved by -offset
        // first, then rotated by yaw, pitch and roll, then moved by -origin, so the offset acts as
        // the pivot.
        this.viewTransform.mul(ModelTransform.combined, ModelTransform.scratch);
    }

    public final void update(long elapsedMs) {
        this.updateMatrix();
    }
}
