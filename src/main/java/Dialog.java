/*
 * Holds either a fixed string or a TextBundle id. On each enter it looks up the text, wraps it in
 * the small bold monospace MIDP font and sizes the box, and update then draws the box each frame.
 * enter must run before update, because update reads lines and lineHeight, which are set only
 * there.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A message box: word-wrapped text in a box as tall as its lines (at most height), with the
 * boxImage ornament in its corner. Wraps and draws through TextPanel's code.
 */
public final class Dialog extends Widget {
    public static Image boxImage;
    private Graphics graphics;
    private TextBundle bundle;
    private int textId;
    private String text;
    private int left;
    private int top;
    private int width;
    private int height;
    private String[] lines;
    private int lineHeight;
    private int boxHeight;

    public Dialog(Graphics graphics, TextBundle bundle, int textId, int left, int top, int width, int height) {
        this(graphics, (String) null, left, top, width, height);
        this.bundle = bundle;
        this.textId = textId;
    }

    public Dialog(Graphics graphics, String text, int left, int top, int width, int height) {
        this.graphics = graphics;
        this.text = text;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public final void enter(Listener listener) {
        Font font = Font.getFont(32, 1, 8);
        lineHeight = font.getHeight();
        lines = TextPanel.wrap(bundle != null ? bundle.getText(textId) : text, font, width);
        // Twenty pixels of padding are added, and height caps the result. Three lines of 12 px
        // give min(height, 56), which is 56 when height is 100.
        boxHeight = Math.min(height, lines.length * lineHeight + 20);
        super.enter(listener);
    }

    public final void update() {
        // The row count passed is how many lines fit inside the padding: a box of 56 gives (56 -
        // 20) / 12 = 3 rows, while a box capped at 40 gives (40 - 20) / 12 = 1.
        TextPanel.drawBox(graphics, lines, 0, (boxHeight - 20) / lineHeight, left, top, width, boxHeight, lineHeight);
        if (boxImage != null) {
            // Its top-left corner sits 10 px inside the right and bottom edges, so the ornament
            // overlaps the box's corner.
            graphics.drawImage(boxImage, left + width - 10, top + boxHeight - 10, 0);
        }
        super.update();
    }

    public final boolean isActive() {
        return true;
    }

    public final int getPosition() {
        return width;
    }

    public final int getSize() {
        return boxHeight;
    }

    public final int getOffset() {
        return top;
    }

    public final void setPosition(int v) {
        left = v;
    }

    public final void setOffset(int v) {
        top = v;
    }
}
