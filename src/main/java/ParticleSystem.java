/*
 * Keeps a fixed pool of particles in flat arrays, three ints per particle in positions and
 * velocities; a slot is free when its lifetime is 0. fire places a particle at the offset (dirX,
 * dirY, dirZ) carried through a transform and gives it a velocity. update moves each live particle
 * by its velocity once per call and counts its lifetime down by delta, and engage removes
 * particles that reach a target. render passes every slot, parked ones included, as one primitive
 * batch.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class ParticleSystem implements Node3D {

    /**
     * Shared by every instance and used by render.
     */
    public static Texture texture;
    private int capacity;
    /**
     * The damage handed to a target on each hit.
     */
    private int power;
    /**
     * The launch offset in the emitter's local space, turned into a world position in fire.
     */
    private int dirX;
    private int dirY;
    private int dirZ;
    public int[] positions;
    private int[] velocities;
    public int[] lifetimes;
    /**
     * scratch and renderParams are static, so every instance passes the same arrays to
     * renderPrimitives.
     */
    private static int[] scratch = new int[1];
    private static int[] renderParams = {
        100, 100, 0, 192, 0, 224, 32, 0
    };

    public ParticleSystem(int capacity, int power, int dirX, int dirY, int dirZ) {
        this.capacity = capacity;
        this.power = power;
        this.dirX = dirX;
        this.dirY = dirY;
        this.dirZ = dirZ;
        positions = new int[capacity * 3];
        velocities = new int[capacity * 3];
        lifetimes = new int[capacity];
        // 100000 parks an unused particle far outside the scene
        for (int i = 0; i < capacity; ++i) {
            positions[3 * i + 2] = positions[3 * i + 1] = positions[3 * i] = 100000;
            velocities[3 * i + 2] = velocities[3 * i + 1] = velocities[3 * i] = 100000;
            lifetimes[i] = 0;
        }
    }

    // spawns one particle in the first free slot; matrix values are 12-bit fixed point
    public final void fire(AffineTrans trans, Vector3D direction, long speed) {
        // The long is cast to int before the multiply. Example: speed 10 gives 50; with direction
        // null and m02, m12, m22 of 0, 0, 4096, the velocity is (0, 0, 50) per update.
        int scaledSpeed = (int) speed * 5;
        // When every slot is live, the call returns without firing anything.
        for (int i = 0; i < capacity; ++i) {
            if (lifetimes[i] == 0) {
                int base = i * 3;
                positions[base] = trans.m03 + (trans.m00 * dirX >> 12) + (trans.m01 * dirY >> 12) + (trans.m02 * dirZ >> 12);
                positions[base + 1] = trans.m13 + (trans.m10 * dirX >> 12) + (trans.m11 * dirY >> 12) + (trans.m12 * dirZ >> 12);
                positions[base + 2] = trans.m23 + (trans.m20 * dirX >> 12) + (trans.m21 * dirY >> 12) + (trans.m22 * dirZ >> 12);
                if (direction == null) {
                    velocities[base] = scaledSpeed * trans.m02 >> 12;
                    velocities[base + 1] = scaledSpeed * trans.m12 >> 12;
                    velocities[base + 2] = scaledSpeed * trans.m22 >> 12;
                } else {
                    velocities[base] = scaledSpeed * direction.x >> 12;
                    velocities[base + 1] = scaledSpeed * direction.y >> 12;
                    velocities[base + 2] = scaledSpeed * direction.z >> 12;
                }
                // This lifetime is counted in the same units as delta in update; with delta 50 a
                // particle lives for 200 updates.
                lifetimes[i] = 10000;
                return;
            }
        }
    }

    // hits the first target each live particle is inside of and removes the particle
    public final void engage(Target[] targets) {
        if (targets != null) {
            for (int i = 0; i < capacity; ++i) {
                if (lifetimes[i] > 0) {
                    int base = i * 3;
                    for (int t = 0; t < targets.length; ++t) {
                        // The test is a cube of half-size radius with strict bounds, not a sphere.
                        // With radius 100, an offset of 99 on every axis still hits.
                        if (Math.abs(targets[t].getX() - positions[base]) < targets[t].getRadius()
                                && Math.abs(targets[t].getY() - positions[base + 1]) < targets[t].getRadius()
                                && Math.abs(targets[t].getZ() - positions[base + 2]) < targets[t].getRadius()) {
                            targets[t].damage(power);
                            // Only the position is parked here. The old velocity stays in place
                            // until fire reuses the slot.
                            positions[base] = positions[base + 1] = positions[base + 2] = 100000;
                            lifetimes[i] = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void update(long delta) {
        for (int i = 0; i < capacity; ++i) {
            // A lifetime driven below zero by the previous update is parked and zeroed here, so
            // the slot becomes free for fire one call later.
            if (lifetimes[i] <= 0) {
                int base = i * 3;
                positions[base] = positions[base + 1] = positions[base + 2] = 100000;
                lifetimes[i] = 0;
            } else if (lifetimes[i] > 0) {
                // The position steps by the full velocity on each call whatever delta is, so delta
                // only shortens the particle's life.
                lifetimes[i] = (int) ((long) lifetimes[i] - delta);
                int base = i * 3;
                positions[base] += velocities[base];
                positions[base + 1] += velocities[base + 1];
                positions[base + 2] += velocities[base + 2];
            }
        }
    }

    public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        camera.renderTransform.setAffineTrans(camera.viewTransform);
        // All capacity points are passed; parked slots at 100000 are included but lie far outside
        // the scene.
        g3d.renderPrimitives(texture, 0, 0, camera.renderTransform, effect, 83890240, capacity,
                positions, scratch, renderParams, scratch);
    }
}
