/*
 * Shows text fetched by id from a TextBundle in a scrolling box. enter wraps the text with a fixed
 * font and sizes the page, update draws the visible page and an optional corner image each frame,
 * and scrollUp and scrollDown move the first line shown. enter must run before update or
 * scrolling, since it creates the lines array they read. The static wrap and drawBox helpers take
 * all their inputs as arguments.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextPanel extends Widget {
    private TextBundle textSource;
    private int textId;
    private Graphics graphics;
    public static Image cornerImage;
    private int left;
    private int top;
    private int width;
    private int height;
    private String[] lines;
    private int visibleLines;
    private int scrollOffset = 0;
    private int lineHeight;

    public TextPanel(Graphics graphics, TextBundle textSource, int textId, int left, int top, int width, int height) {
        this.graphics = graphics;
        this.textSource = textSource;
        this.textId = textId;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public final void enter(Listener listener) {
        // Font.getFont(FACE_PROPORTIONAL, STYLE_BOLD, SIZE_SMALL) sets the measure used for both
        // wrapping and line spacing.
        Font font = Font.getFont(32, 1, 8);
        this.lineHeight = font.getHeight();
        this.lines = wrap(this.textSource.getText(this.textId), font, this.width);
        // The 20 pixels leave a 10-pixel margin at top and bottom: height 100 with 15-pixel lines
        // gives 80 / 15 = 5 visible lines.
        this.visibleLines = (this.height - 20) / this.lineHeight;
        this.scrollOffset = 0;
        // Registers this panel on the listener before the base enter runs.
        listener.panel = this;
        super.enter(listener);
    }

    /**
     * Word-wraps string into lines that fit width minus a 10 px margin on each side. Two passes
     * share the same break rules. The first sizes the array and the second fills it, so any change
     * to one pass must be made to the other or the second pass overruns the array.
     */
    static final String[] wrap(String string, Font font, int width) {
        int wordStart = 0;
        int lastSpace = 0;
        int lineCount = 0;
    
        // first pass: count the wrapped lines
        for (int i = 0; i < string.length(); i++) {
            // A CR or LF always ends a line, so a CR LF pair yields an extra empty line.
            if (string.charAt(i) == '\n' || string.charAt(i) == '\r') {
                wordStart = i + 1;
                lineCount++;
                lastSpace = i + 1;
            } else {
                int j = i - wordStart;
                // j is a length, so this measures the characters from wordStart to i - 1 against
                // the width less both margins.
                if (font.substringWidth(string, wordStart, j) > width - 20) {
                    lineCount++;
                    // Breaks after the last space if one lies past wordStart. Otherwise it
                    // hard-breaks, so the character at i - 1 starts the next line.
                    if (wordStart < lastSpace) {
                        wordStart = lastSpace + 1;
                    } else {
                        wordStart = lastSpace = i - 1;
                    }
                }
                if (string.charAt(i) == ' ') {
                    lastSpace = i;
                }
            }
        }
    
        String[] lines = new String[lineCount + 1];
        wordStart = 0;
        lastSpace = 0;
        int cutPoint = 0;
    
        // second pass: split the text into the counted lines
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == '\n' || string.charAt(i) == '\r') {
                lines[cutPoint++] = string.substring(wordStart, i);
                wordStart = i + 1;
                lastSpace = i + 1;
                continue;
            }
            int j = i - wordStart;
            if (font.substringWidth(string, wordStart, j) > width - 20) {
                if (wordStart < lastSpace) {
                    lines[cutPoint++] = string.substring(wordStart, lastSpace);
                    wordStart = lastSpace + 1;
                } else {
                    lines[cutPoint++] = string.substring(wordStart, i - 1);
                    wordStart = lastSpace = i - 1;
                }
            }
            if (string.charAt(i) == ' ') {
                lastSpace = i;
            }
        }
    
        // The text after the last break always fills the final slot, so an empty string gives one
        // empty line.
        lines[cutPoint] = string.substring(wordStart, string.length());
        return lines;
    }

    public final void update() {
        drawBox(this.graphics, this.lines, this.scrollOffset, this.visibleLines, this.left, this.top, this.width,
                this.height, this.lineHeight);
        if (TextPanel.cornerImage != null) {
            // The corner image's top-left sits 10 pixels in from the bottom-right corner of the
            // box.
            this.graphics.drawImage(TextPanel.cornerImage, this.width + this.left - 10, this.height + this.top - 10, 0);
        }
        super.update();
    }

    /**
     * Fills the box, outlines it and draws count lines from first with a one-pixel shadow.
     */
    static final void drawBox(Graphics graphics, String[] lines, int first, int count, int left, int top, int width,
            int height, int lineHeight) {
        graphics.setColor(13381666);
        graphics.fillRect(left, top, width, height);
        graphics.setColor(0);
        // drawRect covers width + 1 by height + 1 pixels, so the outline closes one pixel outside
        // the fill's right and bottom edges.
        graphics.drawRect(left, top, width, height);
        graphics.setColor(0);
        // Draws at most count lines from first, stopping early at the last line.
        for (int j = first, i = 0; j < count + first && j < lines.length; j++) {
            // The black pass, one pixel down and right, is drawn first so that the white pass at
            // offset 10 lands on top of its shadow.
            graphics.drawString(lines[j], left + 11, top + i++ * lineHeight + 11, 0);
        }
        graphics.setColor(0xFFFFFF);
        for (int j = first, i = 0; j < count + first && j < lines.length; j++) {
            graphics.drawString(lines[j], left + 10, top + i++ * lineHeight + 10, 0);
        }
    }

    public final int getSize() {
        return this.height;
    }

    public final int getPosition() {
        // Reports the box width, while setPosition sets left.
        return this.width;
    }

    public final int getOffset() {
        return this.top;
    }

    public final boolean isActive() {
        return true;
    }

    public final void setPosition(int left) {
        this.left = left;
    }

    public final void setOffset(int top) {
        this.top = top;
    }

    public final void scrollDown() {
        // Stops once the last line reaches the bottom of the page. With fewer lines than fit, the
        // limit is negative and no scroll happens.
        if (this.scrollOffset < this.lines.length - this.visibleLines) {
            this.scrollOffset++;
        }
    }

    public final void scrollUp() {
        if (this.scrollOffset > 0) {
            this.scrollOffset--;
        }
    }
}
