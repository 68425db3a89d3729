/*
 * Opens the full-screen ad from a running match, first by keys and then by touching an ad band,
 * and checks what each choice does. A click asks the platform to open the ad's click URL and
 * returns to the match screen, while the close choice returns without that check. Ads load off the
 * test thread, so setup and each reopen wait for the panel to hold an image.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import unnamed.AdPanel;

/**
 * Full-screen ads in a match, loaded through the ad SDK's stand-in.
 */
public class AdTest {

	private MainCanvas canvas;

	@Before
	public void toMatch() throws InterruptedException {
		canvas = Game.boot();
		Game.startMatch(false);
		assertTrue(awaitAd());
	}

	private static boolean awaitAd() throws InterruptedException {
		return Game.await(new Game.Condition() {
			public boolean holds() {
				return AdPanel.adImage != null;
			}
		});
	}

	@Test
	public void keysOpenTheAdClickItAndCloseTheNext() throws InterruptedException {
		Image first = AdPanel.adImage;
		// Up during play pauses the match (gameState 0) and selects the ad slot, so the following
		// fire opens the ads screen.
		canvas.keyPressed(-1);
		assertEquals(0, MainCanvas.gameState);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_ADS, MainCanvas.screenState);
		Game.paint();
		// Cleared after the paint so that only the click can satisfy the check below; the expected
		// URL is the server URL with the key as a query, built as the ad loader builds it.
		Game.requests.clear();
		canvas.keyPressed(-5);
		assertTrue(Game.requested(Settings.adServerUrl + "?key=" + Settings.adKey));
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
		// The spare, or a new one fetched, is the next to show.
		assertTrue(awaitAd());
		assertNotSame(first, AdPanel.adImage);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_ADS, MainCanvas.screenState);
		// Down moves the selection to the close button, so the next fire leaves the ad.
		canvas.keyPressed(-2);
		Game.paint();
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
	}

	@Test
	public void touchingABandOpensTheAdAndTouchesWorkItsButtons() throws InterruptedException {
		// A touch at y 10 lands in the top band and one at y 300 in the bottom band; both open the
		// ad.
		canvas.pointerPressed(120, 10);
		assertEquals(MainCanvas.STATE_ADS, MainCanvas.screenState);
		Game.requests.clear();
		canvas.pointerPressed(215, 250);
		assertTrue(Game.requested(Settings.adServerUrl + "?key=" + Settings.adKey));
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
		assertTrue(awaitAd());
		canvas.pointerPressed(100, 300);
		assertEquals(MainCanvas.STATE_ADS, MainCanvas.screenState);
		canvas.pointerPressed(25, 60);
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
	}
}
