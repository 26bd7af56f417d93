/**
 * Scene contract: entered, exited, fed per-frame key state, and paused.
 */
public abstract class Scene {

    public abstract void onKeyInput(int keyState);

    public abstract void onEnter();

    public abstract void onExit();

    public abstract void onPause();
}
