/*
 * One-shot spark burst drawn as short line segments. spawn claims the emitter when it is idle,
 * storing the origin and ten random velocities. Each update call then counts the emitter's
 * lifetime down from 8 and rebuilds both the segments and a Micro3D command list, which render
 * draws while the burst is active. Lifetime advances once per update call, not with the time
 * argument.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

import java.util.Random;

public final class SparkEffect extends ModelNode {

    private static final int PARTICLES_PER_EMITTER = 10;
    private static final int SPAWN_INTERVAL = 8;
    private static final int MAX_VEL_X = 100;
    private static final int MAX_VEL_Y = 60;
    private static final int MAX_VEL_Z = 100;
    private static final int EMITTER_COUNT = 1;
    private static final int STRIDE = 6;
    private static final int DEFAULT_COLOR = 0x00E3D5AC;
    private Random random;
    private Vector3D[] origins;
    private Vector3D[][] velocities;
    private int activeCount;
    /**
     * Remaining update calls for each emitter; 0 means the emitter is free for spawn.
     */
    private int[] lifetimes = new int[1];
    /**
     * Ten particles times six ints, holding the two endpoints of each segment.
     */
    private int[] vertexData = new int[60];
    private int[] commandList;
    private Texture[] textures = null;

    public SparkEffect() {
        random = new Random();
        // 73 words: two header words, 60 vertex ints, 10 colours and the end marker.
        commandList = new int[73];
        init();
    }

    public final void render(Camera camera, Graphics3D g, Effect3D effect) {
        // activeCount comes from the last update; when it is 0 nothing is drawn, the child
        // included, and a drawing exception also skips the child.
        if (activeCount > 0) {
            try {
                camera.renderTransform.setAffineTrans(camera.viewTransform);
                g.drawCommandList(textures, 0, 0, camera.renderTransform, effect, commandList);
                child.render(camera, g, effect);
            } catch (IllegalArgumentException e) {
                System.out.println("Illegale Argumentengeschichte!");
            } catch (NullPointerException e) {
                System.out.println("NullPointer!");
            }

        }
    }

    public final void update(long time) {
        activeCount = countActive();
        if (activeCount > 0) {
            int offset = 0;
            for (int i = 0; i < EMITTER_COUNT; i++) {
                if (lifetimes[i] > 0) {
                    lifetimes[i]--;
                    // each particle is a line segment from its previous to its current position
                    for (int v = 0; v < PARTICLES_PER_EMITTER; v++) {
                        // After the decrement, lifetime L places the endpoints at (7-L) and (8-L)
                        // steps of velocity: the first update (L 7) draws 0 to 1 and the last (L
                        // 0) draws 7 to 8, so a burst spans eight updates.
                        vertexData[(offset++)] = origins[i].x + (SPAWN_INTERVAL - (lifetimes[i] + 1)) * velocities[i][v].x;
                        vertexData[(offset++)] = origins[i].y + (SPAWN_INTERVAL - (lifetimes[i] + 1)) * velocities[i][v].y;

                        vertexData[(offset++)] = origins[i].z + (SPAWN_INTERVAL - (lifetimes[i] + 1)) * velocities[i][v].z;
                        vertexData[(offset++)] = origins[i].x + (SPAWN_INTERVAL - lifetimes[i]) * velocities[i][v].x;
                        vertexData[(offset++)] = origins[i].y + (SPAWN_INTERVAL - lifetimes[i]) * velocities[i][v].y;
                        vertexData[(offset++)] = origins[i].z + (SPAWN_INTERVAL - lifetimes[i]) * velocities[i][v].z;
                    }
                }
            }
        }
        int p = 0;
        if (activeCount > 0) {
            commandList[(p++)] = -33554431;
            // Operator precedence makes this 33556480 | ((10*activeCount) << 16), which puts the
            // segment count in the upper bits.
            commandList[(p++)] = 33556480 | PARTICLES_PER_EMITTER * activeCount << 16;
            for (int i = 0; i < PARTICLES_PER_EMITTER * activeCount * STRIDE; i++) {
                commandList[(p++)] = vertexData[i];
            }
            // One colour entry per segment.
            for (int i = 0; i < PARTICLES_PER_EMITTER * activeCount; i++) {
                commandList[(p++)] = DEFAULT_COLOR;
            }
            // Closing word written right after the last colour; when the burst is inactive, the
            // list is left untouched.
            commandList[p] = Integer.MIN_VALUE;
        }
    }

    private int countActive() {
        int active = 0;
        for (int i = 0; i < EMITTER_COUNT; i++) {
            if (lifetimes[i] > 0) {
                active++;
            }
        }
        return active;
    }

    public final void spawn(int sx, int sy, int sz) {
        // A spawn during a running burst is ignored rather than restarting it.
        if (countActive() < EMITTER_COUNT) {
            for (int i = 0; i < EMITTER_COUNT; i++) {
                if (lifetimes[i] == 0) {
                    lifetimes[i] = SPAWN_INTERVAL;
                    setOrigin(i, sx, sy, sz);
                    randomizeVelocities(i, sx, sy, sz);
                    return;
                }
            }
        }
    }

    /**
     * The vectors are allocated once, so spawn only overwrites their fields.
     */
    private void init() {
        origins = new Vector3D[EMITTER_COUNT];
        velocities = new Vector3D[EMITTER_COUNT][PARTICLES_PER_EMITTER];
        for (int i = 0; i < EMITTER_COUNT; i++) {
            origins[i] = new Vector3D(0, 0, 0);
            for (int v = 0; v < PARTICLES_PER_EMITTER; v++) {
                velocities[i][v] = new Vector3D(0, 0, 0);
            }
        }
    }

    private void setOrigin(int i, int x, int y, int z) {
        origins[i].set(x, y, z);
    }

    /**
     * Each axis takes the sign of the matching spawn coordinate, with a magnitude from 0 up to the
     * maximum minus one: sx -500 gives x velocities from -99 to 0.
     */
    private void randomizeVelocities(int i, int sx, int sy, int sz) {
        for (int p = 0; p < PARTICLES_PER_EMITTER; p++) {
            if (sx < 0) {
                velocities[i][p].x = (-random.nextInt(MAX_VEL_X));
            } else {
                velocities[i][p].x = random.nextInt(MAX_VEL_X);
            }
            if (sy < 0) {
                velocities[i][p].y = (-random.nextInt(MAX_VEL_Y));
            } else {
                velocities[i][p].y = random.nextInt(MAX_VEL_Y);
            }
            if (sz < 0) {
                velocities[i][p].z = (-random.nextInt(MAX_VEL_Z));
            } else {
                velocities[i][p].z = random.nextInt(MAX_VEL_Z);
            }
        }
    }
}
