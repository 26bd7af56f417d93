/*
 * Runs the briefing scene on the emulated phone. Each test sets GameSave.currentLevel and
 * BriefingScene's beforeLevel and levelWon flags, switches to scenes[1], then presses keys and
 * checks which scene comes next. Shot progress is read through stageIndex and
 * StageScene.isLastStage. The last test feeds StageScene a two-row stage table and renders it
 * directly at chosen times, with no key input. All tests share the phone started once in
 * startPhone, so each one sets the state it needs itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mascotcapsule.micro3d.v3.Vector3D;

import org.junit.BeforeClass;
import org.junit.Test;

public class BriefingTest {
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /**
     * story chooses the story before the level; with story false, won chooses between a debriefing
     * after a win and one after a loss.
     */
    private static void briefing(int level, boolean story, boolean won) throws Exception {
        GameSave.currentLevel = level;
        BriefingScene.beforeLevel = story;
        BriefingScene.levelWon = won;
        GameSave.sceneManager.setScene(GameSave.scenes[1]);
        Phone.idle(250);
    }

    private static int shot() throws Exception {
        // A new StageScene is passed only to reach stageIndex, so these checks rely on that value
        // not belonging to a single instance.
        return Phone.<Integer>get(new StageScene(), "stageIndex");
    }

    @Test
    public void theStoryStepsThroughItsShotsIntoTheLevel() throws Exception {
        briefing(1, true, false);
        assertEquals(0, shot());
        Phone.press(Phone.FIRE);
        assertEquals(1, shot());
        Phone.idle(250);
        Phone.press(Phone.FIRE);
        assertTrue(StageScene.isLastStage());
        Phone.idle(250);
        Phone.press(Phone.FIRE);
        // Three FIRE presses take level 1's story through its last shot and into GamePlayState.
        assertTrue(Phone.scene() instanceof GamePlayState);

        briefing(2, true, false);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue("the right soft key skips to the canyon level", Phone.scene() instanceof GameScreen);
    }

    @Test
    public void theDebriefingLeadsToTheNextStory() throws Exception {
        briefing(3, false, true);
        Phone.press(Phone.FIRE);
        assertTrue(StageScene.isLastStage());
        Phone.idle(250);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.scene() instanceof BriefingScene);
        // A won debriefing of level 3 moves on to level 4 and sets beforeLevel, so level 4's story
        // is what plays next.
        assertEquals(4, GameSave.currentLevel);
        assertTrue(BriefingScene.beforeLevel);
    }

    @Test
    public void everyLevelStartsFromItsStoryAndPlays() throws Exception {
        for (int level = 1; level <= 9; level++) {
            briefing(level, true, false);
            Phone.press(Phone.RIGHT_SOFT);
            Scene play = Phone.scene();
            assertTrue(level % 2 == 1 ? play instanceof GamePlayState : play instanceof GameScreen);
            Phone.hold(300, Phone.UP, Phone.LEFT, Phone.FIRE);
            Phone.hold(300, Phone.GAME_A, Phone.RIGHT);
            // Holding steering, fire and GAME_A for 600 ms must leave the same scene in place, so
            // the level neither ends nor gets swapped out.
            assertTrue("level " + level + " still plays", Phone.scene() == play);
        }
    }

    @Test
    public void theDebriefingOfTheLastLevelReturnsToTheMainMenu() throws Exception {
        // Level 9's debriefing leads to MainScene and not to another story.
        briefing(9, false, true);
        Phone.press(Phone.FIRE);
        Phone.idle(250);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.scene() instanceof MainScene);
    }

    @Test
    public void theLeftSoftKeyReturnsToTheMainMenu() throws Exception {
        briefing(5, true, false);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.scene() instanceof MainScene);
    }

    @Test
    public void theCanyonShotFliesDownTheCanyonAndMovesOn() throws Exception {
        // Two rows give two shots, and the second row is the last stage.
        StageScene.loadStages(new int[][] {{0, 75, 2, 5, 0, 0, 0, 0, 1000}, {0, 76, 1, 5, 2, 0, 0, 0, 1000}});
        long time = 0;
        StageScene.render(time, GameSave.graphics3D, GameSave.effect3D);
        ModelNode plane = Phone.get(new StageScene(), "currentTrack");
        int start = plane.getZ();
        StageScene.render(time += 100, GameSave.graphics3D, GameSave.effect3D);
        // 100 ms after the time-0 render, the plane is 900 further along z, which is 9 units a
        // millisecond.
        assertEquals(start + 900, plane.getZ());
        // The loop stops after 100 one-second renders, so a shot that never ends fails the
        // assertion below and does not hang.
        for (int i = 0; i < 100 && shot() == 0; i++) {
            StageScene.render(time += 1000, GameSave.graphics3D, GameSave.effect3D);
        }
        assertEquals("at the canyon's end the next shot comes", 1, shot());
        // 25 << 14 is 409600, and the plane must not be short of it.
        assertFalse(plane.getZ() < 25 << 14);
        Vector3D eye = ((Camera3DTarget) StageScene.currentCamera).getEye(new Vector3D());
        assertEquals("the next canyon shot keeps its eye", 800, eye.x);
        for (int i = 0; i < 100; i++) {
            StageScene.render(time += 1000, GameSave.graphics3D, GameSave.effect3D);
        }
        assertTrue("the last canyon shot stays at its end", StageScene.isLastStage());
        // Releasing the stages keeps this table out of later tests.
        StageScene.release();
    }
}
