import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * The animated actor of the briefings and dogfights. Its heading is the z column of nodeTransform;
 * angleX pitches it, angleY turns it and angleZ rolls it. Action 0 of its table is the destruction:
 * frame 0 is the whole actor, and the action plays once destroy is called.
 */
public final class Model extends FigureNode {
    private ActionTable actionTable;
    private long actionTime;
    private boolean destroyed;
    private boolean following;
    private boolean started;
    private int[] start = new int[6];
    private int[] carry = new int[3];

    public Model(Figure figure, ActionTable actionTable, int scale) {
        super(figure, scale);
        this.actionTable = actionTable;
    }

    /**
     * Turns the heading by the given angles: pitch toward the actor's own y axis, yaw toward its
     * own x axis, and roll about the heading.
     */
    public final void rotate(int pitch, int yaw, int roll) {
        setRotation(angleX + pitch, angleY + yaw, angleZ + roll);
    }

    /**
     * Moves along the heading. What the fixed point drops is carried into the next move, so many
     * short moves go as far as one long one.
     */
    public final void advance(int distance) {
        moveBy(carry(carry, 0, (long) nodeTransform.m02 * distance), carry(carry, 1, (long) nodeTransform.m12 * distance),
                carry(carry, 2, (long) nodeTransform.m22 * distance));
    }

    /**
     * Adds step, in 4096 fixed point, to carry[axis] and takes out the whole units; the fraction
     * stays for the next step.
     */
    static int carry(int[] carry, int axis, long step) {
        long sum = carry[axis] + step;
        carry[axis] = (int) (sum & 4095);
        return (int) (sum >> 12);
    }

    /**
     * A following actor flies on along its heading by itself, 1 unit per 1000 of time.
     */
    public final void enableFollow() {
        following = true;
    }

    /**
     * time is in thousandths of a millisecond. The first update marks where the actor started.
     */
    public final void update(long time) {
        if (!started) {
            started = true;
            start[0] = getX();
            start[1] = getY();
            start[2] = getZ();
            start[3] = angleX;
            start[4] = angleY;
            start[5] = angleZ;
        }
        if (following) {
            advance((int) (time / 1000));
        }
        if (destroyed) {
            actionTime += time;
        }
        super.update(time);
    }

    public final void destroy() {
        destroyed = true;
        actionTime = 0;
    }

    /**
     * True once the destruction has played out.
     */
    public final boolean isDestroyed() {
        return destroyed && (actionTable == null || actionTime > actionTable.getNumFrames(0));
    }

    /**
     * Back to where the actor started, whole again.
     */
    public final void reset() {
        destroyed = false;
        actionTime = 0;
        if (started) {
            setTransform(start[0], start[1], start[2], start[3], start[4], start[5]);
        }
    }

    public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        if (figure != null && actionTable != null) {
            figure.setPosture(actionTable, 0, (int) actionTime);
        }
        super.render(camera, g3d, effect);
    }
}
