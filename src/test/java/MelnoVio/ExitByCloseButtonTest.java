package MelnoVio;

/**
 * A touch on the close button at the bottom right during a match ends the MIDlet.
 */
public class ExitByCloseButtonTest extends ExitTest {

	void press() {
		// (230, 310) is the bottom right corner of the 240 by 320 screen, where the close button
		// sits.
		Game.canvas.pointerPressed(230, 310);
	}
}
