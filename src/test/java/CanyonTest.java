/*
 * Starts canyon levels through scenes[3] and drives them one frame at a time with Phone.frame,
 * placing the CommandPlane by lateral and world position first. screen and plane are static and
 * are replaced on each level call, so the helpers always act on the latest level. Going by these
 * tests, phase 1 follows a finish, phase 2 follows a lost run, and phase 0 is play after a
 * restart. The tests cover finishing and best marks, rock and mine damage, climb speed and
 * bombing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class CanyonTest {
    private static GameScreen screen;
    private static CommandPlane plane;

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /** Starts canyon level n as the story's end does, with the plane at lateral x and world z. */
    private static void level(int n, int x, int z) throws Exception {
        GameSave.currentLevel = n;
        GameSave.sceneManager.setScene(GameSave.scenes[3]);
        screen = (GameScreen) Phone.scene();
        plane = Phone.get(screen, "plane");
        plane.lateralPos = x;
        // forwardPos is set to the gap between the wanted z and the plane's current world z.
        plane.forwardPos = z - plane.getWorldZ();
        Phone.frame();
    }

    /** Holds UP, the climb, for one frame and gives the plane's speed. */
    private static int climb() throws Exception {
        // Press, one frame, release: each call gives one frame of climb, so the speed reported
        // goes 2 and then 3.
        Phone.display.keyPressed(Phone.UP);
        Phone.frame();
        Phone.display.keyReleased(Phone.UP);
        return Phone.<Integer>get(plane, "trackSpeed");
    }

    private static void waitFor(int phase, int ms) throws Exception {
        // The wait is bounded by wall-clock time, and a timeout shows up as a phase mismatch in
        // the assertion below.
        for (long end = System.currentTimeMillis() + ms; Phone.<Short>get(screen, "phase") != phase
                && System.currentTimeMillis() < end;) {
            Phone.frame();
        }
        assertEquals(phase, (int) Phone.<Short>get(screen, "phase"));
    }

    @Test
    public void finishingKeepsScoreAndBestMarkThenDebriefs() throws Exception {
        GameSave.levelReached = 2;
        GameSave.bestTimes[1] = 0;
        // Starting near the end at z 364000 lets the finish come within the 5 s wait. bestTimes[1]
        // holds level 2, and levelReached goes from 2 to 3.
        level(2, 0, 364000);
        waitFor(1, 5000);
        Phone.frame();
        int mark = Phone.get(screen, "finishMark");
        assertTrue(mark > 0);
        assertEquals(mark, GameSave.bestTimes[1]);
        assertEquals(3, GameSave.levelReached);
        Phone.idle(2100);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.scene() instanceof BriefingScene);
        assertTrue("after a finish comes the debriefing", BriefingScene.levelWon);
    }

    @Test
    public void aRockCostsHealthAndARunIsLostAndRestarted() throws Exception {
        // The plane starts 1500 short of z 22946 at x 58, and the hit there lowers health from 100
        // to 60.
        level(2, 58, 22946 - 1500);
        Phone.idle(800);
        assertEquals(60, plane.health);
        plane.health = 0;
        waitFor(2, 500);
        Phone.idle(1100);
        Phone.press(Phone.FIRE);
        assertEquals(0, (int) Phone.<Short>get(screen, "phase"));
        assertEquals(100, plane.health);
        assertTrue(plane.getWorldZ() < 1000);
        assertEquals("a climb after the restart keeps the start speed", 2, climb());
    }

    @Test
    public void aClimbNeverSlowsThePlaneBelowItsStartSpeed() throws Exception {
        level(2, 0, 2000);
        assertEquals(2, climb());
        assertEquals(3, climb());
    }

    @Test
    public void aMineCostsHealthAndAShotMineScores() throws Exception {
        // A mine at this spot takes health from 100 to 80. The second start fires with FIRE held
        // for at most 100 frames, until something scores.
        level(4, 1248, 156532 - 1500);
        Phone.idle(800);
        assertEquals(80, plane.health);
        level(4, -189, 169236 - 3500);
        Phone.display.keyPressed(Phone.FIRE);
        for (int i = 0; i < 100 && plane.score == 0; i++) {
            Phone.frame();
        }
        Phone.display.keyReleased(Phone.FIRE);
        assertTrue("each shot that hits a mine scores 25", plane.score > 0 && plane.score % 25 == 0);
    }

    @Test
    public void aBombOnATargetScoresAndUsesABomb() throws Exception {
        level(6, -252, 158007 - 1000);
        assertTrue("the view turns down over ground targets", plane.overTargets);
        assertTrue(!plane.hasClearPath());
        Phone.idle(500);
        Phone.press(Phone.FIRE);
        // One FIRE press over targets scores 75 and leaves 24 bombs.
        assertEquals(75, plane.score);
        assertEquals(24, plane.bombCount);
    }
}
