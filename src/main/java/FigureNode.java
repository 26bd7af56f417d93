/*
 * Draws a figure at a place and scale: render joins the camera view with nodeTransform in one
 * shared matrix, culls by the resulting view position using scale as reach, then applies the
 * scaling and draws. The child is rendered and updated after this node either way.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * A placed figure with no animation, drawn at scale (4096 is 1.0). The scale also serves as its
 * reach when culled against the view.
 */
public class FigureNode extends ModelNode {
    public Figure figure;
    public int scale;
    private AffineTrans scaling = new AffineTrans();
    private static AffineTrans matrix = new AffineTrans();

    public FigureNode(Figure figure, int scale) {
        this.figure = figure;
        this.scale = scale;
        scaling.setIdentity();
        // Scale goes on the diagonal, so 8192 draws the figure twice its size.
        scaling.m00 = scaling.m11 = scaling.m22 = scale;
    }

    public void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        matrix.mul(camera.viewTransform, nodeTransform);
        if (figure != null && camera.isVisible(matrix.m03, matrix.m13, matrix.m23, scale)) {
            // Scaling is applied only after the cull, so the visibility test uses the unscaled
            // position.
            matrix.mul(scaling);
            camera.renderTransform.setAffineTrans(matrix);
            g3d.renderFigure(figure, 0, 0, camera.renderTransform, effect);
        }
        child.render(camera, g3d, effect);
    }

    public void update(long time) {
        child.update(time);
    }
}
