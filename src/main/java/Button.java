/*
 * Draws its icon at (x, y) on each update and reports x, y and the icon height as its layout
 * values, which setPosition and setOffset can move; the listener and priority are handed to
 * ActionButton.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A soft-key icon on a menu page, fired by its priority.
 */
public final class Button extends ActionButton {
    private Graphics graphics;
    private Image image;
    private int x;
    private int y;

    public Button(Graphics graphics, String imagePath, int x, int y, short priority, Updatable listener) {
        super(listener, priority);
        this.graphics = graphics;
        this.x = x;
        this.y = y;
        // Without its icon the button still fires; it only draws nothing.
        try {
            image = ResourceLoader.loadImage(imagePath);
        } catch (Exception e) {
        }
    }

    public final void update() {
        if (image != null) {
            graphics.drawImage(image, x, y, 0);
        }
    }

    public final boolean isActive() {
        return true;
    }

    public final int getPosition() {
        return x;
    }

    public final int getSize() {
        // With no icon loaded the button reports a height of 0, so a layout that uses this size
        // leaves no room for it.
        return image == null ? 0 : image.getHeight();
    }

    public final int getOffset() {
        return y;
    }

    public final void setPosition(int v) {
        x = v;
    }

    public final void setOffset(int v) {
        y = v;
    }
}
