/*
 * Plays matches by writing the ball's static coordinates until the score tick counts a point, then
 * checks round panels, set and match results, serve handover, ball and opponent motion, player
 * input and pausing. The MIDlet boots once per JVM and its state is static and shared, so every
 * test starts with Game.startMatch or Game.openMatch, which first return to the mode menu.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import unnamed.BallSprite;
import unnamed.ScoreBoard;

public class MatchTest {

	private MainCanvas canvas;

	@Before
	public void boot() {
		canvas = Game.boot();
	}

	/**
	 * gameState can change after the call that led to it returns, so this polls for up to
	 * Game.await's ten seconds.
	 */
	private static boolean awaitGameState(final int state) throws InterruptedException {
		return Game.await(new Game.Condition() {
			public boolean holds() {
				return MainCanvas.gameState == state;
			}
		});
	}

	@Test
	public void firesStepThroughTheRoundPanelsThenServe() {
		Game.openMatch(false);
		// Each fire moves roundState from one panel to the next, 1 through 4; the ball stays out
		// of play (ballInPlay 0) until the fifth state, when it is served.
		for (int panel = 1; panel <= 4; panel++) {
			assertEquals(panel, ScoreBoard.roundState);
			assertEquals(0, MainCanvas.ballInPlay);
			Game.paint();
			canvas.keyPressed(-5);
		}
		assertEquals(5, ScoreBoard.roundState);
		assertEquals(1, MainCanvas.ballInPlay);
	}

	@Test
	public void oneToOneMatchGoesToItsResultAndATouchStartsANewGame() throws InterruptedException {
		Game.startMatch(false);
		// Each set: nine balls past the bottom edge inside the width score for the left side,
		// one past the top edge inside the width for the right; the left takes all three sets.
		for (int set = 0; set < 3; set++) {
			for (int i = 0; i < 9; i++)
				Game.point(120, 400, false);
			// Only the tenth point of the third set is passed as last, so nothing serves after the
			// match has ended.
			Game.point(120, -100, set == 2);
		}
		assertTrue(awaitGameState(3));
		// Winner 2 is the side that took every set here; in the tournament test below, the other
		// side wins and the winner is 1.
		assertEquals(2, ScoreBoard.matchWinner);
		Game.paint();
		// On a one-to-one result, a touch returns to the mode menu.
		canvas.pointerPressed(120, 160);
		assertEquals(MainCanvas.STATE_MODE, MainCanvas.screenState);
	}

	@Test
	public void tournamentResultGoesOnToTheNextMatch() throws InterruptedException {
		Game.startMatch(true);
		// Each set: nine balls past the bottom edge outside the width score for the right side,
		// one past the top edge outside the width for the left; the right takes the match.
		for (int set = 0; set < 3; set++) {
			for (int i = 0; i < 9; i++)
				Game.point(-100, 400, false);
			Game.point(-100, -100, set == 2);
		}
		assertTrue(awaitGameState(3));
		assertEquals(1, ScoreBoard.matchWinner);
		Game.paint();
		// In a tournament, fire on the result opens the next match at its first round panel
		// instead of the menu, and play is on again.
		canvas.keyPressed(-5);
		assertEquals(MainCanvas.STATE_MAIN, MainCanvas.screenState);
		assertEquals(1, MainCanvas.gameState);
		assertEquals(1, ScoreBoard.roundState);
		for (int i = 0; i < 4; i++)
			canvas.keyPressed(-5);
		// Not the last point, so Game.point waits for the ball to return and serves again, which
		// leaves the ball in play.
		Game.point(120, 400, false);
		assertEquals(1, MainCanvas.ballInPlay);
	}

	@Test
	public void serveChangesSideEveryFivePoints() throws InterruptedException {
		Game.startMatch(false);
		// Four points keep the first server (direction 1); the fifth hands the serve over, after
		// which the ball sits at the second player's y.
		for (int i = 0; i < 4; i++)
			Game.point(120, 400, false);
		assertEquals(1, ScoreBoard.serveDirection);
		Game.point(120, 400, true);
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return ScoreBoard.serveDirection == 2
						&& BallSprite.ballY == MainCanvas.playerSprite2.getY();
			}
		}));
		assertEquals(1, ScoreBoard.turnState);
	}

	@Test
	public void ballIsHeldByTheServerThenFliesOffThePlayersAndTheOpponentFollows() throws InterruptedException {
		Game.startMatch(false);
		// A last point is not followed by a serve, so the ball goes back to the first player and
		// stays there.
		Game.point(120, 400, true);
		// Held: the ball stays on the player until the serve.
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return BallSprite.ballY == MainCanvas.playerSprite1.getY();
			}
		}));
		final int heldY = BallSprite.ballY;
		Game.paint();
		// Fire serves; the ball must climb more than 30 pixels above where it was held.
		canvas.keyPressed(-5);
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return BallSprite.ballY < heldY - 30;
			}
		}));
		// Its frame follows its height.
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				Game.paint();
				return MainCanvas.ballSprite.getFrame() != 0;
			}
		}));
		// On the opponent the ball turns and flies down.
		BallSprite.ballX = MainCanvas.playerSprite2.getX();
		BallSprite.ballY = MainCanvas.playerSprite2.getY();
		// The ball is placed on the opponent by hand and painted; its y must then pass 30 below
		// the opponent's, that is, it flies down.
		Game.paint();
		final int topY = MainCanvas.playerSprite2.getY();
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return BallSprite.ballY > topY + 30;
			}
		}));
		// Once it has hit the ball, the opponent follows it.
		final int opponentX = MainCanvas.playerSprite2.getX();
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				Game.paint();
				return MainCanvas.playerSprite2.getX() != opponentX;
			}
		}));
	}

	@Test
	public void keysAndTouchesMoveThePlayerOncePlayIsOn() throws InterruptedException {
		Game.startMatch(false);
		Game.paint();
		final int start = MainCanvas.playerSprite1.getX();
		// While left is held, x must drop by more than 10 pixels over repeated paints; the release
		// stops the movement.
		canvas.keyPressed(-3);
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				Game.paint();
				return MainCanvas.playerSprite1.getX() < start - 10;
			}
		}));
		canvas.keyReleased(-3);
		final int left = MainCanvas.playerSprite1.getX();
		// A touch at x 200 moves the player right, and releasing it clears keyDirection to 0.
		canvas.pointerPressed(200, 160);
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				Game.paint();
				return MainCanvas.playerSprite1.getX() > left + 10;
			}
		}));
		canvas.pointerReleased(200, 160);
		assertEquals(0, MainCanvas.keyDirection);
	}

	@Test
	public void hidingOrSelectingAnAdSlotPausesAndFireResumes() throws InterruptedException {
		Game.startMatch(false);
		// Hiding the canvas pauses the match, and the ball's y stays the same across 200 ms.
		canvas.hideNotify();
		assertEquals(0, MainCanvas.gameState);
		Game.paint();
		int y = BallSprite.ballY;
		Thread.sleep(200);
		assertEquals(y, BallSprite.ballY);
		canvas.keyPressed(-5);
		assertEquals(1, MainCanvas.gameState);
		// Up pauses again by selecting the ad slot; down then fire resumes, and the test waits for
		// gameState 1 rather than reading it at once.
		canvas.keyPressed(-1);
		assertEquals(0, MainCanvas.gameState);
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		assertTrue(awaitGameState(1));
		final int paused = BallSprite.ballY;
		assertTrue(Game.await(new Game.Condition() {
			public boolean holds() {
				return BallSprite.ballY != paused;
			}
		}));
	}
}
