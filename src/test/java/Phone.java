import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless device, in this JVM. The game loop's thread is
 * stopped once the first scene is up, and the tests run the loop body themselves: keys go in the
 * way the emulator hands them on, then one frame is polled and rendered.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7,
            GAME_A = '1';
    static CCMIDlet midlet;
    static GameView view;
    static DisplayAccess display;

    static void start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "CCMIDlet"});
        for (int i = 0; i < 200 && (midlet == null || !(display.getCurrent() instanceof GameView)); i++) {
            Thread.sleep(20);
            midlet = (CCMIDlet) MIDletBridge.getCurrentMIDlet();
            display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        }
        view = (GameView) display.getCurrent();
        midlet.pauseApp();
    }

    /** Runs frames with the given keys held for about ms milliseconds, then lets them go. */
    static void hold(int ms, int... keys) throws Exception {
        for (int key : keys) {
            display.keyPressed(key);
        }
        long end = System.currentTimeMillis() + ms;
        do {
            frame();
        } while (System.currentTimeMillis() < end);
        for (int key : keys) {
            display.keyReleased(key);
        }
        frame();
    }

    /** A short press of the keys. */
    static void press(int... keys) throws Exception {
        hold(0, keys);
    }

    /** Runs frames with no key for about ms milliseconds. */
    static void idle(int ms) throws Exception {
        hold(ms);
    }

    static void frame() throws Exception {
        Thread.sleep(20);
        view.pollKeys();
        view.render();
    }

    static Scene scene() {
        return GameSave.sceneManager.currentScene;
    }

    /** A private field of owner, declared in its class or a superclass. */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass();; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** The text of the focused row on the page a ScreenStack shows. */
    static String focusedRow(ScreenStack menu) throws Exception {
        Listener[] pages = get(menu, "screens");
        MenuItem row = get(pages[menu.currentIndex], "focus");
        return get(row, "text");
    }
}
