import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.FigureLayout;
import com.mascotcapsule.micro3d.v3.Util3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

/**
 * A view of the scene: one view matrix (world to view space, view z pointing ahead) and the
 * FigureLayout the nodes draw through.
 */
public abstract class Camera {
    public AffineTrans viewTransform = new AffineTrans();
    public FigureLayout renderTransform = new FigureLayout();
    private int near;
    private int far;
    /** Sine and cosine of half the field of view, scaled by 4096. */
    private int halfSin;
    private int halfCos;
    private int width;
    private int height;

    /**
     * angle is the horizontal field of view, 4096 units per turn.
     */
    public Camera(int near, int far, int angle, int width, int height) {
        this.near = near;
        this.far = far;
        this.width = width;
        this.height = height;
        viewTransform.setIdentity();
        renderTransform.setCenter(width / 2, height / 2);
        setPerspective(angle);
    }

    public final void setPerspective(int angle) {
        halfSin = Util3D.sin(angle / 2);
        halfCos = Util3D.cos(angle / 2);
        renderTransform.setPerspective(near, far, angle);
    }

    public abstract void update(long elapsed);

    public abstract Vector3D getEye(Vector3D out);

    /**
     * Whether a sphere of the given radius around the view-space point (x, y, z) reaches into the
     * view: between the near and far planes and inside the side planes of the field of view.
     */
    public final boolean isVisible(int x, int y, int z, int radius) {
        if (z + radius < near || z - radius > far) {
            return false;
        }
        long sin = halfSin;
        long cos = halfCos;
        long reach = (long) radius << 12;
        if (Math.abs((long) x) * cos - z * sin > reach) {
            return false;
        }
        return Math.abs((long) y) * cos * width - z * sin * height <= reach * width;
    }
}
