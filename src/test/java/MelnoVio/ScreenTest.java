/*
 * Checks three separate paths: a screen size other than 240 by 320 blocks play and input until the
 * size is restored, SettingsStore.read on a missing and then a filled record store, and
 * ResultsScreen.wrap's line breaking, including an over-wide word and the ! break.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/**
 * The screen-size notice, the stored best score and the text wrap.
 */
public class ScreenTest {

	private MainCanvas canvas;

	@Before
	public void boot() {
		canvas = Game.boot();
	}

	@Test
	public void anotherSizePausesShowsTheNoticeAndIgnoresInput() throws InterruptedException {
		Game.startMatch(false);
		// Swapping the dimensions counts as another size: the match pauses, and neither fire nor a
		// touch resumes it until 240 by 320 is restored.
		canvas.sizeChanged(320, 240);
		Game.paint();
		assertEquals(0, MainCanvas.gameState);
		canvas.keyPressed(-5);
		canvas.pointerPressed(120, 160);
		assertEquals(0, MainCanvas.gameState);
		canvas.sizeChanged(240, 320);
		canvas.keyPressed(-5);
		assertEquals(1, MainCanvas.gameState);
	}

	@Test
	public void bestScoreIsTheStoredTextOrEmpty() throws Exception {
		// The record store lives in memory and starts empty in each JVM; opening with create false
		// throws, and read turns that into "".
		assertEquals("", SettingsStore.read("MAXscore"));
		RecordStore store = RecordStore.openRecordStore("MAXscore", true);
		// The first record added to a new store gets ID 1, the ID that read fetches.
		store.addRecord("42".getBytes(), 0, 2);
		store.closeRecordStore();
		assertEquals("42", SettingsStore.read("MAXscore"));
		// A restart with a stored score still reaches the mode menu.
		Game.restart();
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
	}

	@Test
	public void wrapKeepsWordsWholeWithinTheWidthAndBreaksAtBang() {
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		String text = "The results are for entertainment purposes only, and as such, they come with no guarantee.";
		String[] lines = ResultsScreen.wrap(text, font, 100);
		assertTrue(lines.length > 2);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			// Each line fits within 100 pixels, and joining the lines with single spaces rebuilds
			// the text, so wrap drops only the spaces it breaks at.
			assertTrue(lines[i], font.stringWidth(lines[i]) <= 100);
			joined.append(i > 0 ? " " : "").append(lines[i]);
		}
		assertEquals(text, joined.toString());
		// A word wider than the width stands whole on its own line.
		assertArrayEquals(new String[] { "a", "entertainment", "b" }, ResultsScreen.wrap("a entertainment b", font, 20));
		// A lone ! forces a break and is dropped along with the spaces around it.
		assertArrayEquals(new String[] { "one two", "three four" }, ResultsScreen.wrap("one two ! three four", font, 200));
		// A break near the end of the text keeps the words after it.
		assertArrayEquals(new String[] { "one", "ab" }, ResultsScreen.wrap("one ! ab", font, 200));
	}
}
