import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;

/**
 * Textured sprite drawn at the camera position with the camera's rotation, and then its child is
 * drawn.
 */
public final class SkySprite extends ModelNode {

    private Texture texture;
    private int[] vertex;
    private int[] spriteParams;
    private int[] indexData;
    private AffineTrans transform;

    public SkySprite(Texture texture, int u, int v, int uw, int vh) {
        this.texture = texture;
        vertex = new int[3];
        spriteParams = new int[8];
        indexData = new int[1];
        // spriteParams holds width and height 800, a zero entry, the texture rectangle u, v, uw,
        // vh, then a zero flag entry.
        vertex[0] = vertex[1] = vertex[2] = 300;
        spriteParams[0] = spriteParams[1] = 800;
        spriteParams[2] = 0;
        spriteParams[3] = u;
        spriteParams[4] = v;
        spriteParams[5] = uw;
        spriteParams[6] = vh;
        spriteParams[7] = 0;
        transform = new AffineTrans();
    }

    public final void render(Camera camera, Graphics3D graphics, Effect3D effect) {
        transform.set(camera.viewTransform);
        // drop the translation so the sprite stays at the camera origin
        transform.m03 = transform.m13 = transform.m23 = 0;
        // This overwrites the shared camera object's transform, so later nodes must set their own.
        camera.renderTransform.setAffineTrans(transform);
        graphics.renderPrimitives(texture, 0, 0, camera.renderTransform, effect, 83890240, 1, vertex, indexData, spriteParams, indexData);
        // Flushing here draws the sprite before the child's primitives.
        graphics.flush();
        // child must be non-null.
        child.render(camera, graphics, effect);
    }

    public final void update(long dt) {
        child.update(dt);
    }
}
