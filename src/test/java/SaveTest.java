/*
 * Checks that GameSave's sound, steering, level and best-time fields survive a saveRecord and
 * loadRecord round trip, even after a two-byte record that is too short to load. It then drives
 * the real menu with key presses to exit, which should end the MIDlet and save the progress set
 * just before.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.Test;

public class SaveTest {
    /**
     * Sound flags and inverted steering are set as opposites, and bestTimes[3] is double
     * bestTimes[0]. So (false, 5, 65000) and (true, 1, 0) differ in every field, for example 65000
     * and 130000 against 0 and 0.
     */
    private static void setProgress(boolean sound, int reached, long best) {
        GameSave.sfxOn = sound;
        GameSave.musicOn = sound;
        GameSave.invertedSteering = !sound;
        GameSave.levelReached = (short) reached;
        GameSave.level = reached;
        GameSave.bestTimes[0] = best;
        GameSave.bestTimes[3] = best * 2;
    }

    @Test
    public void settingsProgressAndMarksSurviveTheRecordStoreAndExitSaves() throws Exception {
        Phone.start();
        // An older or damaged save, shorter than the record, fails to load and must not stop the
        // next save.
        try {
            RecordStore.deleteRecordStore("CloudCommanderGame1");
        } catch (RecordStoreException e) {
        }
        RecordStore old = RecordStore.openRecordStore("CloudCommanderGame1", true);
        old.addRecord(new byte[] {0, 0}, 0, 2);
        old.closeRecordStore();
        GameSave.loadRecord();
        setProgress(false, 5, 65000);
        GameSave.saveRecord();
        // These overwrite the saved values, so the asserts after loadRecord can only pass if each
        // field came back from the record.
        setProgress(true, 1, 0);
        GameSave.loadRecord();
        assertFalse(GameSave.sfxOn);
        assertFalse(GameSave.musicOn);
        assertTrue(GameSave.invertedSteering);
        assertEquals(5, GameSave.levelReached);
        assertEquals(5, GameSave.level);
        assertEquals(65000, GameSave.bestTimes[0]);
        assertEquals(130000, GameSave.bestTimes[3]);

        Phone.press(Phone.FIRE);
        Phone.idle(300);
        // Set once the menu is shown, so that only exit's save can write 7 and 1000 to the record.
        setProgress(false, 7, 1000);
        // Four DOWN presses, each followed by 300 ms idle, move focus to the row that FIRE then
        // acts on.
        for (int i = 0; i < 4; i++) {
            Phone.press(Phone.DOWN);
            Phone.idle(300);
        }
        // The frame that ends the MIDlet never returns from the emulator's flush, so the frames run
        // on a thread of their own.
        Phone.display.keyPressed(Phone.FIRE);
        Phone.frame();
        Phone.display.keyReleased(Phone.FIRE);
        Thread frames = new Thread() {
            public void run() {
                try {
                    while (true) {
                        Phone.frame();
                    }
                } catch (Exception e) {
                }
            }
        };
        frames.setDaemon(true);
        frames.start();
        // This waits at most 100 × 20 ms, about 2 s, for the MIDlet to flag destroyRequested.
        for (int i = 0; i < 100 && !Phone.<Boolean>get(Phone.midlet, "destroyRequested"); i++) {
            Thread.sleep(20);
        }
        assertTrue("exit ends the MIDlet", Phone.<Boolean>get(Phone.midlet, "destroyRequested"));
        Thread.sleep(300);
        setProgress(true, 1, 0);
        GameSave.loadRecord();
        assertEquals("exit saved the record", 7, GameSave.levelReached);
        assertEquals(1000, GameSave.bestTimes[0]);
    }
}
