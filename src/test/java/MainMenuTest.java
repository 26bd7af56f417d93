/*
 * Drives the main menu on the emulated phone; startPhone leaves the title screen with one FIRE
 * press. mainMenu re-enters scenes[0] with a chosen levelReached. Each key press is followed by a
 * 300 ms idle so menu slides finish before the next key. The tests cover starting play, picking a
 * level and toggling options.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        Phone.press(Phone.FIRE);
    }

    /** Enters the main menu afresh with the given progress and waits for it to slide in. */
    private static void mainMenu(int reached) throws Exception {
        GameSave.levelReached = (short) reached;
        GameSave.sceneManager.setScene(GameSave.scenes[0]);
        Phone.idle(300);
    }

    private static void key(int code, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Phone.press(code);
            Phone.idle(300);
        }
    }

    @Test
    public void playStartsTheStoryOfLevelOneAtItsFirstShot() throws Exception {
        mainMenu(1);
        // Two held FIRE presses go from the menu into level 1's story.
        for (int i = 0; i < 2; i++) {
            Phone.hold(300, Phone.FIRE);
            Phone.idle(300);
        }
        assertTrue(Phone.scene() instanceof BriefingScene);
        assertEquals(1, GameSave.currentLevel);
        assertTrue(BriefingScene.beforeLevel);
        // After two more FIRE presses the story is still showing, and the third leads into
        // GamePlayState, so level 1's story has three shots.
        key(Phone.FIRE, 2);
        assertTrue("two shots are left to see", Phone.scene() instanceof BriefingScene);
        key(Phone.FIRE, 1);
        assertTrue(Phone.scene() instanceof GamePlayState);
    }

    @Test
    public void onlyReachedLevelsArePicked() throws Exception {
        mainMenu(1);
        key(Phone.FIRE, 1);
        // With only level 1 reached, DOWN has nowhere else to go, and the pick stays level 1.
        key(Phone.DOWN, 1);
        key(Phone.FIRE, 1);
        assertEquals("reaching level 1 offers it alone", 1, GameSave.currentLevel);

        mainMenu(4);
        key(Phone.FIRE, 1);
        key(Phone.DOWN, 3);
        key(Phone.FIRE, 1);
        assertEquals(4, GameSave.currentLevel);

        mainMenu(4);
        key(Phone.FIRE, 1);
        // With level 4 reached, four DOWNs from level 1 pass 2, 3 and 4 and then wrap back to 1.
        key(Phone.DOWN, 4);
        key(Phone.FIRE, 1);
        assertEquals("the walk wraps after level 4", 1, GameSave.currentLevel);
    }

    @Test
    public void optionRowsChangeTheSettings() throws Exception {
        GameSave.sfxOn = true;
        GameSave.invertedSteering = false;
        mainMenu(1);
        key(Phone.DOWN, 2);
        key(Phone.FIRE, 1);
        key(Phone.FIRE, 1);
        assertFalse(GameSave.sfxOn);
        // The sound row switches both GameSave.sfxOn and Player.soundOn.
        assertFalse(Player.soundOn);
        key(Phone.DOWN, 2);
        key(Phone.FIRE, 1);
        assertTrue(GameSave.invertedSteering);
    }
}
