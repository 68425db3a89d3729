/*
 * Boots the MIDlet and checks that the canvas becomes current on the mode menu at the full 240 by
 * 320 set on the emulator's command line, then samples four pixels of one paint.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsTheModeMenu() throws InterruptedException {
		final MainCanvas canvas = Game.boot();
		// The canvas becomes current after startApp runs, so the test polls for it.
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return Display.getDisplay(Game.midlet).getCurrent() == canvas;
			}
		}));
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
		assertEquals(240, canvas.getWidth());
		assertEquals(320, canvas.getHeight());
		Image screen = Game.paint();
		// The ad bars at the top and bottom, the first mode button outlined, the close button.
		assertEquals(0x5A5A5A, pixel(screen, 5, 5));
		assertEquals(0x5A5A5A, pixel(screen, 5, 315));
		assertEquals(0xF6EA2E, pixel(screen, 40, 120));
		assertEquals(0xB41E1E, pixel(screen, 235, 315));
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB returns ARGB; the mask drops the alpha byte so that results compare with plain
		// RGB constants.
		return rgb[0] & 0xFFFFFF;
	}
}
