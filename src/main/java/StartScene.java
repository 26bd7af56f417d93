import javax.microedition.lcdui.Graphics;

/**
 * The title screen, the first scene. Any key goes on to the main menu. It runs before GameView
 * sets the particle textures, sound flags and timer font, and reads none of them.
 */
public final class StartScene extends Scene {

    public final void onKeyInput(int keys) {
        if (keys != 0) {
            GameSave.sceneManager.setScene(GameSave.scenes[0]);
            return;
        }
        Graphics g = GameSave.screenGraphics;
        g.setColor(0);
        g.fillRect(0, 0, GameSave.screenWidth, GameSave.screenHeight);
        g.setColor(0xF7D51D);
        g.drawString(GameSave.menu.getText(0), GameSave.screenWidth / 2, GameSave.screenHeight / 3,
                Graphics.TOP | Graphics.HCENTER);
        g.setColor(0xFFFFFF);
        g.drawString(GameSave.menu.getText(1), GameSave.screenWidth / 2, GameSave.screenHeight * 2 / 3,
                Graphics.TOP | Graphics.HCENTER);
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    public final void onPause() {
    }
}
