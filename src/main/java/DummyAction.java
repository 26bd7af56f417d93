/**
 * Placeholder action that never finishes and prints a debug line on each update.
 */
public final class DummyAction implements Updatable {

    public final boolean isFinished() {
        return false;
    }

    public final void update() {
        System.out.println("Dummy Action !!!");
    }
}
