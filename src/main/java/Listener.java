/**
 * One menu page on a ScreenStack: a root widget holding soft-key Buttons and a Slider of rows.
 * The page slides in on enter and out once a row is used or a Button is pressed; the row or
 * Button acts when the slide-out has ended, and finished then tells the ScreenStack to go on.
 *
 * Events: onEnter and onExit come as each widget starts to enter or exit; enterFinished and
 * exitFinished when a slide has ended. Keys count only while the page is fully in.
 */
public class Listener extends Widget {
    public boolean finished = false;
    /** A TextPanel on this page sets itself here, and DOWN and UP then scroll it. */
    public TextPanel panel;
    private MenuItem focus;
    private MenuItem usedRow;
    private ActionButton pressedButton;
    private boolean ready;

    public final void enter() {
        finished = false;
        ready = false;
        panel = null;
        usedRow = null;
        pressedButton = null;
        enter(this);
        focus = moveFocusNext();
    }

    public final void onEnter() {
        finished = false;
    }

    public final void enterFinished() {
        ready = true;
    }

    public final void onExit() {
        ready = false;
    }

    public final void exitFinished() {
        if (usedRow != null) {
            usedRow.release();
        }
        if (pressedButton != null) {
            pressedButton.fire();
        }
        usedRow = null;
        pressedButton = null;
        finished = true;
    }

    /**
     * DOWN: the next usable row, or scrolls the panel down.
     */
    public final void tick() {
        if (!ready) {
            return;
        }
        if (panel != null) {
            panel.scrollDown();
        } else {
            focus = nextFocus(focus == null ? moveFocusNext() : focus.moveFocusNext());
        }
    }

    /**
     * UP: the previous usable row, or scrolls the panel up.
     */
    public final void activate() {
        if (!ready) {
            return;
        }
        if (panel != null) {
            panel.scrollUp();
        } else {
            focus = nextFocus(focus == null ? moveFocusPrev() : focus.moveFocusPrev());
        }
    }

    /**
     * A walk that comes back round to the focused row alone leaves the focus there.
     */
    private MenuItem nextFocus(MenuItem found) {
        if (found == null && focus != null) {
            focus.select();
            return focus;
        }
        return found;
    }

    /**
     * FIRE and the right soft key: uses the focused row and slides the page out.
     */
    public final void pause() {
        if (!ready) {
            return;
        }
        usedRow = focus;
        exit(this);
    }

    /**
     * Fires the Button whose priority is key and slides the page out.
     */
    public final void keyPressed(short key) {
        if (!ready) {
            return;
        }
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node instanceof ActionButton && ((ActionButton) node).priority == key) {
                pressedButton = (ActionButton) node;
                exit(this);
                return;
            }
        }
    }

    public boolean isActive() {
        return true;
    }

    public int getPosition() {
        return 0;
    }

    public int getSize() {
        return 0;
    }

    public int getOffset() {
        return 0;
    }

    public void setPosition(int v) {
    }

    public void setOffset(int v) {
    }
}
