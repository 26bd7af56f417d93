/**
 * Holds one current scene: setScene runs the old scene's onExit before the new one's onEnter,
 * skipping nulls, and onKeyInput forwards key state only to that scene.
 */
public final class SceneManager {

    public Scene currentScene = null;
    public CCMIDlet midlet;

    public SceneManager(CCMIDlet midlet) {
        this.midlet = midlet;
    }

    public final void setScene(Scene scene) {
        if (currentScene != null) {
            currentScene.onExit();
        }
        currentScene = scene;
        if (currentScene != null) {
            currentScene.onEnter();
        }
    }

    public final void quit() {
        midlet.quit();
    }

    public final void onKeyInput(int keyState) {
        if (currentScene != null) {
            currentScene.onKeyInput(keyState);
        }
    }
}
