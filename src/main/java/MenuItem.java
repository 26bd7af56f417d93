/**
 * Menu entry whose focus and enabled state both follow manager.isFinished, and are false when no
 * manager is set; release calls manager.update when one is present, and enter clears the selected
 * flag that select and deselect toggle.
 */
public abstract class MenuItem extends Widget {

	public Updatable manager;
	public boolean selected = false;

	public MenuItem(Updatable manager) {
		this.manager = manager;
	}

	public abstract void setPosition(int posX);

	public abstract void setOffset(int posY);

	public void release() {
		if (manager != null)
			manager.update();
	}

	public void enter(Listener listener) {
		super.enter(listener);
		selected = false;
	}

	public boolean isFocusable() {
		if (manager != null)
			return manager.isFinished();
		return false;
	}

	public boolean isEnabled() {
		if (manager != null)
			return manager.isFinished();
		return false;
	}

	public final void select() {
		selected = true;
	}

	public final void deselect() {
		selected = false;
	}

}
