import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;

import javax.microedition.lcdui.Display;

/**
 * The player of a dogfight, flying the camera in first person. targets holds the enemies left,
 * effects the player's weapons (0 the missiles, 1 to 4 the guns) and friends the friendly ships,
 * which this scene updates and draws. The stage updates and draws targets and effects.
 */
public final class Player extends Target {
    public static Display display;
    public static boolean soundOn;
    public Node3D[] effects;
    public Target[] friends;
    /** A friendly ship not yet lost; null once all are. */
    public Target partner;
    private ViewCamera camera;
    private int fullHealth;
    private AffineTrans aim = new AffineTrans();
    private int[] carry = new int[3];

    public Player(ViewCamera camera, int health) {
        this.camera = camera;
        this.health = health;
        this.fullHealth = health;
    }

    /**
     * Enemies go to targets, weapons to effects.
     */
    public final void add(Node3D node) {
        if (node instanceof Target) {
            targets = append(targets, (Target) node);
        } else {
            effects = append(effects, node);
        }
    }

    /**
     * Noses up, or down when inverted is set.
     */
    public final void steerUp(long elapsed, boolean inverted) {
        camera.rotate(inverted ? (int) elapsed : -(int) elapsed, 0, 0);
    }

    public final void steerDown(long elapsed, boolean inverted) {
        camera.rotate(inverted ? -(int) elapsed : (int) elapsed, 0, 0);
    }

    public final void steerLeft(long elapsed) {
        camera.rotate(0, (int) elapsed, 0);
    }

    public final void steerRight(long elapsed) {
        camera.rotate(0, -(int) elapsed, 0);
    }

    /**
     * Fires weapon i from the player's place along the view. A level with fewer weapons fires
     * those it has.
     */
    public final void fire(long elapsed, int weapon) {
        if (effects == null || weapon >= effects.length) {
            return;
        }
        // The view matrix turns the world into the view; its transpose turns the view's axes back
        // into the world, so column 2 is the way the player looks.
        AffineTrans view = camera.viewTransform;
        aim.m00 = view.m00;
        aim.m01 = view.m10;
        aim.m02 = view.m20;
        aim.m10 = view.m01;
        aim.m11 = view.m11;
        aim.m12 = view.m21;
        aim.m20 = view.m02;
        aim.m21 = view.m12;
        aim.m22 = view.m22;
        aim.m03 = camera.posX;
        aim.m13 = camera.posY;
        aim.m23 = camera.posZ;
        effects[weapon].fire(aim, null, elapsed);
    }

    /**
     * Flies on at 0.5 units a millisecond along row 2 of the view, as ViewCamera.moveForward
     * does, but with what the fixed point drops carried into the next frame. Then lets go of the
     * enemies and friendly ships that are done, and hits the enemies with the player's weapons.
     */
    public final void update(long elapsed) {
        AffineTrans view = camera.viewTransform;
        camera.posX += Model.carry(carry, 0, view.m20 * elapsed / 2);
        camera.posY += Model.carry(carry, 1, view.m21 * elapsed / 2);
        camera.posZ += Model.carry(carry, 2, view.m22 * elapsed / 2);
        targets = withoutDone(targets);
        friends = withoutDone(friends);
        partner = friends == null ? null : friends[0];
        for (int i = 0; effects != null && i < effects.length; i++) {
            effects[i].engage(targets);
        }
        for (int i = 0; friends != null && i < friends.length; i++) {
            friends[i].update(elapsed);
        }
    }

    public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        for (int i = 0; friends != null && i < friends.length; i++) {
            friends[i].render(camera, g3d, effect);
        }
    }

    /**
     * A hit shakes the phone while sound is on.
     */
    public final void damage(int amount) {
        super.damage(amount);
        if (soundOn) {
            display.vibrate(100);
        }
    }

    /**
     * Health as a percentage of the start.
     */
    public final int getHealth() {
        return health * 100 / fullHealth;
    }

    public final int getX() {
        return camera.posX;
    }

    public final int getY() {
        return camera.posY;
    }

    public final int getZ() {
        return camera.posZ;
    }

    public final int getRadius() {
        return 500;
    }

    public final boolean isDone() {
        return health <= 0;
    }

    static final Node3D[] append(Node3D[] list, Node3D node) {
        int n = list == null ? 0 : list.length;
        Node3D[] grown = new Node3D[n + 1];
        for (int i = 0; i < n; i++) {
            grown[i] = list[i];
        }
        grown[n] = node;
        return grown;
    }

    static final Target[] append(Target[] list, Target target) {
        int n = list == null ? 0 : list.length;
        Target[] grown = new Target[n + 1];
        for (int i = 0; i < n; i++) {
            grown[i] = list[i];
        }
        grown[n] = target;
        return grown;
    }

    /**
     * The entries that are not done, or null when none is left; the same array when all are.
     */
    static final Target[] withoutDone(Target[] list) {
        int left = 0;
        for (int i = 0; list != null && i < list.length; i++) {
            if (!list[i].isDone()) {
                left++;
            }
        }
        if (left == 0) {
            return null;
        }
        if (left == list.length) {
            return list;
        }
        Target[] kept = new Target[left];
        left = 0;
        for (int i = 0; i < list.length; i++) {
            if (!list[i].isDone()) {
                kept[left++] = list[i];
            }
        }
        return kept;
    }
}
