package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsTheModeMenu() throws InterruptedException {
		final MainCanvas canvas = Game.boot();
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return Display.getDisplay(Game.midlet).getCurrent() == canvas;
			}
		}));
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
		assertEquals(240, canvas.getWidth());
		assertEquals(320, canvas.getHeight());
		Game.paint();
	}
}
