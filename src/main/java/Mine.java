/*
 * Figure sprite that takes damage and, once its health reaches zero, plays action 0 of its action
 * table forward. damage sets dead, update advances frameTime only while dead, and render poses the
 * figure at that frame and draws it when the camera reports it visible. reset restores full health
 * and the first frame.
 */
import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

public final class Mine extends FigureSprite {
   private ActionTable actionTable;
   private long frameTime;
   private int speed = 22;
   private int health = 100;
   public boolean dead = false;

   public Mine(Figure figure, ActionTable actionTable, int hitMask, int width, int height, int centerX, int centerY) {
      super(figure, hitMask, width, height, centerX, centerY);
      this.actionTable = actionTable;
      this.frameTime = 0L;
   }

   public final void damage(int amount) {
      this.health -= amount;
      this.dead = this.health <= 0;
   }

   public final void reset() {
      this.dead = false;
      this.health = 100;
      this.frameTime = 0L;
   }

   public final int getType() {
      return 2;
   }

   public final void update(long elapsed) {
      if (this.dead && this.frameTime <= (long)this.actionTable.getNumFrames(0)) {
         // Example: elapsed 22 at speed 22 adds 25000. Because the check comes before the add,
         // frameTime can end one step past the frame count.
         this.frameTime += 25000L * elapsed / (long)this.speed;
      }

   }

   public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
      super.figure.setPosture(this.actionTable, 0, (int)this.frameTime);
      // matrix places the node in view space; its translation m03, m13, m23 feeds the visibility
      // test.
      matrix.mul(camera.viewTransform, this.nodeTransform);
      camera.renderTransform.setAffineTrans(matrix);
      if (camera.isVisible(matrix.m03, matrix.m13, matrix.m23, this.hitMask) && super.figure != null) {
         g3d.renderFigure(super.figure, 0, 0, camera.renderTransform, effect);
      }

   }
}
