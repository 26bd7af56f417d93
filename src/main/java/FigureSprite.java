/*
 * Holds a rectangle given by center and size, derives its bounds and a vertex table from it, and
 * tests rectangles and points against those bounds through Geometry. render draws the figure only
 * when the camera reports it visible and then always renders the child, while update just forwards
 * to the child.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

public class FigureSprite extends ModelNode {
	public FigureSprite(Figure fig, int hitMask, int width, int height,
			int centerX, int centerY) {

		this.figure = fig;
		this.hitMask = hitMask;
		// Bounds use integer halves, so an odd size loses a unit: width 5 at centerX 10 gives
		// halfWidth 2, minX 8 and maxX 12.
		maxX = centerX + width / 2;
		maxY = centerY + height / 2;
		minX = centerX - width / 2;
		minY = centerY - height / 2;
		this.centerX = centerX;
		this.centerY = centerY;
		halfWidth = width / 2;
		halfHeight = height / 2;
		// The matrix is static, so each new sprite replaces the one every sprite renders with;
		// render refills it before each use.
		FigureSprite.matrix = new AffineTrans();
		FigureSprite.matrix.setIdentity();
		// Holds 24 triples of the form (x, 0, y) built from the corner values, written one by one
		// below.
		vertex = new int[72];
		vertex[0] = maxX;
		vertex[1] = 0;
		vertex[2] = maxY;
		vertex[3] = minX;
		vertex[4] = 0;
		vertex[5] = maxY;
		vertex[6] = maxX;
		vertex[7] = 0;
		vertex[8] = maxY;
		vertex[9] = maxX;
		vertex[10] = 0;
		vertex[11] = maxY;
		vertex[12] = maxX;
		vertex[13] = 0;
		vertex[14] = maxY;
		vertex[15] = maxX;
		vertex[16] = 0;
		vertex[17] = minY;
		vertex[18] = minX;
		vertex[19] = 0;
		vertex[20] = minY;
		vertex[21] = maxX;
		vertex[22] = 0;
		vertex[23] = minY;
		vertex[24] = minX;
		vertex[25] = 0;
		vertex[26] = minY;
		vertex[27] = minX;
		vertex[28] = 0;
		vertex[29] = minY;
		vertex[30] = minX;
		vertex[31] = 0;
		vertex[32] = minY;
		vertex[33] = minX;
		vertex[34] = 0;
		vertex[35] = maxY;
		vertex[36] = minX;
		vertex[37] = 0;
		vertex[38] = maxY;
		vertex[39] = minX;
		vertex[40] = 0;
		vertex[41] = maxY;
		vertex[42] = minX;
		vertex[43] = 0;
		vertex[44] = maxY;
		vertex[45] = maxX;
		vertex[46] = 0;
		vertex[47] = maxY;
		vertex[48] = maxX;
		vertex[49] = 0;
		vertex[50] = maxY;
		vertex[51] = maxX;
		vertex[52] = 0;
		vertex[53] = minY;
		vertex[54] = minX;
		vertex[55] = 0;
		vertex[56] = minY;
		vertex[57] = minX;
		vertex[58] = 0;
		vertex[59] = maxY;
		vertex[60] = minX;
		vertex[61] = 0;
		vertex[62] = minY;
		vertex[63] = maxX;
		vertex[64] = 0;
		vertex[65] = minY;
		vertex[66] = maxX;
		vertex[67] = 0;
		vertex[68] = minY;
		vertex[69] = maxX;
		vertex[70] = 0;
		vertex[71] = minY;
		color = new int[12];
		for (int i = 0; i < color.length; i++)
			color[i] = 0xffff0000;

	}

	/**
	 * Shifts the rectangle into coordinates relative to the center so Geometry.overlaps can
	 * compare it against the half extents alone.
	 */
	public final boolean overlapsRect(int x0, int y0, int x1, int y1) {
		return Geometry.overlaps(x0 - centerX, y0 - centerY, x1 - centerX, y1
				- centerY, halfWidth, halfHeight);
	}

	public final boolean containsPoint(int x, int y) {
		return Geometry.containsPoint(x, y, maxX, maxY, minX, minY);
	}

	public void render(Camera camera, Graphics3D g3d, Effect3D effect) {
		matrix.mul(camera.viewTransform, nodeTransform);
		camera.renderTransform.setAffineTrans(matrix);
		if (camera.isVisible(matrix.m03, matrix.m13, matrix.m23, hitMask))
			if (figure != null)
				g3d.renderFigure(figure, 0, 0, camera.renderTransform, effect);

		// The child is rendered whether or not this sprite was visible, so super.child must never
		// be null here.
		super.child.render(camera, g3d, effect);
	}

	public void update(long delta) {

		super.child.update(delta);
	}

	private int zero = 0;
	private int nil = 0;
	public Figure figure;
	public static AffineTrans matrix;
	public int hitMask;
	public int maxX;
	public int maxY;
	public int minX;
	public int minY;
	public int centerX;
	public int centerY;
	public int halfWidth;
	public int halfHeight;
	public int vertex[];
	public int color[];
}
