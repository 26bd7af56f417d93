/*
 * Pauses dogfight and canyon levels with the left soft key and walks their menus, reading row
 * labels with Phone.focusedRow. The dogfight menu is a ScreenStack whose currentIndex tells which
 * screen shows: 0 holds the main rows and 1 holds the quit question. key idles 350 ms after each
 * press so that slides settle.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PauseMenuTest {
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static void key(int code, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Phone.press(code);
            Phone.idle(350);
        }
    }

    private static ScreenStack dogfightMenu() throws Exception {
        // The menu is read from whatever scene is current, so each call sees the live one.
        return Phone.get(Phone.scene(), "menu");
    }

    @Test
    public void dogfightMenuWalksTogglesAndQuits() throws Exception {
        GameSave.currentLevel = 1;
        GameSave.sfxOn = true;
        Player.soundOn = true;
        GameSave.sceneManager.setScene(GameSave.scenes[2]);
        Phone.idle(100);
        key(Phone.LEFT_SOFT, 1);
        assertTrue(Phone.<Boolean>get(Phone.scene(), "paused"));
        assertEquals("CONTINUE", Phone.focusedRow(dogfightMenu()));
        key(Phone.DOWN, 3);
        assertEquals("SOUND ON", Phone.focusedRow(dogfightMenu()));
        // Using the sound row turns off both flags and swaps the label that row shows.
        key(Phone.FIRE, 1);
        assertFalse(GameSave.sfxOn);
        assertFalse(Player.soundOn);
        key(Phone.DOWN, 3);
        assertEquals("the used toggle shows its other text", "SOUND OFF", Phone.focusedRow(dogfightMenu()));

        key(Phone.UP, 4);
        // Four UPs from the sound row wrap past the top and reach QUIT.
        assertEquals("UP from the top wraps to the bottom", "QUIT", Phone.focusedRow(dogfightMenu()));
        key(Phone.FIRE, 1);
        // FIRE on QUIT slides to screen 1, where focus skips the question row and lands on NO.
        // DOWN then moves between YES and NO.
        assertEquals(1, dogfightMenu().currentIndex);
        assertEquals("the question row is skipped", "NO", Phone.focusedRow(dogfightMenu()));
        key(Phone.DOWN, 1);
        assertEquals("YES", Phone.focusedRow(dogfightMenu()));
        key(Phone.DOWN, 1);
        assertEquals("NO", Phone.focusedRow(dogfightMenu()));
        key(Phone.LEFT_SOFT, 1);
        // The left soft key returns to screen 0.
        assertEquals("the back soft key slides back", 0, dogfightMenu().currentIndex);
        key(Phone.UP, 1);
        key(Phone.FIRE, 1);
        key(Phone.DOWN, 1);
        key(Phone.FIRE, 1);
        // Choosing QUIT again and then YES leaves the level for MainScene.
        assertTrue(Phone.scene() instanceof MainScene);
    }

    @Test
    public void dogfightMenuRestartsAndContinues() throws Exception {
        GameSave.currentLevel = 3;
        GameSave.sceneManager.setScene(GameSave.scenes[2]);
        Phone.idle(100);
        Player before = StageLoader.scene;
        key(Phone.LEFT_SOFT, 1);
        key(Phone.DOWN, 1);
        key(Phone.FIRE, 1);
        // RESTART builds a new Player in StageLoader.scene and unpauses the level.
        assertNotSame(before, StageLoader.scene);
        assertFalse(Phone.<Boolean>get(Phone.scene(), "paused"));
        key(Phone.LEFT_SOFT, 1);
        key(Phone.FIRE, 1);
        // CONTINUE is the first row, so FIRE right after opening the menu uses it.
        assertFalse("continue closes the menu", Phone.<Boolean>get(Phone.scene(), "paused"));
    }

    @Test
    public void canyonMenuOpensContinuesAndRestarts() throws Exception {
        GameSave.currentLevel = 2;
        GameSave.sceneManager.setScene(GameSave.scenes[3]);
        GameScreen screen = (GameScreen) Phone.scene();
        Phone.idle(300);
        key(Phone.LEFT_SOFT, 1);
        assertTrue(Phone.<Boolean>get(screen, "menuOpen"));
        ScreenStack menu = Phone.get(screen, "screenStack");
        assertEquals("CONTINUE", Phone.focusedRow(menu));
        key(Phone.FIRE, 1);
        assertFalse(Phone.<Boolean>get(screen, "menuOpen"));
        CommandPlane plane = Phone.get(screen, "plane");
        key(Phone.LEFT_SOFT, 1);
        key(Phone.DOWN, 1);
        assertEquals("RESTART", Phone.focusedRow(menu));
        key(Phone.FIRE, 1);
        // RESTART on the canyon menu gives the current scene a different plane object than before.
        assertNotSame(plane, Phone.get(Phone.scene(), "plane"));
    }
}
