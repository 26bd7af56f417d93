import javax.microedition.lcdui.Graphics;

/**
 * The main menu (GameSave.scenes[0]): pages of a ScreenStack. Page 0 holds the rows play, best
 * marks, options, help and exit; pages 1 to 4 are those, each with a back soft key. A key acts
 * when it is let go, so a key still held from the scene before does nothing here.
 */
public final class MainScene extends Scene {
    private static final int EXIT = 0;
    private static final int SOUND = -1;
    private static final int MUSIC = -2;
    private static final int INVERTED = -3;
    /** Text id of "Level 1"; levels 2 to 9 follow it. */
    private static final int LEVEL_TEXT = 21;

    private ScreenStack menu;
    private boolean armed;
    private int heldKeys;

    public final void onEnter() {
        if (GameSave.musicOn) {
            GameSave.music.stop();
            GameSave.music.play("/data/CloudCommander.MID");
        }
        Graphics g = GameSave.screenGraphics;
        int width = GameSave.screenWidth;
        int height = GameSave.screenHeight;
        TextBundle texts = GameSave.menu;
        menu = new ScreenStack();

        // Rows are prepended, so each page adds its bottom row first.
        Slider rows = new Slider(width, height - 70, -3, 47, g);
        rows.addChild(new TextLabel(texts, 6, g, new Choice(EXIT)));
        for (int page = 4; page >= 1; page--) {
            rows.addChild(new TextLabel(texts, 1 + page, g, new CallbackAction(menu, page)));
        }
        menu.addScreen(page(rows, false));

        // The levels reached so far: 1 to GameSave.levelReached.
        rows = new Slider(width, height - 50, -3, 27, g);
        for (int level = Math.min(9, (int) GameSave.levelReached); level >= 1; level--) {
            rows.addChild(new TextLabel(texts, LEVEL_TEXT + level, g, new Choice(level)));
        }
        menu.addScreen(page(rows, true));

        // Best marks: times for the dogfight levels (odd), points for the canyon levels.
        LayoutContainer marks = new LayoutContainer(width - 30, height - 60, 15, 27, g);
        for (int level = 9; level >= 1; level--) {
            marks.addChild(new TimeLabel(texts, LEVEL_TEXT + level, GameSave.bestTimes, level - 1, level % 2 == 1, g,
                    new DummyAction()));
        }
        menu.addScreen(page(marks, true));

        rows = new Slider(width, height - 70, -3, 47, g);
        rows.addChild(new Toggle(texts, GameSave.invertedSteering ? 18 : 19, GameSave.invertedSteering ? 19 : 18, g,
                new Choice(INVERTED)));
        rows.addChild(new Toggle(texts, GameSave.musicOn ? 16 : 17, GameSave.musicOn ? 17 : 16, g, new Choice(MUSIC)));
        rows.addChild(new Toggle(texts, GameSave.sfxOn ? 20 : 21, GameSave.sfxOn ? 21 : 20, g, new Choice(SOUND)));
        menu.addScreen(page(rows, true));

        rows = new Slider(width, height - 40, -3, 20, g);
        rows.addChild(new TextPanel(g, texts, 7, 0, 0, width - 10, height - 40));
        menu.addScreen(page(rows, true));

        menu.enterFirst();
        armed = false;
    }

    /**
     * A page of the given rows; every page but the first has a back soft key.
     */
    private Listener page(Widget rows, boolean back) {
        Listener page = new Listener();
        if (back) {
            page.addChild(new Button(GameSave.screenGraphics, "/data/interface/soft_back.png", 0,
                    GameSave.screenHeight - 13, (short) 0, new CallbackAction(menu, 0)));
        }
        page.addChild(rows);
        return page;
    }

    public final void onKeyInput(int keys) {
        Graphics g = GameSave.screenGraphics;
        g.setColor(0);
        g.fillRect(0, 0, GameSave.screenWidth, GameSave.screenHeight);
        g.setColor(0xF7D51D);
        g.drawString(GameSave.menu.getText(0), GameSave.screenWidth / 2, 4, Graphics.TOP | Graphics.HCENTER);
        if (keys == 0) {
            armed = true;
        }
        int released = armed ? heldKeys & ~keys : 0;
        heldKeys = armed ? keys : 0;
        if ((released & 64) != 0) {
            menu.tickCurrent();
        } else if ((released & 2) != 0) {
            menu.activateCurrent();
        } else if ((released & (256 | 8192)) != 0) {
            menu.pauseCurrent();
        } else if ((released & 16384) != 0) {
            menu.keyPressed((short) 0);
        }
        menu.updateScreen();
    }

    public final void onExit() {
        menu = null;
    }

    public final void onPause() {
    }

    /**
     * What a main menu row does: play a level (1 to 9), change a setting, or leave the game.
     */
    private static final class Choice implements Updatable {
        private final int what;

        Choice(int what) {
            this.what = what;
        }

        public final void update() {
            switch (what) {
                case EXIT:
                    GameSave.sceneManager.quit();
                    break;
                case SOUND:
                    GameSave.sfxOn = !GameSave.sfxOn;
                    Player.soundOn = GameSave.sfxOn;
                    CommandPlane.vibrationEnabled = GameSave.sfxOn;
                    break;
                case MUSIC:
                    GameSave.musicOn = !GameSave.musicOn;
                    GameSave.music.stop();
                    if (GameSave.musicOn) {
                        GameSave.music.play("/data/CloudCommander.MID");
                    }
                    break;
                case INVERTED:
                    GameSave.invertedSteering = !GameSave.invertedSteering;
                    break;
                default:
                    GameSave.currentLevel = what;
                    BriefingScene.beforeLevel = true;
                    GameSave.sceneManager.setScene(GameSave.scenes[1]);
            }
        }

        public final boolean isFinished() {
            return true;
        }
    }
}
