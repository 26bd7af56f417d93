/*
 * Lays out its active child widgets along a span and slides them in and out over several update
 * calls. enter gives each child a resting slot and starts the entry animation, and exit starts the
 * leaving animation. The listener passed to enter is told when either animation ends. enter must
 * run before update, since update uses the offsets, step and listener that enter sets.
 */
import javax.microedition.lcdui.Graphics;

public final class Slider extends Widget {
    private int position;
    private int span;
    private int origin;
    private int offset;
    private short state;
    private int[] offsets;
    private int step;
    private Listener listener;

    /**
     * The first argument becomes position and the third becomes origin; enter reads both.
     */
    public Slider(int origin, int span, int position, int offset,
                  Graphics gfx) {
        this.position = origin;
        this.span = span;
        this.origin = position;
        this.offset = offset;
        this.listener = null;
    }

    /**
     * State 0 eases children in: step halves from 320 to 0 over nine calls, and child k (counting
     * from 0) sits at offsets[k] + step * (k + 1), so later children start farther out and all
     * land together. State 2 pushes each child's offset away by step, 2 * step and so on, doubling
     * step until it exceeds span; with span 100 that takes seven calls.
     */
    public final void update() {
        int i = 0;
        switch (this.state) {
            case 0:
                this.step >>= 1;
                for (Widget child = this.firstChild; child != null;
                     child = child.nextSibling) {
                    if (child.isActive()) {
                        child.setPosition(
                                this.offsets[i++] + this.step * i);
                        child.update();
                    }
                }
                if (this.step == 0) {
                    this.state = 1;
                    this.listener.enterFinished();
                }
                return;
            case 1:
                for (Widget child = this.firstChild; child != null;
                     child = child.nextSibling) {
                    if (child.isActive()) {
                        child.update();
                    }
                }
                return;
            case 2:
                i = 1;
                for (Widget child2 = this.firstChild; child2 != null;
                     child2 = child2.nextSibling) {
                    if (child2.isActive()) {
                        child2.setOffset(
                                child2.getOffset() + this.step * i++);
                        child2.update();
                    }
                }
                this.step <<= 1;
                if (this.step > this.span) {
                    this.state = 1;
                    this.listener.exitFinished();
                }
                return;
        }
    }

    public final int getSize() {
        return this.span;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final void setPosition(int position) {
        this.origin = position;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void enter(Listener listener) {
        this.listener = listener;
        for (Widget t = this.firstChild; t != null; t = t.nextSibling) {
            if (t.isActive()) {
                t.enter(listener);
            }
        }
        int total = 0;
        int count = 0;
        for (Widget t = this.firstChild; t != null; t = t.nextSibling) {
            if (t.isActive()) {
                total += t.getSize();
                count++;
            }
        }
        // Needs at least one active child. Free space is shared as equal gaps: span 100 with
        // children of size 20 and 30 gives a gap of 25, so their offsets are 0 and 45, each plus
        // offset.
        int gap = (this.span - total) / count;
        this.offsets = new int[count];
        int pos = 0;
        count = 0;
        for (Widget t = this.firstChild; t != null; t = t.nextSibling) {
            if (t.isActive()) {
                t.setOffset(pos + this.offset);
                this.offsets[count++] =
                        this.origin + (this.position - t.getPosition()) / 2;
                pos += t.getSize() + gap;
            }
        }
        this.step = 320;
        this.state = 0;
    }

    public final void exit(Listener listener) {
        for (Widget t = this.firstChild; t != null; t = t.nextSibling) {
            if (t.isActive()) {
                t.exit(listener);
            }
        }
        this.offsets = null;
        this.step = 1;
        this.state = 2;
    }

    public final boolean isActive() {
        return true;
    }
}
