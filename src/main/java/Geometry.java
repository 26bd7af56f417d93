/**
 * Box tests in the x/z plane of the canyon.
 */
public final class Geometry {

    /**
     * Whether the box spanned by (x0, y0) and (x1, y1) meets the box of half size halfWidth by
     * halfHeight around the origin. The plane's swept probe passes its last and its next place, so
     * a rock it passes through between two frames is met.
     */
    public static final boolean overlaps(int x0, int y0, int x1, int y1, int halfWidth, int halfHeight) {
        return Math.min(x0, x1) <= halfWidth && Math.max(x0, x1) >= -halfWidth
                && Math.min(y0, y1) <= halfHeight && Math.max(y0, y1) >= -halfHeight;
    }

    public static final boolean containsPoint(int x, int y, int maxX, int maxY, int minX, int minY) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }
}
