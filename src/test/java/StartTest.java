/*
 * Checks that the game opens on StartScene, stays there through about 100 ms idle, and that one
 * FIRE press reaches MainScene.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void firstSceneThenMainMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.scene() instanceof StartScene);
        Phone.idle(100);
        assertTrue(Phone.scene() instanceof StartScene);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.scene() instanceof MainScene);
    }
}
