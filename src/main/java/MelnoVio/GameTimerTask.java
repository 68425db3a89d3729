package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the canvas on every tick.
 */
final class GameTimerTask extends TimerTask {

	private MainCanvas canvas;

	public GameTimerTask(MainCanvas canvas) {

		this.canvas = canvas;
	}

	public final void run() {

		// repaint only queues a paint; the drawing itself happens later on the display thread.
		this.canvas.repaint();
	}
}
