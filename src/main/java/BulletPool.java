/*
 * Fixed-size pool of straight-flying bullets stored as line segments. fire claims the first free
 * slot and seeds a head point and a trailing point from a transform. update moves every live
 * bullet forward by its head-minus-tail step and counts its lifetime down. engage tests live heads
 * against targets and frees any slot that hits, and render hands all slots to Graphics3D as one
 * primitive batch. A lifetime of 0 marks a free slot and above 0 a live one; below 0 marks a spent
 * one that update clears on its next call.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class BulletPool implements Node3D {

    private static int[] indices = new int[1];
    private static Texture bulletTexture = null;
    /**
     * Six ints per bullet: head x, y, z at 6*i, then the trailing point at 6*i+3 to 6*i+5; the gap
     * between the two points is the step applied on each update.
     */
    private int[] vertices;
    private static int[] colors = {0x00FFFF00};
    private int[] lifetimes;
    private int capacity;
    private int ownerId;

    public BulletPool(int capacity, int ownerId) {
        this.capacity = capacity;
        this.ownerId = ownerId;
        vertices = new int[capacity * 6];
        lifetimes = new int[capacity];
        for (int i = 0; i < capacity; i++) {
            vertices[6 * i] = vertices[6 * i + 1] = vertices[6 * i + 2] = vertices[6 * i + 3] = vertices[6 * i + 4] = vertices[6 * i + 5] = lifetimes[i] = 0;
        }
    }

    public final void fire(AffineTrans transform, Vector3D direction, long dt) {
        // Negative so the tail lands behind the head: with dt 10 and a component of 4096 (the >>
        // 12 divides by 4096), the tail sits 50 units back, and update then moves the head 50
        // units forward on each call whatever dt it later receives.
        int speed = -((int) dt) * 5;
        for (int i = 0; i < capacity; i++) {
            if (lifetimes[i] == 0) {
                int base = 6 * i;
                vertices[base] = transform.m03;
                vertices[base + 1] = transform.m13;
                vertices[base + 2] = transform.m23;
                // Without an explicit direction, the transform's third column is used as the
                // heading.
                if (direction == null) {
                    vertices[base + 3] = transform.m03 + ((speed * transform.m02) >> 12);
                    vertices[base + 4] = transform.m13 + ((speed * transform.m12) >> 12);
                    vertices[base + 5] = transform.m23 + ((speed * transform.m22) >> 12);
                } else {
                    vertices[base + 3] = transform.m03 + ((speed * direction.x) >> 12);
                    vertices[base + 4] = transform.m13 + ((speed * direction.y) >> 12);
                    vertices[base + 5] = transform.m23 + ((speed * direction.z) >> 12);
                }
                lifetimes[i] = 10000;
                // Only one slot is claimed per call; when no slot is free, the shot is dropped.
                return;
            }
        }
    }

    public final void engage(Target[] targets) {
        if (targets != null) {
            for (int i = 0; i < capacity; i++) {
                if (lifetimes[i] > 0) {
                    int base = 6 * i;
                    for (int t = 0; t < targets.length; t++) {
                        // Axis-aligned box test with strict comparisons; the break means one
                        // bullet damages at most one target.
                        if ((Math.abs(targets[t].getX() - vertices[base]) < targets[t].getRadius())
                                && (Math.abs(targets[t].getY() - vertices[base + 1]) < targets[t].getRadius())
                                && (Math.abs(targets[t].getZ() - vertices[base + 2]) < targets[t].getRadius())) {
                            targets[t].damage(ownerId);
                            vertices[base + 5] = vertices[base + 4] = vertices[base + 3] = vertices[base + 2] = vertices[base + 1] = vertices[base] = lifetimes[i] = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void update(long dt) {
        for (int i = 0; i < capacity; i++) {
            if (lifetimes[i] <= 0) {
                int base = 6 * i;
                vertices[base] = vertices[base + 1] = vertices[base + 2] = vertices[base + 3] = vertices[base + 4] = vertices[base + 5] = lifetimes[i] = 0;
            } else if (lifetimes[i] > 0) {
                lifetimes[i] -= dt;
                int base = 6 * i;
                int x = vertices[base];
                int y = vertices[base + 1];
                int z = vertices[base + 2];
                vertices[base] += x - vertices[base + 3];
                vertices[base + 1] += y - vertices[base + 4];
                vertices[base + 2] += z - vertices[base + 5];
                vertices[base + 3] = x;
                vertices[base + 4] = y;
                vertices[base + 5] = z;
            }
        }
    }

    public final void render(Camera camera, Graphics3D graphics, Effect3D effect) {
        camera.renderTransform.setAffineTrans(camera.viewTransform);
        graphics.renderPrimitives(bulletTexture, 0, 0, camera.renderTransform, effect, 33555456, capacity, vertices, indices, indices, colors);
    }
}
