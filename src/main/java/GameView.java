/*
 * Full-screen game canvas that sets up shared state and relays input. The constructor loads images
 * and the main texture, fills the static GameSave fields, registers the scene table and enters
 * StartScene. Afterwards, pollKeys latches the device key states merged with extra-key bits, and
 * render hands that latched value to the current scene before flushing the off-screen buffer.
 * pollKeys should therefore run before render on each frame.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameView extends GameCanvas {

    private CCMIDlet midlet;
    private int keyStates = 0x0000;
    private int keyMask = 0x0000;

    public GameView(CCMIDlet midlet) {
        // Key events stay enabled (suppressKeyEvents is false), which keyPressed and keyReleased
        // need in order to maintain keyMask.
        super(false);

        this.midlet = midlet;

        setFullScreenMode(true);

        // Load failures are swallowed, leaving the two static images unchanged.
        try {
            TextPanel.cornerImage = ResourceLoader.loadImage("/data/interface/texthelp_scroll.png");
            Dialog.boxImage = ResourceLoader.loadImage("/data/interface/textbox_schmuck.png");
        } catch (Exception e) {
        }

        SceneManager sceneManager = new SceneManager(midlet);

        GameSave.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        GameSave.loadRecord();
        // A stored level of 0 is raised to 1 so that the first level always counts as reached.
        if (GameSave.levelReached == 0) {
            GameSave.levelReached = 1;
        }
        GameSave.screenGraphics = this.getGraphics();
        GameSave.graphics3D = new Graphics3D();
        GameSave.effect3D = new Effect3D(null, 0, true, null);
        GameSave.screenWidth = getWidth();
        GameSave.screenHeight = getHeight();
        GameSave.sceneManager = sceneManager;
        GameSave.menu.loadTexts(GameSave.level);
        GameSave.music = new MidiPlayer();
        try {
            GameSave.mainTexture = new Texture(ResourceLoader.loadResource("/data/graphics/master.bmp"), true);
        } catch (Exception e) {
        }

        GameSave.screenGraphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
        ResourceLoader.setScreenSize(GameSave.screenWidth, GameSave.screenHeight);

        Scene[] scenes = new Scene[5];
        scenes[0] = new MainScene();
        scenes[1] = new BriefingScene();
        scenes[2] = new GamePlayState();
        scenes[3] = new GameScreen();
        GameSave.scenes = scenes;

        // currentScene is still null here, so setScene only calls StartScene's onEnter.
        GameSave.sceneManager.setScene(new StartScene());
        // These three classes share the single master texture.
        ParticleSystem.texture = GameSave.mainTexture;
        MissileLauncher.texture = GameSave.mainTexture;
        Chaser.texture = GameSave.mainTexture;

        Player.soundOn = GameSave.sfxOn;
        CommandPlane.vibrationEnabled = GameSave.sfxOn;

        TimerLabel.setFont(GameSave.font);
    }

    /**
     * Synchronized with pollKeys so that keyStates cannot change while the scene is processing it.
     */
    public final synchronized void render() {
        GameSave.sceneManager.onKeyInput(keyStates);
        flushGraphics();
    }

    public final void shutdown() {
        GameSave.saveRecord();
        GameSave.music.stop();
        GameSave.sceneManager.currentScene.onExit();
    }

    /**
     * Repeats set the same bits again, which is harmless because OR is idempotent.
     */
    public final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    public final synchronized void pollKeys() {
        keyStates = getKeyStates() | keyMask;
    }

    public final void hideNotify() {
        // The flag makes onPause run once per hide; showNotify only clears the flag and does not
        // resume the scene.
        if (!midlet.paused) {
            midlet.paused = true;
            if ((GameSave.sceneManager != null) && (GameSave.sceneManager.currentScene != null)) {
                GameSave.sceneManager.currentScene.onPause();
            }
        }
    }

    public final void showNotify() {
        if (midlet.paused) {
            midlet.paused = false;
        }
    }

    // extra keys are mapped to bits above the standard game-action key states
    public final void keyPressed(int keyCode) {
        // Each of the seven handled codes owns one bit from 0x2000 to 0x80000; any other code
        // leaves the mask unchanged.
        if (keyCode == -7) {
            keyMask |= 0x2000;
        }
        if (keyCode == -6) {
            keyMask |= 0x4000;
        }
        if (keyCode == KEY_NUM1) {
            keyMask |= 0x8000;
        }
        if (keyCode == KEY_NUM3) {
            keyMask |= 0x10000;
        }
        if (keyCode == KEY_NUM0) {
            keyMask |= 0x20000;
        }
        if (keyCode == -11) {
            keyMask |= 0x40000;
        }
        if (keyCode == -8) {
            keyMask |= 0x80000;
        }
    }

    /**
     * Clears the bit set by keyPressed, so an extra key reads as held in every poll between its
     * press and its release.
     */
    public final void keyReleased(int keyCode) {
        if (keyCode == -7) {
            keyMask &= ~0x2000;
        }
        if (keyCode == -6) {
            keyMask &= ~0x4000;
        }
        if (keyCode == KEY_NUM1) {
            keyMask &= ~0x8000;
        }
        if (keyCode == KEY_NUM3) {
            keyMask &= ~0x10000;
        }
        if (keyCode == KEY_NUM0) {
            keyMask &= ~0x20000;
        }
        if (keyCode == -11) {
            keyMask &= ~0x40000;
        }
        if (keyCode == -8) {
            keyMask &= ~0x80000;
        }
    }
}
