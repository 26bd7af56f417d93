/*
 * Enemy target that fires its weapons along the direction to the first entry of targets whenever
 * that entry is within range on x and z; it never advances its model itself. update reads the
 * model's position, ticks the model and runs a phase machine: 0 starts, 1 counts down reload and
 * fires, 3 waits for the destroyed model, and 4 is reported by isDone. Before each weapon fires,
 * the model's transform is copied into one static AffineTrans that all seekers share.
 */
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class Seeker extends Target {
   private Model mover;
   private int reload;
   private int range;
   private Vector3D position;
   private Vector3D direction;
   private short phase;
   /**
    * Scratch transform shared by every Seeker and refilled before each shot.
    */
   private static AffineTrans tmpTrans;

   public Seeker(int health, Model mover, int range, int x, int y, int z) {
      this.position = new Vector3D();
      this.direction = new Vector3D();
      this.phase = 0;
      this.health = health;
      this.mover = mover;
      this.mover.setPosition(x, y, z);
      this.range = range;
   }

   public final void update(long elapsed) {
      super.update(elapsed);
      this.position = this.mover.getPosition(this.position);
      this.mover.update(1000L * elapsed);
      if (this.health <= 0 && this.phase != 3 && this.phase != 4) {
         this.mover.destroy();
         this.phase = 3;
      }

      switch(this.phase) {
      case 0:
         this.phase = 1;
         break;
      case 1:
         // reload starts at 0, so the first tick in range can fire; after that it waits 500.
         this.reload = (int)((long)this.reload - elapsed);
         // dx and dz keep the raw distances, but dy is not kept, so height never limits the range.
         int dx = this.direction.x = super.targets[0].getX() - this.position.x;
         this.direction.y = super.targets[0].getY() - this.position.y;
         int dz = this.direction.z = super.targets[0].getZ() - this.position.z;
         this.direction.unit();
         // the range check uses the distances taken before normalising
         if (Math.abs(dx) < this.range && Math.abs(dz) < this.range && this.reload < 0 && super.weapons != null) {
            this.reload = 500;

            for(int i = 0; i < super.weapons.length; ++i) {
               // The transform is fetched again for each weapon, into the same shared scratch
               // object.
               tmpTrans = this.mover.getTransform(tmpTrans);
               super.weapons[i].fire(tmpTrans, this.direction, elapsed);
            }
         }
         break;
      case 3:
         // Phase 4 has no case, so a finished seeker still reads its position and ticks its model
         // on each update.
         if (this.mover.isDestroyed()) {
            this.phase = 4;
         }
      }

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

   public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
      super.render(camera, g3d, effect);
      this.mover.render(camera, g3d, effect);
   }

   public final int getRadius() {
      return 1000;
   }

   static {
      tmpTrans = new AffineTrans();
   }
}
