import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

/**
 * Something in a dogfight that can be hit. It fights targets with its weapons: it fires them
 * through their transform, and update moves them and hits targets with them.
 */
public abstract class Target implements Node3D {
    public int health;
    public Target[] targets;
    public Node3D[] weapons;

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    /** The half size of the hit box. */
    public abstract int getRadius();

    public abstract boolean isDone();

    /**
     * Hands this enemy the player and the player's friendly ships, so that its fire can hit them.
     * The player comes first: that is the one it goes after.
     */
    public void attach(Player player) {
        int friends = player.friends == null ? 0 : player.friends.length;
        Target[] list = new Target[1 + friends];
        list[0] = player;
        for (int i = 0; i < friends; i++) {
            list[i + 1] = player.friends[i];
        }
        engage(list);
    }

    public void engage(Target[] targets) {
        this.targets = targets;
    }

    public final void addEffect(Node3D weapon) {
        weapons = Player.append(weapons, weapon);
    }

    public void damage(int amount) {
        health -= amount;
    }

    /**
     * Fires every weapon from the given matrix.
     */
    public void fire(AffineTrans from, Vector3D direction, long elapsed) {
        for (int i = 0; weapons != null && i < weapons.length; i++) {
            weapons[i].fire(from, direction, elapsed);
        }
    }

    public void update(long elapsed) {
        for (int i = 0; weapons != null && i < weapons.length; i++) {
            weapons[i].update(elapsed);
            weapons[i].engage(targets);
        }
    }

    public void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        for (int i = 0; weapons != null && i < weapons.length; i++) {
            weapons[i].render(camera, g3d, effect);
        }
    }
}
