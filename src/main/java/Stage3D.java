/*
 * Holds one scene: a main figure placed at a given depth plus three chains of ModelNodes for
 * overlay figures, hit-test sprites and pressable buttons. ModelNode.EMPTY marks an empty chain
 * and ends every walk. The add methods place a node and link it into its chain. The hit and press
 * methods act on the first node under the given rectangle or point. render draws the main figure
 * and the overlay, then, when asked, updates and draws the sprites and buttons.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

public final class Stage3D {
    /**
     * Extra figures drawn after the main model on every render.
     */
    private ModelNode overlay;
    /**
     * Hit-test targets; every node must be a FigureSprite, and each non-Mine one a FixedHitSprite.
     */
    private ModelNode sprites;
    /**
     * Every node must be an AnimatedFigure.
     */
    private ModelNode buttons;
    private ModelNode mainModel;

    public Stage3D(int depth, Figure figure, int scale) {
        this.mainModel = new FigureNode(figure, scale);
        this.mainModel.setPosition(0, 0, depth);
        this.sprites = ModelNode.EMPTY;
        this.buttons = ModelNode.EMPTY;
        this.overlay = ModelNode.EMPTY;
    }

    /**
     * True once any button has been added.
     */
    public final boolean hasButtons() {
        if (this.buttons != ModelNode.EMPTY) {
            return true;
        }
        return false;
    }

    /**
     * Only the first overlapping sprite counts. A sprite that is not a Mine must be a
     * FixedHitSprite, and dead Mine targets are passed over. Returns 0 when nothing is
     * hit.
     */
    public final int hitSprite(int x1, int y1, int x2, int y2, int damage) {
        for (ModelNode node = this.sprites; node != ModelNode.EMPTY; node = node.next) {
            FigureSprite sprite = (FigureSprite) node;
            if (sprite.overlapsRect(x1, y1, x2, y2)) {
                if (!(node instanceof Mine)) {
                    FixedHitSprite fixed = (FixedHitSprite) node;
                    return fixed.getHitResult();
                }
                Mine target = (Mine) node;
                if (!target.dead) {
                    // A live Mine takes the damage and reports its type.
                    target.damage(damage);
                    return target.getType();
                }
            }
        }
        return 0;
    }

    /**
     * Same walk as hitSprite, but tests one point with containsPoint instead of a rectangle.
     */
    public final int hitSpriteTap(int x, int y, int damage) {
        for (ModelNode node = this.sprites; node != ModelNode.EMPTY; node = node.next) {
            FigureSprite sprite = (FigureSprite) node;
            if (sprite.containsPoint(x, y)) {
                if (!(node instanceof Mine)) {
                    FixedHitSprite fixed = (FixedHitSprite) node;
                    return fixed.getHitResult();
                }
                Mine target = (Mine) node;
                if (!target.dead) {
                    target.damage(damage);
                    return target.getType();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first button under the point that is not looping. With activate
     * set, its loop starts, so it is passed over until updateButtons stops it. 0 means no such
     * button.
     */
    public final int pressButton(int x, int y, boolean activate) {
        for (ModelNode node = this.buttons; node != ModelNode.EMPTY; node = node.next) {
            AnimatedFigure button = (AnimatedFigure) node;
            if ((button.containsPoint(x, y)) && (!button.looping)) {
                if (activate) {
                    button.startLoop();
                }
                return button.index;
            }
        }
        return 0;
    }

    /**
     * Resets every Mine in the sprite list; other sprites are left alone.
     */
    public final void updateSprites() {
        for (ModelNode node = this.sprites; node != ModelNode.EMPTY; node = node.next) {
            if ((node instanceof Mine)) {
                Mine target = (Mine) node;
                target.reset();
            }
        }
    }

    /**
     * Stops every button loop, making all buttons pressable again.
     */
    public final void updateButtons() {
        for (ModelNode node = this.buttons; node != ModelNode.EMPTY; node = node.next) {
            AnimatedFigure button = (AnimatedFigure) node;
            button.stopLoop();
        }
    }

    public final void addButton(ModelNode node, int x, int y, int z) {
        FigureSprite sprite = (FigureSprite) node;
        sprite.setPosition(x, y, z);
        // The first node becomes the head; later nodes go through append, whose result is stored
        // as the head.
        if (this.buttons == ModelNode.EMPTY) this.buttons = node;
        else
            this.buttons = this.buttons.append(node);
    }

    public final void addSprite(ModelNode node, int x, int y, int z) {
        FigureSprite sprite = (FigureSprite) node;
        sprite.setPosition(x, y, z);
        if (this.sprites == ModelNode.EMPTY) this.sprites = node;
        else
            this.sprites = this.sprites.append(node);
    }

    /**
     * Overlay nodes must be FigureNodes; the cast throws for any other kind.
     */
    public final void addNode(ModelNode node, int x, int y, int z) {
        FigureNode figureNode = (FigureNode) node;
        figureNode.setPosition(x, y, z);
        if (this.overlay == ModelNode.EMPTY) this.overlay = node;
        else
            this.overlay = this.overlay.append(node);
    }

    /**
     * Unlike addSprite, links the node without setting its position.
     */
    public final void appendSprite(ModelNode node) {
        if (this.sprites == ModelNode.EMPTY) this.sprites = node;
        else
            this.sprites = this.sprites.append(node);
    }

    /**
     * The main model and overlay are always drawn; sprites and buttons are drawn only when
     * drawSprites is set, and they advance by delta only while frozen is false.
     */
    public final void render(Camera camera, Graphics3D g3d, Effect3D effect, long delta, boolean drawSprites, boolean frozen) {
        this.mainModel.render(camera, g3d, effect);
        if (this.overlay != ModelNode.EMPTY) {
            this.overlay.render(camera, g3d, effect);
        }
        if (!drawSprites) return;
        for (ModelNode node = this.sprites; node != ModelNode.EMPTY; node = node.next) {
            if (!frozen) node.update(delta);
            node.render(camera, g3d, effect);
        }
        for (ModelNode node = this.buttons; node != ModelNode.EMPTY; node = node.next) {
            if (!frozen) node.update(delta);
            node.render(camera, g3d, effect);
        }
    }
}
