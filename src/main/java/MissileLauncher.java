/*
 * Models one launcher that keeps at most one missile in flight. fire spawns it from a mount point
 * on the carrier's transform, update moves it and records its path, engage tests it against
 * targets, and render draws the recorded path. A missile is live while life is above zero, and
 * fire does nothing until that flight has ended. All four methods share the position and a 30-int
 * trail ring holding ten xyz points, and a spent missile is parked at 100000 on each axis.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class MissileLauncher implements Node3D {
    private static int[] unitArray = new int[1];
    public static Texture texture;
    private static int[] palette = new int[]{200, 200, 0, 224, 0, 255, 32, 0};
    private int[] trail = new int[30];
    private int trailIndex = 0;
    private int[] position = new int[3];
    private int[] velocity = new int[3];
    private int life;
    public int remaining;
    private int power;
    private int localX;
    private int localY;
    private int localZ;

    public MissileLauncher(int remaining, int power, int localX, int localY, int localZ) {
        this.remaining = remaining;
        this.power = power;
        this.localX = localX;
        this.localY = localY;
        this.localZ = localZ;
    }

    public final void fire(AffineTrans affineTrans, Vector3D vector3D, long elapsed) {
        if (this.remaining > 0) {
            // Speed comes from the frame time at firing and stays fixed for the whole flight:
            // elapsed 20 gives 100 per update along a 4096-length direction.
            int speed = (int) elapsed * 5;
            if (this.life == 0) {
                // Transforms the mount offset by the carrier's 12-bit fixed-point affine transform
                // to get the launch point in world space.
                this.position[0] = affineTrans.m03 + (affineTrans.m00 * this.localX >> 12) + (affineTrans.m01 * this.localY >> 12) + (affineTrans.m02 * this.localZ >> 12);
                this.position[1] = affineTrans.m13 + (affineTrans.m10 * this.localX >> 12) + (affineTrans.m11 * this.localY >> 12) + (affineTrans.m12 * this.localZ >> 12);
                this.position[2] = affineTrans.m23 + (affineTrans.m20 * this.localX >> 12) + (affineTrans.m21 * this.localY >> 12) + (affineTrans.m22 * this.localZ >> 12);
                if (vector3D == null) {
                    // With no direction given, the missile flies along the transform's third
                    // column, which is the carrier's local z axis.
                    this.velocity[0] = speed * affineTrans.m02 >> 12;
                    this.velocity[1] = speed * affineTrans.m12 >> 12;
                    this.velocity[2] = speed * affineTrans.m22 >> 12;
                } else {
                    this.velocity[0] = speed * vector3D.x >> 12;
                    this.velocity[1] = speed * vector3D.y >> 12;
                    this.velocity[2] = speed * vector3D.z >> 12;
                }
                this.life = 5000;
                this.remaining--;
            }
        }
    }

    public final void engage(Target[] targets) {
        if (targets != null && this.life > 0) {
            for (int i = 0; i < targets.length; ++i) {
                // A hit needs every axis distance to be below the target radius, which is a box
                // test. Only the first target hit takes damage.
                if (Math.abs(targets[i].getX() - this.position[0]) >= targets[i].getRadius() || Math.abs(targets[i].getY() - this.position[1]) >= targets[i].getRadius() || Math.abs(targets[i].getZ() - this.position[2]) >= targets[i].getRadius()) continue;
                targets[i].damage(this.power);
                this.position[0] = this.position[1] = this.position[2] = 100000;
                this.life = 0;
                break;
            }
        }
    }

    public final void update(long elapsed) {
        if (this.life <= 0) {
            this.position[0] = this.position[1] = this.position[2] = 100000;
            // Filling the ring with parked points wipes the old path within ten updates.
            this.trail[this.trailIndex++] = 100000;
            this.trail[this.trailIndex++] = 100000;
            this.trail[this.trailIndex++] = 100000;
            this.life = 0;
        } else if (this.life > 0) {
            // Life may drop below zero here; the next update clamps it back to 0.
            this.life = (int)((long)this.life - elapsed);
            this.trail[this.trailIndex++] = this.position[0] = this.position[0] + this.velocity[0];
            this.trail[this.trailIndex++] = this.position[1] = this.position[1] + this.velocity[1];
            this.trail[this.trailIndex++] = this.position[2] = this.position[2] + this.velocity[2];
        }
        // Each update writes three ints and 30 is a multiple of three, so the index wraps at
        // exactly 30.
        if (this.trailIndex >= this.trail.length) {
            this.trailIndex = 0;
        }
    }

    public final void render(Camera camera, Graphics3D graphics3D, Effect3D effect3D) {
        camera.renderTransform.setAffineTrans(camera.viewTransform);
        // 10 is the primitive count, one for each point held in the trail.
        graphics3D.renderPrimitives(texture, 0, 0, camera.renderTransform, effect3D, 83890240, 10, this.trail, MissileLauncher.unitArray, palette, MissileLauncher.unitArray);
    }
}
