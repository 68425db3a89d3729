/*
 * Drives the mode menu, the menu screen and the country and versus screens with keys and touches
 * on the 240 by 320 screen. The checks read screenState, matchState, the two flag frames and the
 * URLs the MIDlet asks the platform to open. Game.restart in setup returns to the mode menu before
 * each test; it keeps the current selection, so a test that moves it must move it back.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import unnamed.CountryMenu;
import unnamed.ScoreBoard;

/**
 * The menus, driven by keys and touches. Each test starts and ends with ONE TO ONE selected on
 * the mode menu.
 */
public class MenuTest {

	private MainCanvas canvas;

	@Before
	public void toModeMenu() {
		canvas = Game.boot();
		Game.restart();
	}

	@Test
	public void modeMenuSelectionWrapsAndFirePicksTheMode() {
		// Up three times from ONE TO ONE: top bar, wrap to the bottom bar, TOURNAMENT.
		canvas.keyPressed(-1);
		canvas.keyPressed(-1);
		canvas.keyPressed(-1);
		canvas.keyPressed(-5);
		// Choosing TOURNAMENT sets MATCH_NEXT and choosing ONE TO ONE sets MATCH_OVER, each before
		// the country screen opens.
		assertEquals(MainCanvas.STATE_COUNTRY, MainCanvas.screenState);
		assertEquals(MainCanvas.MATCH_NEXT, MainCanvas.matchState);
		// Back from the country screen returns to the mode menu with TOURNAMENT still selected,
		// which is where the downward steps start.
		canvas.keyPressed(-7);
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
		// Down three times from TOURNAMENT: bottom bar, wrap to the top bar, ONE TO ONE.
		canvas.keyPressed(-2);
		canvas.keyPressed(-2);
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_COUNTRY, MainCanvas.screenState);
		assertEquals(MainCanvas.MATCH_OVER, MainCanvas.matchState);
	}

	@Test
	public void modeMenuTouchPicksTheModeByHalf() {
		// A touch at y 220 picks TOURNAMENT and one at y 100 picks ONE TO ONE; (220, 310) is the
		// close button, which backs out to the mode menu.
		canvas.pointerPressed(120, 220);
		assertEquals(MainCanvas.STATE_COUNTRY, MainCanvas.screenState);
		assertEquals(MainCanvas.MATCH_NEXT, MainCanvas.matchState);
		canvas.pointerPressed(220, 310);
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
		canvas.pointerPressed(120, 100);
		assertEquals(MainCanvas.STATE_COUNTRY, MainCanvas.screenState);
		assertEquals(MainCanvas.MATCH_OVER, MainCanvas.matchState);
	}

	@Test
	public void backOpensTheMenuScreenAndBackAgainTheModeMenu() {
		canvas.keyPressed(-7);
		// STATE_MENU, private to MainCanvas.
		assertEquals(2, MainCanvas.screenState);
		Game.paint();
		canvas.keyPressed(-7);
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
	}

	@Test
	public void countryFlagsCycleAndFireKeepsTheFlag() {
		// The first fire picks ONE TO ONE and the second opens the country menu from the country
		// screen.
		canvas.keyPressed(-5);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_COUNTRY_MENU, MainCanvas.screenState);
		int first = canvas.flagFrame1;
		canvas.keyPressed(-7);
		assertEquals(MainCanvas.STATE_COUNTRY, MainCanvas.screenState);
		// Four steps right come round to the same flag.
		for (int i = 0; i < 4; i++)
			canvas.keyPressed(-4);
		canvas.keyPressed(-5);
		assertEquals(first, canvas.flagFrame1);
		canvas.keyPressed(-7);
		// The left arrow image goes one flag back, wrapping below 0; the OK image keeps it.
		canvas.pointerPressed(10, 170);
		Game.paint();
		canvas.pointerPressed(120, 260);
		assertEquals(MainCanvas.STATE_COUNTRY_MENU, MainCanvas.screenState);
		// One step back with wrap: from flag 0, (0 + 3) % 4 gives 3.
		assertEquals((first + 3) % 4, canvas.flagFrame1);
		canvas.keyPressed(-7);
		// The right arrow image steps forward one flag, which undoes the step back; fire then
		// keeps the flag just as the OK image does.
		canvas.pointerPressed(230, 170);
		canvas.keyPressed(-5);
		assertEquals(first, canvas.flagFrame1);
		canvas.keyPressed(-7);
		// Two backs: from the country menu to the country screen, then to the mode menu.
		canvas.keyPressed(-7);
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
	}

	@Test
	public void opponentFirstFireShowsVersusAndTheNextStartsTheMatch() {
		canvas.keyPressed(-5);
		canvas.keyPressed(-5);
		assertFalse(CountryMenu.showingVersus);
		// The third fire switches the country menu to the versus view, where the opponent's flag,
		// flagFrame2, is chosen.
		canvas.keyPressed(-5);
		assertTrue(CountryMenu.showingVersus);
		int first = canvas.flagFrame2;
		canvas.keyPressed(-7);
		assertEquals(MainCanvas.STATE_COUNTRY, MainCanvas.screenState);
		// Fire reopens the view, left steps the opponent's flag back one with wrap, and fire keeps
		// it; the next fire then starts the match at round panel 1.
		canvas.keyPressed(-5);
		canvas.keyPressed(-3);
		canvas.keyPressed(-5);
		assertEquals((first + 3) % 4, canvas.flagFrame2);
		assertEquals(MainCanvas.STATE_COUNTRY_MENU, MainCanvas.screenState);
		Game.paint();
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
		assertEquals(1, MainCanvas.gameState);
		assertEquals(1, ScoreBoard.roundState);
		Game.paint();
	}

	@Test
	public void tournamentOpensTheVersusViewAtOnce() {
		// Down from ONE TO ONE selects TOURNAMENT; on its country screen, a single fire opens the
		// versus view directly.
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.MATCH_NEXT, MainCanvas.matchState);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_COUNTRY_MENU, MainCanvas.screenState);
		assertTrue(CountryMenu.showingVersus);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_COUNTRY_MENU, MainCanvas.screenState);
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
		// Restart keeps the selection on TOURNAMENT, so one up puts it back on ONE TO ONE for the
		// next test.
		Game.restart();
		canvas.keyPressed(-1);
	}

	@Test
	public void adBarsOpenTheStoreByKeyAndTouch() throws InterruptedException {
		Game.requests.clear();
		// Up from ONE TO ONE selects the top ad bar, and fire asks the platform to open the store
		// URL; down then returns to ONE TO ONE.
		canvas.keyPressed(-1);
		canvas.keyPressed(-5);
		assertTrue(Game.requested(Settings.storeUrl));
		canvas.keyPressed(-2);
		Game.requests.clear();
		// A touch at (100, 300) is on the bottom ad bar: it opens the store while the mode menu
		// stays on screen.
		canvas.pointerPressed(100, 300);
		assertTrue(Game.requested(Settings.storeUrl));
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
	}
}
