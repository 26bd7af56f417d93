/*
 * Container widget that spaces its active children along one axis and animates them in and out.
 * enter stores the listener, lays the children out from originY and starts state 0, where update
 * halves stepCounter from 320 until it reaches 0 and then reports enterFinished. exit starts state
 * 2, where update doubles stepCounter from 1 and pushes the children outward until it exceeds
 * width, then reports exitFinished. State 1 only updates the children. enter must come before
 * update and exit, because both completions call the listener that enter stores.
 */
import javax.microedition.lcdui.Graphics;

public final class LayoutContainer extends Widget {

    private int x;
    private int width;
    private int baseY;
    private int originY;
    private short state;
    private int stepCounter;
    private Listener listener;

    public LayoutContainer(int x, int width, int baseY, int originY, Graphics g) {
        this.x = x;
        this.width = width;
        this.baseY = baseY;
        this.originY = originY;
        this.listener = null;
    }

    public final void update() {
        switch (state) {
            case 0: {
                int space = 0;
                // 320 halves to 0 over nine updates (160, 80, ..., 2, 1, 0); the multiplier of 0
                // below keeps every child at baseY during that time.
                stepCounter >>= 1;
                for (Widget node = firstChild; node != null; node = node.nextSibling) {
                    if (node.isActive()) {
                        node.setPosition(baseY + 0 * stepCounter);
                        node.update();
                    }
                }
                if (stepCounter == 0) {
                    state = 1;
                    listener.enterFinished();
                }
                break;
            }
            case 1:
                for (Widget node = firstChild; node != null; node = node.nextSibling) {
                    if (node.isActive()) {
                        node.update();
                    }
                }
                break;
            case 2: {
                int i = 1;
                for (Widget node = firstChild; node != null; node = node.nextSibling) {
                    if (node.isActive()) {
                        // i counts active children from 1, so later children move faster: starting
                        // at 1 with width 240, stepCounter doubles up to 128 over eight updates,
                        // and child i shifts 255*i in total.
                        node.setOffset(node.getOffset() + (stepCounter * i++));
                        node.update();
                    }
                }
                stepCounter <<= 1;
                if (stepCounter > width) {
                    state = 1;
                    listener.exitFinished();
                }
                break;
            }
            default:
        }
    }

    public final int getSize() {
        return width;
    }

    public final int getPosition() {
        return x;
    }

    public final int getOffset() {
        return originY;
    }

    /**
     * Sets baseY, while getPosition reports x, so the two do not round-trip.
     */
    public final void setPosition(int v) {
        baseY = v;
    }

    public final void setOffset(int v) {
        originY = v;
    }

    public final void enter(Listener listener) {
        this.listener = listener;
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                if (node instanceof TimeLabel) {
                    ((TimeLabel) node).width = x;
                }
                node.enter(listener);
            }
        }

        // At least one active child is needed, or the margin division throws. Example: width 240
        // with child sizes 60 and 80 gives a margin of 50 (integer division) and offsets of
        // originY and originY+110.
        int totalChildWidth = 0;
        int childCount = 0;
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                totalChildWidth += node.getSize();
                childCount++;
            }
        }
        // spread the remaining space evenly between the active children
        int margin = (width - totalChildWidth) / childCount;
        int offsetAcc = 0;
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                node.setOffset(offsetAcc + originY);
                offsetAcc += node.getSize() + margin;
            }
        }
        stepCounter = 320;
        state = 0;
    }

    public final void exit(Listener listener) {
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                node.exit(listener);
            }
        }
        stepCounter = 1;
        state = 2;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
