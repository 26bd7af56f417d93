import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * A friendly ship of level 7. It joins the player's friends at once and spawns, flying its model
 * in a wide circle, once the level has run spawnTime ms; only then can it be hit. When shot down
 * it plays its destruction and is done.
 */
public final class ConvoyShip extends Target {
    private Model model;
    private long spawnTime;
    private long clock;
    private boolean dying;

    public ConvoyShip(Model model, Player player, long spawnTime, int x, int y, int z) {
        this.model = model;
        this.spawnTime = spawnTime;
        this.health = 50;
        model.setPosition(x, y, z);
        player.friends = Player.append(player.friends, this);
        if (player.partner == null) {
            player.partner = this;
        }
    }

    private boolean isSpawned() {
        return clock >= spawnTime;
    }

    public final void update(long elapsed) {
        clock += elapsed;
        if (!isSpawned()) {
            return;
        }
        super.update(elapsed);
        model.update(1000L * elapsed);
        if (health <= 0 && !dying) {
            dying = true;
            model.destroy();
        }
        if (!dying) {
            model.rotate(0, (int) elapsed / 8, 0);
            model.advance((int) elapsed / 2);
        }
    }

    public final void render(Camera camera, Graphics3D g3d, Effect3D effect) {
        if (isSpawned()) {
            super.render(camera, g3d, effect);
            model.render(camera, g3d, effect);
        }
    }

    public final void damage(int amount) {
        if (isSpawned()) {
            super.damage(amount);
        }
    }

    public final boolean isDone() {
        return dying && model.isDestroyed();
    }

    public final int getX() {
        return model.getX();
    }

    public final int getY() {
        return model.getY();
    }

    public final int getZ() {
        return model.getZ();
    }

    public final int getRadius() {
        return 1000;
    }
}
