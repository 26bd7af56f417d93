import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

/**
 Something in a dogfight that is updated and rendered with the Micro3D API, and that fights:
 a weapon fires shots and hits targets with them.
 */

public interface Node3D {
	void update(long delta);
	/**
	 * A weapon hits the targets its shots reach; a Target takes them as the ones to fight.
	 */
	void engage(Target[] targets);
	/**
	 * Fires from the matrix's place, along direction or, when it is null, along the matrix's z
	 * column; speed sets how fast the shot flies.
	 */
	void fire(AffineTrans from, Vector3D direction, long speed);
   void render(Camera camera, Graphics3D g3d, Effect3D effect);
}
