/*
 * Draws a set of textured primitives placed around the camera eye, then renders and updates its
 * child node. The constructor gives each primitive a random offset in [-1024, 1023] on each axis,
 * once. Each render rebuilds world positions from the eye and those offsets through
 * transformVertices, then draws them with the view transform only. params holds the primitive
 * width and height and the texture rectangle u0, v0, u1, v1.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

import java.util.Random;

public final class TexturedSprite extends ModelNode {
   private static int[] emptyArray = new int[1];
   private Texture texture;
   private int[] params;
   private int count;
   private int[] transformed;
   private int[] offsets;
   private Vector3D position = new Vector3D();

   public TexturedSprite(int count, int width, int height, Texture texture, int u0, int v0, int u1, int v1) {
      this.count = count;
      // count primitives, three ints each.
      this.transformed = new int[count * 3];
      this.offsets = new int[count * 3];
      this.params = new int[8];
      this.texture = texture;
      this.params[0] = width;
      this.params[1] = height;
      this.params[2] = 0;
      this.params[3] = u0;
      this.params[4] = v0;
      this.params[5] = u1;
      this.params[6] = v1;
      this.params[7] = 0;
      Random random = new Random();

      for(int i = 0; i < this.offsets.length; ++i) {
         this.offsets[i] = random.nextInt(2048) - 1024;
      }

   }

   public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
      camera.renderTransform.setAffineTrans(camera.viewTransform);
      this.position = camera.getEye(this.position);
      this.transformed = this.transformVertices(this.position, this.offsets, this.transformed);
      g3d.renderPrimitives(this.texture, 0, 0, camera.renderTransform, effect, 83890240, this.count, this.transformed, emptyArray, this.params, emptyArray);
      // child must be set before render or update is called.
      super.child.render(camera, g3d, effect);
   }

   public final void update(long elapsed) {
      super.child.update(elapsed);
   }

   public final int[] transformVertices(Vector3D center, int[] offsets, int[] out) {
      // snaps centre + offset to the 4096-unit grid, then adds the offset again
      for(int i = 0; i < offsets.length; i += 3) {
         // >> binds looser than +, so the sum is snapped. Example: centre 5000 and offset 100 give
         // 5100 >> 12 << 12 = 4096, plus 100 = 4196. A primitive jumps by 4096 as the eye crosses
         // a grid line.
         out[i] = (center.x + offsets[i] >> 12 << 12) + offsets[i];
         out[i + 1] = (center.y + offsets[i + 1] >> 12 << 12) + offsets[i + 1];
         out[i + 2] = (center.z + offsets[i + 2] >> 12 << 12) + offsets[i + 2];
      }

      return out;
   }
}
