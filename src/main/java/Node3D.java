import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

/**
 Scene object that can be updated, transformed and rendered with the
 Micro3D API.
 */

public interface Node3D {
	void update(long delta);
	void setChildren(Target[] children);
	/**
	 * Receives the parent's transform, the camera position and the elapsed time delta.
	 */
	void transform(AffineTrans parent, Vector3D camera, long delta);
   void render(Camera camera, Graphics3D g3d, Effect3D effect);
}
