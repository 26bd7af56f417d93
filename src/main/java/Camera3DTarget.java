/*
 * Camera that looks from a settable eye point toward a followed ModelNode. Each update puts the
 * target's position into center, subtracts the eye from it, and passes the eye, that difference
 * and a fixed up vector to the view transform's lookAt. With no target the view transform is left
 * unchanged. The eye starts at the origin and changes only through setEye and moveEye.
 */
import com.mascotcapsule.micro3d.v3.Vector3D;

public final class Camera3DTarget extends Camera {
   private Vector3D eye;
   private Vector3D center;
   private Vector3D up;
   public ModelNode target;

   public Camera3DTarget(int width, int height, ModelNode target) {
      super(10, 32767, 1024, width, height);
      this.target = target;
      this.eye = new Vector3D(0, 0, 0);
      // Vectors use 4096 as one unit, so center starts one unit along +z and up one unit along +y.
      this.center = new Vector3D(0, 0, 4096);
      this.up = new Vector3D(0, 4096, 0);
   }

   public Camera3DTarget(int width, int height) {
      this(width, height, null);
   }

   /**
    * Copies the eye into the caller's vector and returns it, so callers never hold the internal
    * eye object.
    */
   public final Vector3D getEye(Vector3D out) {
      out.set(this.eye.x, this.eye.y, this.eye.z);
      return out;
   }

   public final void setEye(int x, int y, int z) {
      this.eye.x = x;
      this.eye.y = y;
      this.eye.z = z;
   }

   public final void moveEye(int dx, int dy, int dz) {
      this.eye.x += dx;
      this.eye.y += dy;
      this.eye.z += dz;
   }

   public final void update(long elapsed) {
      if (this.target != null) {
         this.center = this.target.getPosition(this.center);
         this.center.x -= this.eye.x;
         this.center.y -= this.eye.y;
         this.center.z -= this.eye.z;
         super.viewTransform.lookAt(this.eye, this.center, this.up);
      }

   }
}
