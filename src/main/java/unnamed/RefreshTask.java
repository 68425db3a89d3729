package unnamed;

import MelnoVio.MainCanvas;

import java.util.TimerTask;

/**
 * Score tick: while play is on, checks the ball against the edges and updates the score.
 */
final class RefreshTask extends TimerTask {
   private ScoreBoard board;

   public RefreshTask(ScoreBoard board) {
      this.board = board;
   }

   public final void run() {
      // gameState 1 is play. The tests see 0 while paused and 3 on a result, and neither of those
      // scores.
      if (MainCanvas.gameState == 1) {
         this.board.checkBallBounds();
         this.board.updateScore();
      }

   }
}
