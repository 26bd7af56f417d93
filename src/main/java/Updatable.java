/**
 * Contract for objects that are advanced through update and polled with isFinished.
 */
public interface Updatable {

	void update();

	boolean isFinished();
}
