/*
 * Gives ModelNode empty render and update bodies, so using it draws and changes nothing.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;

public final class NullEffect extends ModelNode {
    public final void render(Camera camera, Graphics3D graphics3D, Effect3D effect3D) {
    }

    public final void update(long elapsed) {
    }
}
