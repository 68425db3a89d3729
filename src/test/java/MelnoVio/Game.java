package MelnoVio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Boots the MIDlet in MicroEmulator, headless, once per test JVM.
 */
final class Game {

	static ApplicationMidlet midlet;
	static MainCanvas canvas;
	// The URLs the MIDlet asked the platform to open.
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Synchronized so that two first callers can't start a second emulator. Every later call
	 * returns the same canvas.
	 */
	static synchronized MainCanvas boot() {
		if (canvas == null) {
			// Set before MicroEmulator starts, so AWT never opens a window.
			System.setProperty("java.awt.headless", "true");
			// Opened URLs surface as messages. The text after the prefix is recorded, so
			// requested() can look for it.
			Message.addListener(new MessageListener() {
				public void showMessage(int level, String title, String text, Throwable throwable) {
					String prefix = "the following URL:";
					if (text != null && text.indexOf(prefix) >= 0) {
						requests.add(text.substring(text.indexOf(prefix) + prefix.length()).trim());
					}
				}
			});
			// With --rms memory each JVM starts with no record stores. 240 by 320 is the screen
			// size that all the tests' coordinates assume.
			Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory",
					"--resizableDevice", "240", "320", "MelnoVio.ApplicationMidlet" });
			midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
			canvas = midlet.GC;
		}
		return canvas;
	}

	interface Condition {
		boolean holds();
	}

	/** Waits up to ten seconds for the condition; false if it never held. */
	static boolean await(Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end)
				return false;
			// A condition runs again on every 20 ms poll, so its side effects repeat; point()
			// relies on this.
			Thread.sleep(20);
		}
		return true;
	}

	static boolean requested(final String url) throws InterruptedException {
		return await(new Condition() {
			public boolean holds() {
				return requests.contains(url);
			}
		});
	}

	static Image paint() {
		Image screen = Image.createImage(240, 320);
		canvas.paint(screen.getGraphics());
		return screen;
	}

	/** Back to the mode menu, as a finished one-to-one match does, with no ball in play. */
	static void restart() {
		MainCanvas.ballInPlay = 0;
		canvas.startGame();
	}

	/** From the mode menu to the match's first round panel, by touch and fire. */
	static void openMatch(boolean tournament) {
		restart();
		// y 100 picks ONE TO ONE and y 220 TOURNAMENT. (120, 260) is the OK image on the country
		// screen, and the two fires go through the versus view into the match.
		canvas.pointerPressed(120, tournament ? 220 : 100);
		canvas.pointerPressed(120, 260);
		canvas.keyPressed(-5);
		canvas.keyPressed(-5);
	}

	/** Opens the match, then fires through the round panels to the serve. */
	static void startMatch(boolean tournament) {
		openMatch(tournament);
		paint();
		// Four fires step through round panels 1 to 4; the last one serves.
		for (int i = 0; i < 4; i++)
			canvas.keyPressed(-5);
	}

	/**
	 * Puts the ball at (x, y) until a point is scored; unless it was the last, waits for the ball
	 * to go back to the server and serves again.
	 */
	static void point(final int x, final int y, boolean last) throws InterruptedException {
		if (!await(new Condition() {
			public boolean holds() {
				// Set again on every poll, because the game moves the ball between polls.
				unnamed.BallSprite.ballX = x;
				unnamed.BallSprite.ballY = y;
				return MainCanvas.ballInPlay == 0;
			}
		}))
			throw new AssertionError("no point scored");
		if (last)
			return;
		if (!await(new Condition() {
			public boolean holds() {
				return unnamed.BallSprite.ballX > 0 && unnamed.BallSprite.ballX < 240
						&& unnamed.BallSprite.ballY > 0 && unnamed.BallSprite.ballY < 320;
			}
		}))
			throw new AssertionError("the ball did not go back to the server");
		// Fire serves again.
		canvas.keyPressed(-5);
	}
}
