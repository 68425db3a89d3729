package MelnoVio;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Back during a match ends the MIDlet. Each test class runs in a JVM of its own (pom.xml), so
 * nothing needs the MIDlet after this.
 */
public class ExitTest {

	/** The input that ends the MIDlet. */
	void press() {
		Game.canvas.keyPressed(-7);
	}

	@Test
	public void endsTheMidletDuringAMatch() throws InterruptedException {
		Game.boot();
		Game.startMatch(false);
		// On an input thread of its own, as on the host: after the exit, the input's repaint
		// waits for a display that is gone.
		Thread input = new Thread() {
			public void run() {
				press();
			}
		};
		// Daemon, so an input thread stuck in that repaint can't keep the test JVM alive.
		input.setDaemon(true);
		input.start();
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				// The MIDlet has ended once the bridge no longer reports it as current.
				return MIDletBridge.getCurrentMIDlet() != Game.midlet;
			}
		}));
	}
}
