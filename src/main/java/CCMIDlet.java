/*
 * Ties the MIDlet lifecycle to one game thread whose run loop repaints the canvas, sleeps about 2
 * ms and polls keys while not paused. pauseApp sets pauseRequested, which ends the loop, and joins
 * the thread; startApp then starts a fresh thread. The paused flag follows canvas visibility, and
 * each switch into paused calls the current scene's onPause.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class CCMIDlet extends MIDlet implements Runnable {
	private GameView canvas;
	private Display display;
	private boolean started = false;
	public boolean paused = false;
	private boolean pauseRequested = false;
	private boolean destroyRequested = false;
	private Thread gameThread;

	public CCMIDlet() {
		display = Display.getDisplay(this);
		canvas = new GameView(this);
		gameThread = new Thread(this);
		// Player and CommandPlane get the same Display through static fields.
		Player.display = Display.getDisplay(this);
		CommandPlane.display = Display.getDisplay(this);
	}

	public void startApp() {
		display.setCurrent(canvas);
		if (pauseRequested) {
			pauseRequested = false;
			paused = false;
			// gameThread is null only after pauseApp's join returned normally. If that join was
			// interrupted, no new thread is started here.
			if (gameThread == null) {
				gameThread = new Thread(this);
				gameThread.start();
			}
			return;
		}
		if (!started) {
			gameThread = new Thread(this);
			gameThread.start();
			started = true;
		}
	}

	public void pauseApp() {
		pauseRequested = true;
		paused = true;
		if (GameSave.sceneManager != null
				&& GameSave.sceneManager.currentScene != null) {
			GameSave.sceneManager.currentScene.onPause();
		}
		// wait for the game loop to leave before returning
		if (gameThread != null) {
			try {
				// The loop checks pauseRequested only at its top, so the join waits for the
				// current iteration to finish.
				gameThread.join();
				gameThread = null;
				return;
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void destroyApp(boolean unconditional) {
		paused = true;
		pauseRequested = true;
		destroyRequested = true;
		// The flags are set before shutdown so the run loop returns at its next check.
		canvas.shutdown();
		notifyDestroyed();
	}

	public void run() {
		while (!pauseRequested) {
			if (destroyRequested) {
				return;
			}
			// resync the paused flag with the canvas visibility; the canvas is already current, and
			// setting it current again makes the emulator send hideNotify, which would pause again
			if (paused && canvas.isShown()) {
				paused = false;
			}
			if (!paused && !canvas.isShown()) {
				paused = true;
				if (GameSave.sceneManager != null
						&& GameSave.sceneManager.currentScene != null) {
					GameSave.sceneManager.currentScene.onPause();
				}
			}
			canvas.render();
			try {
				Thread.sleep(2L);
			} catch (InterruptedException e) {
			}
			// Keys are polled only while the canvas is shown and the game is not paused.
			if (!paused) {
				canvas.pollKeys();
			}
		}
	}

	public void quit() {
		destroyApp(false);
	}
}
