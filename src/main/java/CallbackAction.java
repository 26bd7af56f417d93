/**
 * One-shot action: update passes the stored argument to the target's setPending, and isFinished is
 * always true.
 */
public final class CallbackAction implements Updatable {

    private int arg;
    private ScreenStack target;

    public CallbackAction(ScreenStack target, int arg) {
        this.target = target;
        this.arg = arg;
    }

    public final boolean isFinished() {
        return true;
    }

    public final void update() {
        if (target != null) {
            target.setPending(arg);
        }
    }
}
