/*
 * A figure sprite whose hit check always reports 1, which Stage3D returns when such a sprite is
 * hit.
 */
import com.mascotcapsule.micro3d.v3.Figure;

public final class FixedHitSprite extends FigureSprite {
    public FixedHitSprite(Figure figure, int hitMask, int width,
                          int height, int centerX, int centerY) {
        super(figure, hitMask, width, height, centerX, centerY);
    }

    public final int getHitResult() {
        return 1;
    }
}
