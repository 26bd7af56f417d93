import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

/**
 * A node of the 3D scene with a place and a turn. next links the nodes of a Stage3D list and child
 * is drawn and updated after its node; both end at EMPTY, never null.
 */
public abstract class ModelNode {
    /** The do-nothing node that ends every list. */
    public static final ModelNode EMPTY = new NullEffect();

    public ModelNode next = EMPTY;
    public ModelNode child = EMPTY;
    public int angleX;
    public int angleY;
    public int angleZ;
    private int x;
    private int y;
    private int z;
    /** Place and turn in one matrix: T(x, y, z) Ry(angleY) Rx(-angleX) Rz(angleZ). */
    public AffineTrans nodeTransform = new AffineTrans();
    private static AffineTrans turn = new AffineTrans();

    protected ModelNode() {
        nodeTransform.setIdentity();
    }

    public abstract void render(Camera camera, Graphics3D g3d, Effect3D effect);

    public abstract void update(long time);

    /**
     * Appends node at the end of the list this node starts, and returns the list's head.
     */
    public final ModelNode append(ModelNode node) {
        ModelNode last = this;
        while (last.next != EMPTY) {
            last = last.next;
        }
        last.next = node;
        return this;
    }

    /**
     * Groups this node under node: node leads the group and draws and updates this one as its
     * child. Returns the leader.
     */
    public final ModelNode attach(ModelNode node) {
        node.child = this;
        return node;
    }

    public final void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        rebuild();
    }

    public final void moveBy(int dx, int dy, int dz) {
        setPosition(x + dx, y + dy, z + dz);
    }

    public final void setRotation(int ax, int ay, int az) {
        angleX = ax;
        angleY = ay;
        angleZ = az;
        rebuild();
    }

    public final void setTransform(int x, int y, int z, int ax, int ay, int az) {
        angleX = ax;
        angleY = ay;
        angleZ = az;
        setPosition(x, y, z);
    }

    public final Vector3D getPosition(Vector3D out) {
        out.set(x, y, z);
        return out;
    }

    public final AffineTrans getTransform(AffineTrans out) {
        out.set(nodeTransform);
        return out;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getZ() {
        return z;
    }

    protected final void rebuild() {
        nodeTransform.rotationY(angleY);
        turn.rotationX(-angleX);
        nodeTransform.mul(turn);
        turn.rotationZ(angleZ);
        nodeTransform.mul(turn);
        nodeTransform.m03 = x;
        nodeTransform.m13 = y;
        nodeTransform.m23 = z;
    }
}
