/*
 * Enemy target that flies a Model toward the first entry of targets, fires its weapons when
 * roughly facing it, and leaves a trail of past positions once it has been damaged. update drives
 * a phase machine: 0 starts, 1 steers and fires while homing, 2 turns angleX back toward zero
 * while flying on when close, 3 waits for the destroyed model, and 4 is reported by isDone.
 * Position is read from the model before the model is ticked, so getX, getY and getZ lag one
 * update behind. render draws the model, then the trail as textured primitives in world space.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class Chaser extends Target {
   /**
    * Per-axis distance beyond which a close chaser goes back to homing; shared by every instance.
    */
   public static int maxDistance = 5000;
   private Model mover;
   private Vector3D position;
   private Vector3D direction;
   private short phase;
   private int fireTimer;
   private static int[] palette;
   private int[] trail;
   private int trailIndex;
   private boolean trailEnabled;
   public static Texture texture;
   private boolean blink;
   private static int[] zeroes;

   public Chaser(int health, Model mover, int x, int y, int z) {
      this.trailIndex = 0;
      this.trailEnabled = false;
      this.blink = false;
      this.phase = 0;
      this.position = new Vector3D();
      this.direction = new Vector3D();
      this.health = health;
      this.mover = mover;
      this.mover.setPosition(x, y, z);
      // Room for 50 points of x, y and z, filled as a ring by update.
      this.trail = new int[150];
   }

   public final void update(long elapsed) {
      super.update(elapsed);
      this.position = this.mover.getPosition(this.position);
      // The model's update gets elapsed times 1000, while rotate and advance below get elapsed
      // itself.
      this.mover.update(1000L * elapsed);
      // Phases 3 and 4 are excluded, so destroy runs only on the first update with health at or
      // below zero.
      if (this.health <= 0 && this.phase != 3 && this.phase != 4) {
         this.mover.destroy();
         this.phase = 3;
      }

      switch(this.phase) {
      case 0:
         this.phase = 1;
         break;
      case 1:
         this.direction.x = super.targets[0].getX() - this.position.x;
         this.direction.y = super.targets[0].getY() - this.position.y;
         this.direction.z = super.targets[0].getZ() - this.position.z;
         // Inside 1000 on every axis the chaser switches to the close phase; the rest of this tick
         // still steers and may fire.
         if (Math.abs(this.direction.x) < 1000 && Math.abs(this.direction.y) < 1000 && Math.abs(this.direction.z) < 1000) {
            this.phase = 2;
         }

         // unit() scales the offset to length 4096; transformBy then expresses it in the model's
         // own axes, so its x and y tell how far the target lies off the nose, and 300 is about 7%
         // of a unit.
         this.direction.unit();
         this.direction = this.transformBy(this.mover.nodeTransform, this.direction);
         // fireTimer starts at 0, so the first aligned tick can fire; after a volley it waits 500
         // before the next.
         this.fireTimer = (int)((long)this.fireTimer - elapsed);
         if (Math.abs(this.direction.x) < 300 && Math.abs(this.direction.y) < 300 && this.fireTimer < 0 && super.weapons != null) {
            this.fireTimer = 500;

            for(int i = 0; i < super.weapons.length; ++i) {
               // Each weapon fires from the model's transform with no direction given.
               super.weapons[i].fire(this.mover.nodeTransform, null, elapsed);
            }
         }

         // Turning is always at full rate, elapsed per tick on each axis, toward the sign of the
         // local offset; an offset of exactly 0 still turns the negative way.
         int turnX = 0;
         if (this.direction.x > 0) {
            turnX = (int)elapsed;
         } else {
            turnX = -((int)elapsed);
         }

         int turnY = 0;
         if (this.direction.y > 0) {
            turnY = (int)elapsed;
         } else {
            turnY = -((int)elapsed);
         }

         this.mover.rotate(turnY, turnX, 0);
         this.mover.advance((int)elapsed);
         break;
      case 2:
         this.direction.x = super.targets[0].getX() - this.position.x;
         this.direction.y = super.targets[0].getY() - this.position.y;
         this.direction.z = super.targets[0].getZ() - this.position.z;
         if (Math.abs(this.direction.x) > maxDistance || Math.abs(this.direction.y) > maxDistance || Math.abs(this.direction.z) > maxDistance) {
            this.phase = 1;
         }

         // Near the target the chaser stops homing and only swings angleX toward zero, which can
         // overshoot by up to elapsed each tick.
         if (this.mover.angleX > 0) {
            this.mover.rotate(-((int)elapsed), 0, 0);
         } else {
            this.mover.rotate((int)elapsed, 0, 0);
         }

         this.mover.advance((int)elapsed);
         break;
      case 3:
         // Phase 3 keeps the wreck moving until the model reports it is destroyed.
         if (this.mover.isDestroyed()) {
            this.phase = 4;
         }

         this.mover.advance((int)elapsed);
      }

      // every second update stores the position in a ring of 50 trail points
      if (this.trailEnabled && this.blink) {
         this.trail[this.trailIndex] = this.position.x;
         this.trail[this.trailIndex + 1] = this.position.y;
         this.trail[this.trailIndex + 2] = this.position.z;
         // trailIndex steps by 3 through 0, 3, ..., 147; after writing slots 147 to 149 it wraps
         // to 0.
         if (this.trailIndex < 147) {
            this.trailIndex += 3;
         } else {
            this.trailIndex = 0;
         }
      }

      this.blink = !this.blink;
   }

   public final boolean isDone() {
      if (this.phase == 4) {
         return true;
      } else {
         return false;
      }
   }

   public final int getX() {
      return this.position.x;
   }

   public final int getY() {
      return this.position.y;
   }

   public final int getZ() {
      return this.position.z;
   }

   public final int getRadius() {
      return 500;
   }

   public final void damage(int amount) {
      super.damage(amount);
      // The first hit turns the trail on; nothing in this class turns it off again.
      this.trailEnabled = true;
   }

   public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
      super.render(camera, g3d, effect);
      this.mover.render(camera, g3d, effect);
      // Trail points are world positions, so only the view transform is set, replacing whatever
      // the model's render left in renderTransform.
      camera.renderTransform.setAffineTrans(camera.viewTransform);
      if (this.trailEnabled && this.phase != 4) {
         // Draws the 50 trail points with the shared texture and palette; the trail stops drawing
         // once the chaser is done.
         g3d.renderPrimitives(texture, 0, 0, camera.renderTransform, effect, 83890272, 50, this.trail, zeroes, palette, zeroes);
      }
   }

   // rotates the vector by the 3x3 part of the transform (fixed point, 4096 = 1.0)
   private Vector3D transformBy(AffineTrans trans, Vector3D vector) {
      // x gathers m00, m10 and m20, so the vector is multiplied by the transposed 3x3 part, which
      // for a pure rotation maps world directions into the transform's local axes.
      long xx = (long)(vector.x * trans.m00) >> 12;
      long xy = (long)(vector.x * trans.m01) >> 12;
      long xz = (long)(vector.x * trans.m02) >> 12;
      long yx = (long)(vector.y * trans.m10) >> 12;
      long yy = (long)(vector.y * trans.m11) >> 12;
      long yz = (long)(vector.y * trans.m12) >> 12;
      long zx = (long)(vector.z * trans.m20) >> 12;
      long zy = (long)(vector.z * trans.m21) >> 12;
      long zz = (long)(vector.z * trans.m22) >> 12;
      long x = xx + yx + zx;
      long y = xy + yy + zy;
      long z = xz + yz + zz;
      vector.x = (int)x;
      vector.y = (int)y;
      vector.z = (int)z;
      return vector;
   }

   static {
      // Static arrays shared by every chaser's trail draw.
      palette = new int[]{100, 100, 0, 224, 0, 255, 32, 0};
      zeroes = new int[]{0};
   }
}
