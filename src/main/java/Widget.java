/**
 * Intrusive tree of UI widgets with parent and sibling links, plus a menu-focus search. enter,
 * exit and update recurse into active children only, and enter also notifies the listener once per
 * visited widget. addChild prepends, so children run newest first. moveFocusNext and moveFocusPrev
 * record the starting widget in the static focused field and walk the tree depth first, using the
 * static forward flag to tell descending from climbing. They select and return the first enabled,
 * unselected MenuItem and deselect the items they pass, or return null once the walk comes back to
 * the start.
 */
public abstract class Widget {

    public Widget parent = null;
    public Widget nextSibling = null;
    public Widget prevSibling = null;
    public Widget firstChild = null;
    public Widget lastChild = null;
    /**
     * Shared by every widget: true while checking nodes and moving down or across, false while
     * climbing to a parent, which is then not checked again.
     */
    private static boolean forward = true;
    private static Widget focused = null;

    public abstract boolean isActive();

    public abstract int getPosition();

    public abstract int getSize();

    public abstract int getOffset();

    public abstract void setPosition(int v);

    public abstract void setOffset(int v);

    public void enter(Listener listener) {
        forward = true;
        if (listener != null) {
            listener.onEnter();
        }
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                node.enter(listener);
            }
        }
    }

    public void exit(Listener listener) {
        if (listener != null) {
            listener.onExit();
        }
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                node.exit(listener);
            }
        }
    }

    public void update() {
        for (Widget node = firstChild; node != null; node = node.nextSibling) {
            if (node.isActive()) {
                node.update();
            }
        }
    }

    public final void addChild(Widget child) {
        if (firstChild == null) {
            child.parent = this;
            child.prevSibling = null;
            child.nextSibling = null;
            firstChild = child;
            lastChild = child;
            return;
        }
        child.parent = this;
        // lastChild is set only for the first child, which stays the tail as later children are
        // prepended.
        child.prevSibling = null;
        child.nextSibling = firstChild;
        ((Widget) firstChild).prevSibling = child;
        firstChild = child;
    }

    public final MenuItem moveFocusNext() {
        focused = this;
        // retry is true only here, so the starting widget is not mistaken for the end of a full
        // loop.
        return findNext(true);
    }

    // depth-first walk over the tree until an enabled, unselected item is found
    public final MenuItem findNext(boolean retry) {
        if (focused == this && !retry) {
            return null;
        }
        if (forward) {
            if (this instanceof MenuItem) {
                if (!((MenuItem) this).selected && ((MenuItem) this).isEnabled()) {
                    ((MenuItem) this).select();
                    return (MenuItem) this;
                } else {
                    ((MenuItem) this).deselect();
                }
            }
            if (firstChild != null) {
                return firstChild.findNext(false);
            } else if (nextSibling != null) {
                return nextSibling.findNext(false);
            } else if (parent != null) {
                forward = false;
                // Example: root R with children A then B and focus on the selected B: B is
                // deselected, the walk climbs to R, flips forward at the root and descends to A,
                // which is selected and returned.
                return parent.findNext(false);
            } else {
                return null;
            }
        } else {
            if (parent == null) {
                forward = true;
                return findNext(false);
            } else if (nextSibling == null) {
                return parent.findNext(false);
            } else {
                forward = true;
                return nextSibling.findNext(false);
            }
        }
    }

    public final MenuItem moveFocusPrev() {
        focused = this;
        return findPrev(true);
    }

    public final MenuItem findPrev(boolean retry) {
        if (focused == this && !retry) {
            return null;
        }
        if (forward) {
            if (this instanceof MenuItem) {
                if (!((MenuItem) this).selected && ((MenuItem) this).isEnabled()) {
                    ((MenuItem) this).select();
                    return (MenuItem) this;
                } else {
                    ((MenuItem) this).deselect();
                }
            }
            // Mirrors findNext using lastChild and prevSibling, but a parent is still checked
            // before its children.
            if (lastChild != null) {
                return lastChild.findPrev(false);
            } else if (prevSibling != null) {
                return prevSibling.findPrev(false);
            } else if (parent != null) {
                forward = false;
                return parent.findPrev(false);
            } else {
                return null;
            }
        } else {
            if (parent == null) {
                forward = true;
                return findPrev(false);
            } else if (prevSibling == null) {
                return parent.findPrev(false);
            } else {
                forward = true;
                return prevSibling.findPrev(false);
            }
        }
    }
}
