/*
 * Runs the briefing before a level and the debriefing after it as a series of 3D stages. onEnter
 * picks a stage table from beforeLevel, levelWon and GameSave.currentLevel, hands it to
 * StageScene, and loads the soft-key icons. After that, each onKeyInput call advances a countdown,
 * checks the keys, and repaints the frame. A key counts only once timer is below zero. 256 steps
 * through the stages, and at the last one 256 or 8192 switches to a scene chosen from the same
 * flags. onExit releases the stages and icons.
 */
import javax.microedition.lcdui.Image;

/**
 * The briefing before a level and the debriefing after it: stage playback with a 13 px soft-key
 * bar. It handles input only between onEnter and onExit.
 */
public final class BriefingScene extends Scene {

    /**
     * False outside onEnter..onExit. It is set true only after the stage table is loaded, so
     * onKeyInput does nothing until the stages exist.
     */
    private boolean active = false;
    /**
     * lastTime and previousTime hold the timestamps in ms of the last two onKeyInput calls;
     * elapsed is their difference and is used only to count timer down.
     */
    private long lastTime;
    private long previousTime;
    private long elapsed;
    /**
     * A countdown in ms that gates every key. It starts at 0 on entry, so any call at least 1 ms
     * after onEnter already accepts keys. A stage step sets it to 200, which blocks keys for about
     * 200 ms.
     */
    private int timer;
    /**
     * Soft-key icons that are loaded in onEnter, drawn by drawBar and dropped in onExit.
     */
    private Image bgImage;
    private Image playImage;
    private Image skipImage;
    private Image replayImage;
    /**
     * Read by onEnter to choose the stage table and by onKeyInput to choose where to leave. This
     * class sets both to true only when a won debriefing moves on to the next level.
     */
    public static boolean beforeLevel;
    public static boolean levelWon;

    /**
     * Called with the current key bits. It first advances timer by the wall-clock time since the
     * previous call, then checks the exit keys, then repaints with a black clear, the 3D stages
     * and the soft-key bar. A call that switches scene returns before drawing.
     */
    public final void onKeyInput(int keys) {
        if (active) {
            previousTime = lastTime;
            lastTime = System.currentTimeMillis();
            elapsed = lastTime - previousTime;
            timer = (int) ((long) timer - elapsed);
            // The 8192 bit leaves the playback, and its target depends on beforeLevel,
            // levelWon and the stage.
            if ((8192 & keys) != 0 && timer < 0) {
                // Before a level, 8192 starts play at once from any stage but the last. At the
                // last stage it does nothing here and only 256 below can leave.
                if (beforeLevel) {
                    if (!StageScene.isLastStage()) {
                        // Odd currentLevel picks scenes[2], even picks scenes[3].
                        if (GameSave.currentLevel % 2 == 1) {
                            // Example: currentLevel 3 is odd and opens scenes[2]; currentLevel 4
                            // opens scenes[3].
                            GameSave.sceneManager.setScene(GameSave.scenes[2]);
                        } else {
                            GameSave.sceneManager.setScene(GameSave.scenes[3]);
                        }
                        return;
                    }
                } else {
                    // A lost level's debriefing leaves on 8192 from any stage, to the same scene
                    // by parity as a briefing would.
                    if (!levelWon) {
                        if (GameSave.currentLevel % 2 == 1) {
                            GameSave.sceneManager.setScene(GameSave.scenes[2]);
                        } else {
                            GameSave.sceneManager.setScene(GameSave.scenes[3]);
                        }
                        return;
                    }
                    // A won level's debriefing goes on to the next level's briefing and raises
                    // currentLevel.
                    // At 9 it stops rising and goes to scenes[0] instead.
                    if (!StageScene.isLastStage()) {
                        beforeLevel = true;
                        // Example: a won level 4 sets currentLevel to 5, sets beforeLevel, and
                        // switches to scenes[1].
                        if (GameSave.currentLevel < 9) {
                            ++GameSave.currentLevel;
                            levelWon = true;
                            GameSave.sceneManager.setScene(GameSave.scenes[1]);
                            return;
                        }
                        GameSave.sceneManager.setScene(GameSave.scenes[0]);
                        return;
                    }
                }
            }
            // 256 steps to the next stage until the last one. There it acts like 8192 does for a
            // briefing or a won debriefing.
            if ((256 & keys) != 0 && timer < 0) {
                if (StageScene.isLastStage()) {
                    if (beforeLevel) {
                        if (GameSave.currentLevel % 2 == 1) {
                            GameSave.sceneManager.setScene(GameSave.scenes[2]);
                        } else {
                            GameSave.sceneManager.setScene(GameSave.scenes[3]);
                        }
                        return;
                    }
                    if (levelWon) {
                        beforeLevel = true;
                        if (GameSave.currentLevel < 9) {
                            ++GameSave.currentLevel;
                            levelWon = true;
                            GameSave.sceneManager.setScene(GameSave.scenes[1]);
                            return;
                        }
                        GameSave.sceneManager.setScene(GameSave.scenes[0]);
                        return;
                    }
                    // At a lost debriefing's last stage, 256 does nothing, and this return also
                    // skips the redraw for that call.
                    return;
                } else {
                    StageScene.nextStage();
                    // Resetting timer to 200 stops a held key from stepping more than once per 200
                    // ms. It also keeps the 16384 check below from firing in the same call.
                    timer = 200;
                }
            }
            // The 16384 bit always returns to scenes[0] once the timer allows.
            if ((16384 & keys) != 0 && timer < 0) {
                GameSave.sceneManager.setScene(GameSave.scenes[0]);
                return;
            }
            // The whole screen is cleared to black before the 3D pass, so anything the stages
            // leave unpainted shows black.
            GameSave.screenGraphics.setColor(0);
            GameSave.screenGraphics.fillRect(0, 0, GameSave.screenWidth, GameSave.screenHeight);
            renderScene();
            drawBar();
        }
    }

    /**
     * Draws a 13 px bar along the bottom edge in order: the fill, a black line on its top edge,
     * the HUD from StageScene, then the icons, so the icons lie over the HUD.
     */
    private void drawBar() {
        GameSave.screenGraphics.setColor(13381666);
        GameSave.screenGraphics.fillRect(0, GameSave.screenHeight - 13, GameSave.screenWidth, 13);
        GameSave.screenGraphics.setColor(0);
        GameSave.screenGraphics.drawLine(0, GameSave.screenHeight - 13, GameSave.screenWidth, GameSave.screenHeight - 13);
        StageScene.renderHud();
        GameSave.screenGraphics.drawImage(bgImage, 0, GameSave.screenHeight - 13, 0);
        // The skip icon sits 16 px from the right edge. It is left out on the last stage, where
        // 256 leaves instead of stepping.
        if (!StageScene.isLastStage()) {
            GameSave.screenGraphics.drawImage(skipImage, GameSave.screenWidth - 16, GameSave.screenHeight - 13, 0);
        }
        // Replay uses the same spot as skip, so it covers skip until levelWon is set.
        if (!levelWon) {
            GameSave.screenGraphics.drawImage(replayImage, GameSave.screenWidth - 16, GameSave.screenHeight - 13, 0);
        } else {
            // The play icon's x is half the width minus 8; a 176 px wide screen gives 88 - 8 = 80.
            GameSave.screenGraphics.drawImage(playImage, (GameSave.screenWidth >> 1) - 8, GameSave.screenHeight - 13, 0);
        }
    }

    /**
     * Binds the 3D context to the screen for one frame. If binding throws, that frame has no 3D
     * stages but the bar is still drawn. StageScene.render receives lastTime, the timestamp taken
     * at the start of this onKeyInput call.
     */
    private void renderScene() {
        try {
            GameSave.graphics3D.bind(GameSave.screenGraphics);
        } catch (Exception e) {
            return;
        }
        StageScene.render(lastTime, GameSave.graphics3D, GameSave.effect3D);
        // flush draws the queued 3D commands before the context is released. A failed release is
        // ignored.
        GameSave.graphics3D.flush();
        try {
            GameSave.graphics3D.release(GameSave.screenGraphics);
        } catch (Exception e) {
        }
    }

    public final void onEnter() {
        // All three time fields start at the entry time, so the first elapsed is measured from
        // entry and not from an earlier visit.
        long now = System.currentTimeMillis();
        previousTime = now;
        lastTime = now;
        elapsed = now;
        // An exception from any load stops the loads after it and is swallowed, so those icons
        // keep their previous value, which is null after onExit.
        try {
        	bgImage = ResourceLoader.loadImage("/data/interface/soft_back.png");
        	playImage = ResourceLoader.loadImage("/data/interface/soft_play.png");
        	skipImage = ResourceLoader.loadImage("/data/interface/soft_skip.png");
        	replayImage = ResourceLoader.loadImage("/data/interface/soft_replay.png");
        } catch (Exception e) {
        }
        // When music is on, the current track is stopped and this scene's MIDI is started from the
        // beginning.
        if (GameSave.musicOn) {
            GameSave.music.stop();
            GameSave.music.play("/data/CloudCommander.MID");
        }
        // The stage table depends on beforeLevel, levelWon and currentLevel. A briefing loads
        // three rows, a won level's debriefing two, and a lost one's one. A level with no case,
        // such as 0 before a level, loads no stages.
        if (beforeLevel) {
        	// Each row goes to StageScene.loadStages unchanged, and this class reads none of its
        	// values. The second value runs from 71 to 97 across the nine briefings, one per row.
        	int[][] stageArray = null;
            switch (GameSave.currentLevel) {
                case 1:
                	stageArray =  new int[][]{
                		{0, 71, 1, 2, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 72, 2, 1, 0, 2, 0, 0, 0},
                    	{0, 73, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 2:
                	stageArray = new int[][]{
                		{0, 74, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 75, 2, 4, 0, 0, 0, 0, 0},
                    	{0, 76, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 3:
                	stageArray = new int[][]{
                		{0, 77, 1, 2, 7, 0, -1000, -500, 0, 7, 0, 1000, -200, 0, 7, 0, 500, 100, 1500, 7, 0, -500, -200, -1500, 11, 0, 0, 0, 0},
                    	{0, 78, 2, 1, 1, 2, 0, 0, 0},
                    	{0, 79, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 4:
                	stageArray = new int[][]{
                		{0, 80, 1, 2, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 81, 2, 3, 1, 2, 0, 0, 0},
                    	{0, 82, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 5:
                	stageArray = new int[][]{
                		{0, 83, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 84, 2, 1, 2, 0, 0, 0, 0},
                    	{0, 85, 1, 2, 7, 0, -1000, -500, 0, 7, 0, 1000, -200, 0, 7, 0, 500, 100, 1500, 10, 0, -500, -200, -2000, 10, 0, 0, 0, 0}
                	};
                    break;
                case 6:
                	stageArray = new int[][]{
                		{0, 86, 1, 2, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 87, 2, 3, 2, 0, 0, 0, 0},
                    	{0, 88, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 7:
                	stageArray = new int[][]{
                		{0, 89, 1, 2, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 90, 2, 3, 3, 0, 0, 0, 0},
                    	{0, 91, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 8:
                	stageArray = new int[][]{
                		{0, 92, 1, 2, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0},
                    	{0, 93, 2, 3, 3, 0, 0, 0, 0},
                    	{0, 94, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
                case 9:
                	stageArray = new int[][]{
                		{0, 95, 1, 2, 8, 0, -1000, -500, 0, 8, 0, 1000, -200, 0, 8, 0, 800, 100, 1500, 8, 0, -800, -200, -1500, 9, 0, 0, 0, 0},
                    	{0, 96, 2, 3, 3, 2, 0, 0, 0},
                    	{0, 97, 1, 0, 2, 0, -1000, -500, 0, 2, 0, 1000, -200, 0, 5, 0, 500, 100, 5000, 6, 0, -500, -200, -5000, 4, 0, 0, 0, 0}
                	};
                    break;
            }
            // If no case matched, stageArray stays null and loadStages is not called.
            if (stageArray != null) {
                StageScene.loadStages(stageArray);
            }
        } else {
            int[][] stageArray = null;
            if (levelWon) {
                switch (GameSave.currentLevel) {
                    // Levels 0 and 1 share one table, here and in the lost-level switch below.
                    case 0:
                    case 1:
                        stageArray = new int[][]{
                        		{0, 53, 1, 3, 0, 0, 0, 0, 0},
                        		{0, 98, 1, 1, 0, 2, 0, 0, 0}
                        	};
                        break;
                    case 2:
                    	stageArray = new int[][]{
                        		{0, 54, 1, 3, 0, 0, 0, 0, 0},
                        		{0, 99, 1, 1, 0, 2, 0, 0, 0}
                        	};
                        break;
                    case 3:
                    	stageArray = new int[][]{
                        		{0, 55, 1, 3, 1, 0, 0, 0, 0},
                        		{0, 100, 1, 1, 1, 2, 0, 0, 0}
                        	};
                        break;
                    case 4:
                    	stageArray = new int[][]{
                        		{0, 56, 1, 3, 1, 0, 0, 0, 0},
                        		{0, 101, 1, 1, 1, 2, 0, 0, 0}
                        	};
                        break;
                    case 5:
                    	stageArray = new int[][]{
                        		{0, 57, 1, 3, 2, 0, 0, 0, 0},
                        		{0, 102, 1, 1, 2, 2, 0, 0, 0}
                        	};
                        break;
                    case 6:
                    	stageArray = new int[][]{
                        		{0, 58, 1, 3, 2, 0, 0, 0, 0},
                        		{0, 103, 1, 1, 2, 2, 0, 0, 0}
                        	};
                        break;
                    case 7:
                    	stageArray = new int[][]{
                        		{0, 59, 1, 3, 3, 0, 0, 0, 0},
                        		{0, 104, 1, 1, 3, 2, 0, 0, 0}
                        	};
                        break;
                    case 8:
                    	stageArray = new int[][]{
                        		{0, 60, 1, 3, 3, 0, 0, 0, 0},
                        		{0, 105, 1, 1, 3, 2, 0, 0, 0}
                        	};
                        break;
                    case 9:
                    	stageArray = new int[][]{
                        		{0, 61, 1, 3, 3, 0, 0, 0, 0},
                        		{0, 106, 1, 1, 3, 2, 0, 0, 0}
                        	};
                        break;
                }
            } else {
                switch (GameSave.currentLevel) {
                    case 0:
                    case 1:
                    	stageArray = new int[][]{
                    		{0, 62, 4, 1, 0, 1, 0, 0, 0}
                    	};
                        break;
                    case 2:
                    	stageArray = new int[][]{
                    		{0, 63, 1, 1, 0, 1, 0, 0, 0}
                    	};
                        break;
                    case 3:
                    	stageArray = new int[][]{
                    		{0, 64, 3, 1, 1, 1, 0, 0, 0}
                    	};
                        break;
                    case 4:
                    	stageArray = new int[][]{
                    		{0, 65, 1, 1, 1, 1, 0, 0, 0}
                    	};
                        break;
                    case 5:
                    	stageArray = new int[][]{
                    		{0, 66, 4, 1, 2, 1, 0, 0, 0}
                    	};
                        break;
                    case 6:
                    	stageArray = new int[][]{
                    		{0, 67, 1, 1, 2, 1, 0, 0, 0}
                    	};
                        break;
                    case 7:
                    	stageArray = new int[][]{
                    		{0, 68, 3, 0, 4, 1, 0, 0, 0}
                    	};
                        break;
                    case 8:
                    	stageArray = new int[][]{
                    		{0, 69, 1, 1, 3, 1, 0, 0, 0}
                    	};
                        break;
                    case 9:
                    	stageArray = new int[][]{
                    		{0, 70, 1, 1, 3, 1, 0, 0, 0}
                    	};
                        break;
                }
            }
            if (stageArray != null) {
                StageScene.loadStages(stageArray);
            }
        }
        // These are set last: timer 0 lets keys count on the next call that comes at least 1 ms
        // later, and active lets onKeyInput start drawing.
        timer = 0;
        active = true;
    }

    /**
     * Releases StageScene's stages and drops the icon references before the gc hint. Clearing
     * active makes later onKeyInput calls return without drawing or reading keys.
     */
    public final void onExit() {
        StageScene.release();
        replayImage = null;
        skipImage = null;
        playImage = null;
        bgImage = null;
        System.gc();
        active = false;
    }

    /**
     * Nothing is done on pause. Time spent paused is counted into the next elapsed, which only
     * drives timer further below zero.
     */
    public final void onPause() {
    }
}
