/*
 * Plays action 0 of a MascotCapsule action table once on a figure sprite. startLoop lets update
 * advance the frame time, stopLoop rewinds it, and render poses the figure at that time before
 * drawing it through the camera.
 */
import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

public final class AnimatedFigure extends FigureSprite {
   private ActionTable actionTable;
   private int animSpeed = 60;
   private long animTime;
   public boolean looping = false;
   public int index;

   public AnimatedFigure(Figure figure, ActionTable actionTable, int index, int hitMask, int width, int height, int centerX, int centerY) {
      super(figure, hitMask, width, height, centerX, centerY);
      this.index = index;
      this.actionTable = actionTable;
      this.animTime = 0L;
   }

   public final void startLoop() {
      this.looping = true;
   }

   public final void stopLoop() {
      // Clear the animation looping state and rewind
      this.looping = false;
      this.animTime = 0L;
   }

   public final void update(long dt) {
      // Advancing stops once animTime passes the frame count and stays there until stopLoop. At
      // speed 60 a dt of 30 adds 25000*30/60 = 12500.
      if (this.looping && this.animTime <= (long)this.actionTable.getNumFrames(0)) {
         this.animTime += 25000L * dt / (long)this.animSpeed;
      }

   }

   public final void render(Camera cam, Graphics3D g3d, Effect3D efx) {
      super.figure.setPosture(this.actionTable, 0, (int)this.animTime);
      matrix.mul(cam.viewTransform, super.nodeTransform);
      cam.renderTransform.setAffineTrans(matrix);
      // The figure is drawn only when the camera accepts the transformed origin for this hit mask.
      if (cam.isVisible(matrix.m03, matrix.m13, matrix.m23, super.hitMask) && super.figure != null) {
         g3d.renderFigure(super.figure, 0, 0, cam.renderTransform, efx);
      }
   }
}
