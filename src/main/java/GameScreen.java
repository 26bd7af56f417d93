/*
 * Drives one flight level from loading to result. onEnter loads images, textures, the track, the
 * plane, the camera and two menu layers, and onExit releases them. Each onKeyInput call measures
 * the milliseconds since the previous call and advances the phase it finds. That means moving the
 * plane and camera, drawing the 3D view and the HUD, and then handling keys that leave or restart
 * the run. The countdown field is shared by every phase as a key delay: actions fire only once it
 * is negative, and each action pushes it up again. onEnter must run first, since onKeyInput does
 * nothing until it sets running.
 */
import com.mascotcapsule.micro3d.v3.Texture;

import javax.microedition.lcdui.Image;

/**
 * Runs one canyon flight in phases: -1 is the countdown (set only when GameSave.isFull()), 0 is
 * play, 1 is the finish, and 2 follows a loss or, in full mode, nearing the track end. All frame
 * work happens in onKeyInput.
 */
public final class GameScreen extends Scene {
    /**
     * Set in onEnter; while false, onKeyInput returns without reading the clock or the keys.
     */
    private boolean running = false;
    /**
     * While true in phase 0, the world is frozen and keys drive screenStack; the flag is also
     * passed to the track and plane render calls.
     */
    private boolean menuOpen = false;
    /**
     * Time of the latest onKeyInput call; prevTime keeps the one before, and their difference
     * becomes frameDelta.
     */
    private long lastTime;
    /**
     * Flown time in milliseconds, added only in phase 0 with the menu closed; it feeds the HUD
     * clock and the finish time bonus.
     */
    private long elapsedMillis;
    private long prevTime;
    private long frameDelta;
    /**
     * Milliseconds spent in the countdown phase, then restarted at 0 for play; the countdown
     * images show while it is below 3000.
     */
    private long stateTimer;
    /**
     * Key delay in milliseconds, lowered by frameDelta on every frame that reaches the end of
     * onKeyInput. Key actions need it below 0 and set it to 200. A finish sets 2000 and a loss
     * 1000, so the result stays up before keys act.
     */
    private int countdown;
    private Dialog dialog;
    /**
     * One of -1, 0, 1 or 2, as described above the class.
     */
    private short phase;
    /**
     * Slot 0 is the level texture this screen creates; slot 1 is the shared GameSave.mainTexture.
     */
    private Texture[] textures;
    private ModelTransform camera;
    private Stage track;
    private CommandPlane plane;
    /**
     * Camera rest values; cameraDistance is also the z origin used while flying.
     */
    private int cameraDistance = -3200;
    private int cameraHeight = 0;
    private int cameraPitch = 580;
    private Image crosshairYellow;
    private Image crosshairRed;
    private Image[] countdownImages;
    /**
     * Counts down by frameDelta and jumps back to 500 after passing -500, giving CanyonHudRenderer
     * a repeating cycle of roughly one second.
     */
    private long hudTimer;
    /**
     * Both entries are passed to plane.update and read by isNearFinish; each visit starts them at
     * 0.
     */
    private int[] ghostPosition = {0, 0};
    /**
     * False until the first frame of phase 1 or 2 has done its one-time setup; a restart clears
     * it.
     */
    private boolean finished = false;
    /**
     * Track draw distance taken at a finish or loss: plane forwardPos plus 5500.
     */
    private int finishDistance = 0;
    /**
     * Plane score plus time bonus, set at a finish outside full mode.
     */
    private int finishMark;
    /**
     * Index into countdownImages, 0 to 3, where 3 is the last image.
     */
    private int countdownIndex;
    /**
     * Holds the in-play menu layer and the finish layer; every onEnter builds a new one.
     */
    private ScreenStack screenStack;

    /**
     * Releases what onEnter created and stops frame work; the texture loop reads textures, which
     * onEnter sets while loading.
     */
    public final void onExit() {
        this.screenStack = null;
        CanyonLevels.releaseAssets();
        this.track = null;
        // the last texture is shared and stays loaded
        for (int i = 0; i < this.textures.length - 1; i++) {
            if (this.textures[i] != null) {
                this.textures[i].dispose();
                this.textures[i] = null;
            }
        }
        this.textures = null;
        this.plane = null;
        this.camera = null;
        this.crosshairRed = null;
        this.crosshairYellow = null;
        this.countdownImages = null;
        this.dialog = null;
        this.ghostPosition = null;
        CanyonHudRenderer.unloadResources();
        // Requested only after every reference above is cleared, so the freed textures and images
        // can be collected.
        System.gc();
        // onKeyInput does nothing while running is false, so clearing it stops frame work once the
        // screen is left.
        this.running = false;
    }

    /**
     * Prepares a run of GameSave.currentLevel. The order matters: timers and phase first, then
     * assets, then the plane and camera, which need the track and the shared texture, then the
     * menus, and the clock last.
     */
    public final void onEnter() {
        this.frameDelta = 0L;
        this.elapsedMillis = 0L;
        this.hudTimer = 0L;
        // Full mode starts with the countdown; otherwise play starts at once.
        if (GameSave.isFull()) {
            this.phase = -1;
        } else {
            this.phase = 0;
        }
        // Restarts the in-game track from its beginning whenever music is on.
        if (GameSave.musicOn) {
            GameSave.music.stop();
            GameSave.music.play("/data/CloudCommanderInGame.MID");
        }
        this.ghostPosition = new int[]{0, 0};

        CanyonHudRenderer.loadResources("", "");
        // Only these levels create a dialog. Any other value leaves dialog as it was before
        // this call, and it is entered just below.
        switch (GameSave.currentLevel) {
            case 2:
            case 10:
                this.dialog = new Dialog(GameSave.screenGraphics,
                        GameSave.menu, 63, 5, 15,
                        GameSave.screenWidth - 10,
                        GameSave.screenHeight - 10);
                break;
            case 4:
            case 11:
                this.dialog = new Dialog(GameSave.screenGraphics,
                        GameSave.menu, 65, 5, 15,
                        GameSave.screenWidth - 10,
                        GameSave.screenHeight - 10);
                break;
            case 6:
            case 12:
                this.dialog = new Dialog(GameSave.screenGraphics,
                        GameSave.menu, 67, 5, 15,
                        GameSave.screenWidth - 10,
                        GameSave.screenHeight - 10);
                break;
            case 8:
            case 13:
                this.dialog = new Dialog(GameSave.screenGraphics,
                        GameSave.menu, 69, 5, 15,
                        GameSave.screenWidth - 10,
                        GameSave.screenHeight - 10);
                break;
        }
        this.dialog.enter((Listener) null);

        this.countdown = 0;
        this.menuOpen = false;
        this.running = true;
        // A failed load prints its stack trace and leaves the method before the track, plane,
        // camera and menus are built.
        try {
            this.crosshairYellow = ResourceLoader.loadImage(
                    "/data/interface/crosshair_gelb.png");
            this.crosshairRed =
                    ResourceLoader.loadImage("/data/interface/crosshair_rot.png");
            this.countdownImages = new Image[4];
            this.countdownImages[0] = ResourceLoader.loadImage(
                    "/data/interface/countdown3.png");
            this.countdownImages[1] = ResourceLoader.loadImage(
                    "/data/interface/countdown2.png");
            this.countdownImages[2] = ResourceLoader.loadImage(
                    "/data/interface/countdown1.png");
            this.countdownImages[3] = ResourceLoader.loadImage(
                    "/data/interface/countdown_go.png");
            // onExit disposes every slot except the last, so the shared texture must stay in the
            // final slot.
            this.textures = new Texture[2];
            this.textures[0] = new Texture(
                    ResourceLoader.loadResource("/data/graphics/canyon/canyon.bmp"),
                    true);
            this.textures[1] = GameSave.mainTexture;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        this.track = new Stage(
                CanyonLevels.loadLevel(GameSave.currentLevel, this.textures));
        // Paired levels get the same index in both branches: 2 and 10 give 1, 4 and 11 give
        // 2, 6 and 12 give 3, 8 and 13 give 4. These match the pairs in the dialog switch above.
        if (!GameSave.isFull()) {
            this.plane = new CommandPlane(this.track, GameSave.currentLevel / 2,
                    GameSave.currentLevel / 2, this.textures[1]);
        } else {
            this.plane = new CommandPlane(this.track, GameSave.currentLevel - 9,
                    GameSave.currentLevel - 9, this.textures[1]);
        }
        // Starting view with perspective 768, placed at the rest height and distance and tilted by
        // cameraPitch; updateCamera below replaces origin and rotation at once.
        this.camera = new ModelTransform(GameSave.screenWidth,
                GameSave.screenHeight);
        this.camera.setPerspective(768);
        this.camera.setOrigin(0, this.cameraHeight, this.cameraDistance);
        this.camera.setRotation(this.cameraPitch, 0, 0);
        // One plane update and camera placement before the first frame, so the first render has a
        // valid view.
        this.plane.update(this.frameDelta, this.ghostPosition[0], this.ghostPosition[1]);
        this.updateCamera();
        // The same run state is cleared again at a restart in onKeyInput.
        this.finished = false;
        this.finishMark = 0;
        this.countdownIndex = 0;
        this.stateTimer = 0L;
        this.screenStack = new ScreenStack();

        // layerNormal serves the in-play menu and layerFinish the result menu; each gets the two
        // soft key buttons and a Slider of labels.
        Listener layerNormal = new Listener();
        Listener layerFinish = new Listener();
        // The back soft key toggles the menu and the soft key mode only in phase 0; in other
        // phases it does nothing.
        layerNormal.addChild(new Button(GameSave.screenGraphics,
                "/data/interface/soft_back.png", 0,
                GameSave.screenHeight - 13, (short) 0,
                new Updatable() {
                    public final void update() {
                        if (0 == phase) {
                            if (menuOpen) {
                                menuOpen = false;
                                CanyonHudRenderer.softKeyMode = 0;
                            } else {
                                menuOpen = true;
                                CanyonHudRenderer.softKeyMode = 1;
                            }
                        }
                    }

                    public final boolean isFinished() {
                        return true;
                    }
                }));
        // The right soft key button is given no action.
        layerNormal.addChild(new Button(GameSave.screenGraphics,
                "/data/interface/soft_play.png",
                GameSave.screenWidth - 16, GameSave.screenHeight - 13, (short) 2,
                null));
        // The Slider receives the screen width, a span of screen height minus 70, -3 and 47; the
        // finish slider differs only in using 57.
        Widget menuSliderNormal =
                new Slider(GameSave.screenWidth, GameSave.screenHeight - 70,
                        -3, 47, GameSave.screenGraphics);
        menuSliderNormal.addChild(
                new TextLabel(GameSave.menu, 112, GameSave.screenGraphics,
                        new CallbackAction(this.screenStack, 1)));
        // Both branches build the same sound toggle and differ only in the order of text ids 20
        // and 21, picked by the current setting. The callback flips sfxOn and plane vibration
        // together, so they change as one.
        if (GameSave.sfxOn) {
            menuSliderNormal.addChild(
                    new Toggle(GameSave.menu, 20, 21, GameSave.screenGraphics,
                            new Updatable() {
                                public final void update() {
                                    if (GameSave.sfxOn) {
                                        GameSave.sfxOn = false;
                                        CommandPlane.vibrationEnabled = false;
                                    } else {
                                        GameSave.sfxOn = true;
                                        CommandPlane.vibrationEnabled = true;
                                    }
                                }

                                public final boolean isFinished() {
                                    return true;
                                }
                            }));
        } else {
            menuSliderNormal.addChild(
                    new Toggle(GameSave.menu, 21, 20, GameSave.screenGraphics,
                            new Updatable() {
                                public final void update() {
                                    if (GameSave.sfxOn) {
                                        GameSave.sfxOn = false;
                                        CommandPlane.vibrationEnabled = false;
                                    } else {
                                        GameSave.sfxOn = true;
                                        CommandPlane.vibrationEnabled = true;
                                    }
                                }

                                public final boolean isFinished() {
                                    return true;
                                }
                            }));
        }
        // Same pattern for music with ids 16 and 17; turning music back on restarts the in-game
        // track from the start.
        if (GameSave.musicOn) {
            menuSliderNormal.addChild(
                    new Toggle(GameSave.menu, 16, 17, GameSave.screenGraphics,
                            new Updatable() {
                                public final void update() {
                                    if (GameSave.musicOn) {
                                        GameSave.musicOn = false;
                                        GameSave.music.stop();
                                    } else {
                                        GameSave.musicOn = true;
                                        GameSave.music.play(
                                                "/data/CloudCommanderInGame.MID");
                                    }
                                }

                                public final boolean isFinished() {
                                    return true;
                                }
                            }));
        } else {
            menuSliderNormal.addChild(
                    new Toggle(GameSave.menu, 17, 16, GameSave.screenGraphics,
                            new Updatable() {
                                public final void update() {
                                    if (GameSave.musicOn) {
                                        GameSave.musicOn = false;
                                        GameSave.music.stop();
                                    } else {
                                        GameSave.musicOn = true;
                                        GameSave.music.play(
                                                "/data/CloudCommanderInGame.MID");
                                    }
                                }

                                public final boolean isFinished() {
                                    return true;
                                }
                            }));
        }
        // Label 110 leaves the run for scenes[3].
        menuSliderNormal.addChild(new TextLabel(GameSave.menu, 110,
                GameSave.screenGraphics, new Updatable() {
            public final void update() {
                GameSave.sceneManager.setScene(GameSave.scenes[3]);
            }

            public final boolean isFinished() {
                return true;
            }
        }));
        // Label 111 repeats the back soft key's menu toggle.
        menuSliderNormal.addChild(new TextLabel(GameSave.menu, 111,
                GameSave.screenGraphics,
                new Updatable() {
                    public final void update() {
                        if (0 == phase) {
                            if (menuOpen) {
                                menuOpen = false;
                                CanyonHudRenderer.softKeyMode = 0;
                            } else {
                                menuOpen = true;
                                CanyonHudRenderer.softKeyMode = 1;
                            }
                        }
                    }

                    public final boolean isFinished() {
                        return true;
                    }
                }));
        layerNormal.addChild(menuSliderNormal);
        // On the finish layer the back soft key runs a CallbackAction on screenStack with 0
        // instead of toggling the menu.
        layerFinish.addChild(new Button(GameSave.screenGraphics,
                "/data/interface/soft_back.png", 0,
                GameSave.screenHeight - 13, (short) 0,
                new CallbackAction(this.screenStack, 0)));
        layerFinish.addChild(new Button(GameSave.screenGraphics,
                "/data/interface/soft_play.png",
                GameSave.screenWidth - 16, GameSave.screenHeight - 13, (short) 2,
                null));
        Widget menuSliderFinish =
                new Slider(GameSave.screenWidth, GameSave.screenHeight - 70,
                        -3, 57, GameSave.screenGraphics);
        menuSliderFinish.addChild(
                new TextLabel(GameSave.menu, 108, GameSave.screenGraphics,
                        new Updatable() {
                            // Leaves to scenes[0] only outside full mode; in full mode the label
                            // does nothing.
                            public final void update() {
                                if (!GameSave.isFull()) {
                                    GameSave.sceneManager.setScene(GameSave.scenes[0]);
                                }
                            }

                            public final boolean isFinished() {
                                return true;
                            }
                        }));
        menuSliderFinish.addChild(
                new TextLabel(GameSave.menu, 109, GameSave.screenGraphics,
                        new CallbackAction(this.screenStack, 0)));
        // Label 107 is given a DummyAction.
        menuSliderFinish.addChild(
                new TextLabel(GameSave.menu, 107, GameSave.screenGraphics,
                        new DummyAction()));
        layerFinish.addChild(menuSliderFinish);
        // The normal layer is added before the finish layer, and enterFirst is called once both
        // are present.
        this.screenStack.addScreen(layerNormal);
        this.screenStack.addScreen(layerFinish);

        this.screenStack.enterFirst();
        System.gc();
        // Both times start once the level is loaded, so the first frameDelta counts from then
        // rather than from an earlier visit, and the loading time is not flown.
        this.lastTime = this.prevTime = System.currentTimeMillis();
    }

    private void updateCamera() {
        // In flight the camera follows 75% of the plane's lateral position and turns by
        // lateralPos / 20. For example, lateralPos 400 gives origin x -300 and a rotation of 20.
        // Over ground targets it uses a fixed rotation at z -5000 and tracks getWorldZ.
        if (!this.plane.overTargets) {
            this.camera.setOrigin(- this.plane.lateralPos *
                    75 / 100, 0, this.cameraDistance);
            this.camera.setRotation(this.cameraPitch,
                    this.plane.lateralPos / 20, 0);
            this.camera.setOffset(0, 0,
                    this.plane.forwardPos);
        } else {
            // Over targets the camera follows the full lateralPos instead of 75%, and rotation
            // 1024 replaces cameraPitch.
            this.camera.setOrigin(-this.plane.lateralPos,
                    0, -5000);
            this.camera.setRotation(1024, 0, 0);
            this.camera.setOffset(0, 0,
                    this.plane.getWorldZ());
        }
    }

    /**
     * Only full mode can end a run this way; outside it the answer is always false. Example: with
     * track.size() 10 and ghostPosition[1] 114688, (114688 + 8192) >> 14 is 7 and 10 - 7 is 3, so
     * the result is true.
     */
    private boolean isNearFinish() {
        if (GameSave.isFull()) {
            // + binds tighter than >>, so this rounds ghostPosition[1] to the nearest multiple of
            // 16384; 24576 gives 2. The result is true once three or fewer of those units remain.
            if (this.track.size() - (this.ghostPosition[1] + 8192 >> 14) <= 3) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Moves the plane by frameDelta first, so updateCamera reads its new position.
     */
    private void updateWorld() {
        this.plane.update(this.frameDelta, this.ghostPosition[0],
                this.ghostPosition[1]);
        // In phases 1 and 2 the camera stays put while the plane keeps moving.
        if ((this.phase != 1) && (this.phase != 2)) {
            this.updateCamera();
        }
    }

    /**
     * Draws one frame of the 3D view over a solid fill.
     */
    private void render() {
        GameSave.screenGraphics.setColor(68, 78, 68);
        GameSave.screenGraphics.fillRect(0, 0, GameSave.screenWidth,
                GameSave.screenHeight);
        // If binding fails, the frame ends showing only the fill; the caller still draws the HUD.
        try {
            GameSave.graphics3D.bind(GameSave.screenGraphics);
        } catch (Exception e) {
            return;
        }
        // The camera's own update is skipped once the run has finished or been lost, matching
        // updateWorld.
        if ((this.phase != 1) && (this.phase != 2)) {
            this.camera.update(this.frameDelta);
        }
        // The flying view draws the track from 5500 ahead of the plane. After a finish or loss it
        // uses the distance captured then, so the scenery stops moving.
        if (!this.plane.overTargets) {
            if ((this.phase != 1) && (this.phase != 2)) {
                this.track.render(Math.max(0, this.plane.forwardPos + 5500),
                        this.camera, GameSave.graphics3D, GameSave.effect3D,
                        this.frameDelta, this.menuOpen);
            } else {
                this.track.render(Math.max(0, this.finishDistance),
                        this.camera, GameSave.graphics3D, GameSave.effect3D,
                        this.frameDelta, this.menuOpen);
            }
        } else {
            // Over targets the draw distance is forwardPos itself, with no 5500 lead.
            this.track.render(Math.max(0, this.plane.forwardPos), this.camera,
                    GameSave.graphics3D, GameSave.effect3D, this.frameDelta,
                    this.menuOpen);
        }
        // The plane model is drawn only while it is not over ground targets.
        if (!this.plane.overTargets) {
            this.plane.render(this.camera, GameSave.graphics3D,
                    GameSave.effect3D, this.frameDelta, this.menuOpen);
        }
        // Flush before release so the queued 3D drawing reaches the screen graphics.
        GameSave.graphics3D.flush();
        try {
            GameSave.graphics3D.release(GameSave.screenGraphics);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Draws the HUD over the 3D view, then the countdown image, the crosshair and, when open, the
     * menu.
     */
    private void drawHud() {
        // Splits elapsedMillis into minutes and seconds; 125000 ms gives min 2 and sec 125 - 120 =
        // 5.
        int min = (int)this.elapsedMillis / 60000;
        int sec = (int)this.elapsedMillis / 1000 - min * 60;
        CanyonHudRenderer.drawHud(min, sec, this.plane.bombCount,
                this.plane.score, this.plane.health, this.hudTimer);
        // Starting from 0, after 501 ms the timer is below -500 and jumps to 500, so it sweeps
        // from 500 down to about -500 over and over.
        this.hudTimer -= this.frameDelta;
        if (this.hudTimer < -500L) this.hudTimer = 500L;
        // Draws the countdown image in full mode while stateTimer is under 3000, both in phase -1
        // and in the first 3000 ms of play.
        if (GameSave.isFull() && (this.stateTimer < 3000L)) {
            GameSave.screenGraphics.drawImage(
                    this.countdownImages[this.countdownIndex],
                    GameSave.screenWidth / 2, GameSave.screenHeight / 2, 3);
        }
        // Over targets the crosshair is yellow when hasClearPath holds and red otherwise.
        if (this.plane.overTargets) {
            if (this.plane.hasClearPath()) {
                GameSave.screenGraphics.drawImage(this.crosshairYellow,
                        GameSave.screenWidth / 2,
                        GameSave.screenHeight / 2, 3);
            } else {
                GameSave.screenGraphics.drawImage(this.crosshairRed,
                        GameSave.screenWidth / 2,
                        GameSave.screenHeight / 2, 3);
            }
        }
        GameSave.screenGraphics.setColor(255, 255, 255);
        // The menu is drawn last so it lies over the HUD.
        if (this.menuOpen) this.screenStack.updateScreen();
    }

    /**
     * Runs one frame per call, with keys as a bit mask of held keys. frameDelta is the wall-clock
     * gap since the previous call, so frames of any length advance the game by real time.
     */
    public final void onKeyInput(int keys) {
        if (this.running) {
            this.prevTime = this.lastTime;
            this.lastTime = System.currentTimeMillis();
            this.frameDelta = (this.lastTime - this.prevTime);
            // Each phase draws its own frame; the early returns below skip the rest of the frame,
            // including the key-delay decrease.
            switch (this.phase) {
                case 0:
                    if (!this.menuOpen) {
                        // Run time and stateTimer advance only while the menu is closed.
                        this.stateTimer += this.frameDelta;
                        this.elapsedMillis += this.frameDelta;
                        this.updateWorld();
                        // Several bits may be set at once; each applies its action in this frame,
                        // after the world update.
                        if ((keys & 64) != 0) this.plane.slowDown(this.frameDelta);
                        if ((keys & 2) != 0) this.plane.speedUp(this.frameDelta);
                        if ((keys & 4) != 0) this.plane.steerLeft(this.frameDelta);
                        if ((keys & 32) != 0) this.plane.steerRight(this.frameDelta);
                        // The fire bit drops bombs over targets and fires guns otherwise.
                        if ((keys & 256) != 0) {
                            if (this.plane.overTargets) this.plane.bombStrike();
                            else {
                                this.plane.fireGuns(this.frameDelta);
                            }
                        }
                        // Health is checked before the end of the track, so if both happen in one
                        // frame, phase 1 wins.
                        if (this.plane.health <= 0) {
                            this.phase = 2;
                            CanyonHudRenderer.softKeyMode = 3;
                        }
                        if (this.plane.isApproachingEnd()) {
                            this.phase = 1;
                            CanyonHudRenderer.softKeyMode = 2;
                            // Returning here skips this frame's render and HUD and leaves
                            // countdown unchanged.
                            return;
                        } else if (isNearFinish()) {
                            this.phase = 2;
                            CanyonHudRenderer.softKeyMode = 3;
                        }
                    } else {
                        // Every menu key checks countdown and sets it to 200, so at most one menu
                        // action runs per frame and repeats come no faster than every 200 ms. Bits
                        // 256 and 8192 trigger the same action.
                        if ((this.countdown < 0) && ((keys & 64) != 0)) {
                            this.countdown = 200;
                            this.screenStack.tickCurrent();
                        }
                        if ((this.countdown < 0) && ((keys & 2) != 0)) {
                            this.countdown = 200;
                            this.screenStack.activateCurrent();
                        }
                        if ((this.countdown < 0) && ((keys & 256) != 0)) {
                            this.countdown = 200;
                            this.screenStack.pauseCurrent();
                        }
                        if ((this.countdown < 0) && ((keys & 8192) != 0)) {
                            this.countdown = 200;
                            this.screenStack.pauseCurrent();
                        }
                        if ((this.countdown < 0) && ((keys & 16384) != 0)) {
                            this.countdown = 200;
                            this.screenStack.keyPressed((short) 0);
                        }
                    }
                    // The world still renders while the menu is open, but nothing above has moved
                    // it.
                    this.render();
                    this.drawHud();
                    break;
                case -1:
                    // With the menu open the countdown pauses and nothing is drawn.
                    if (this.menuOpen) {
                        break;
                    }
                    // The fire key skips the countdown and goes straight into play.
                    if ((this.countdown < 0) && ((keys & 256) != 0)) {
                        this.phase = 0;
                        this.stateTimer = 0L;
                        this.countdownIndex = 3;
                        return;
                    } else {
                        this.stateTimer += this.frameDelta;
                        // Whole seconds pick the image: stateTimer 2500 gives index 2.
                        this.countdownIndex = ((int)(this.stateTimer / 1000L));
                        this.render();
                        this.drawHud();
                        // Past 3000 ms play begins, with stateTimer restarted and the last image
                        // selected.
                        if (this.stateTimer > 3000L) {
                            this.phase = 0;
                            this.stateTimer = 0L;
                            this.countdownIndex = 3;
                        }
                    }
                    break;
                case 1:
                    // The first frame of phase 1 fixes the draw distance, the key delay and the
                    // result dialog.
                    if (!this.finished) {
                        this.finished = true;
                        this.countdown = 2000;
                        this.finishDistance =
                                (this.plane.forwardPos + 5500);
                        if (!GameSave.isFull()) {
                            // Stays 54 unless the level is one of the listed values.
                            int usedbId = 54;
                            switch (GameSave.currentLevel) {
                                case 2:
                                case 4:
                                case 6:
                                case 8:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                    usedbId = 60;
                            }
                            // The time bonus is 603 per track unit beyond 3, minus the elapsed
                            // hundredths of a second, and never below 0. With track.size() 13 and
                            // 45000 ms flown: 603 * 10 - 4500 = 1530.
                            int time = Math.max(0,
                                    (int) (603 * (this.track.size() - 3) -
                                            this.elapsedMillis / 10L));
                            this.finishMark = (this.plane.score + time);
                            // Result text: a header picked by level, then score, time bonus and
                            // total, each after its menu label.
                            this.dialog = new Dialog(GameSave.screenGraphics,
                                    new StringBuffer().append(GameSave.menu.
                                            getText(usedbId)).append("\n\n").append(
                                            GameSave.menu.getText(50)).append(": ").
                                            append(this.plane.score).append("\n").
                                            append(GameSave.menu.getText(51)).append(
                                            ": ").append(time).append(
                                            "\n").append(GameSave.menu.getText(52)).
                                            append(": ").append(
                                            this.finishMark).toString(), 5,
                                    15, GameSave.screenWidth - 10,
                                    GameSave.screenHeight - 10);

                            // Progress and the best mark only ever rise. currentLevel must be at
                            // least 1 to index bestTimes.
                            if (GameSave.levelReached < (short)(GameSave.currentLevel + 1)) {
                                GameSave.levelReached = (short)(GameSave.currentLevel + 1);
                            }
                            if (GameSave.bestTimes[GameSave.currentLevel - 1] <
                                    this.finishMark)
                                GameSave.bestTimes[GameSave.currentLevel -
                                        1] =
                                        this.finishMark;
                        }
                        // In full mode no result dialog is built, so the one created in onEnter is
                        // entered again.
                        this.dialog.enter((Listener) null);
                    }
                    // The plane keeps flying forward until getGridZ reaches track.size() - 2.
                    if (this.plane.getGridZ() < this.track.size() - 2) {
                        this.plane.speedUp(this.frameDelta);
                        this.updateWorld();
                    }
                    this.render();
                    this.drawHud();
                    this.dialog.update();
                    break;
                // Phase 2 keeps the plane moving while the camera and draw distance stay fixed,
                // and the dialog is updated each frame.
                case 2:
                    if (!this.finished) {
                        this.countdown = 1000;
                        this.finishDistance =
                                (this.plane.forwardPos + 5500);
                        this.finished = true;
                    }
                    this.updateWorld();
                    this.render();
                    this.drawHud();
                    this.dialog.update();
            }

            // Every frame that reaches here lowers the key delay by the frame's length.
            this.countdown -= this.frameDelta;
            // In play, key 16384 toggles the menu just like the back soft key.
            if (0 == this.phase) {
                if ((this.countdown < 0) && ((keys & 16384) != 0)) {
                    this.countdown = 200;
                    if (this.menuOpen) {
                        this.menuOpen = false;
                        CanyonHudRenderer.softKeyMode = 0;
                    } else {
                        this.menuOpen = true;
                        CanyonHudRenderer.softKeyMode = 1;
                    }
                }
            } else if ((this.countdown < 0) && ((keys & 16384) != 0)) {
                this.countdown = 200;
                // Outside phase 0 this key leaves the run, but only outside full mode.
                if (!GameSave.isFull())
                    GameSave.sceneManager.setScene(GameSave.scenes[0]);
            }
            // Nothing below applies in play.
            if (0 == this.phase) {
                return;
            }
            // Bits 8192 and 256 confirm the result: in phase 2 they restart the level, and in
            // phase 1 they move on to the next scene.
            if ((this.countdown < 0) && (((keys & 8192) != 0) ||
                    ((keys & 256) != 0))) {
                this.countdown = 200;
                if (2 == this.phase) {
                    // A restart resets the plane, re-enters the dialog and repeats the run setup
                    // from onEnter without reloading assets.
                    this.plane.reset();
                    this.dialog.enter((Listener) null);
                    this.finished = false;
                    if (GameSave.isFull()) {
                        this.phase = -1;
                    } else {
                        this.phase = 0;
                    }
                    this.stateTimer = 0L;
                    this.countdownIndex = 0;
                    this.plane.update(this.frameDelta, this.ghostPosition[0],
                            this.ghostPosition[1]);
                    this.updateCamera();
                    CanyonHudRenderer.softKeyMode = 0;
                    // The clocks restart here so the time spent on the result screen is not
                    // counted as one long frame.
                    this.lastTime = this.prevTime = System.currentTimeMillis();
                    this.frameDelta = 0L;
                    this.elapsedMillis = 0L;
                } else if (1 == this.phase) {
                    // Outside full mode the briefing scene is told the level was won and is shown
                    // next; full mode goes to scenes[4].
                    if (!GameSave.isFull()) {
                        BriefingScene.beforeLevel = false;
                        BriefingScene.levelWon = true;
                        GameSave.sceneManager.setScene(GameSave.scenes[1]);
                    } else {
                        GameSave.sceneManager.setScene(GameSave.scenes[4]);
                    }
                }
            }
        }
    }

    /**
     * Opens the menu when the game is paused in play, so the run stays frozen until the player
     * closes it; other phases are left unchanged.
     */
    public final void onPause() {
        if (0 == this.phase) {
            this.menuOpen = true;
            CanyonHudRenderer.softKeyMode = 1;
        }
    }
}
