import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * The sky figure drawn around the camera: it turns with the view and ignores the camera's place.
 */
public final class SkyboxNode extends ModelNode {
    private Figure figure;
    private AffineTrans matrix = new AffineTrans();

    public SkyboxNode(Figure figure) {
        this.figure = figure;
    }

    public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        matrix.set(camera.viewTransform);
        matrix.m03 = matrix.m13 = matrix.m23 = 0;
        camera.renderTransform.setAffineTrans(matrix);
        g3d.renderFigure(figure, 0, 0, camera.renderTransform, effect);
    }

    public final void update(long time) {
    }
}
