/*
 * Steps the ball on a timer while gameState is 1 and ScoreBoard.roundState is above 3. Each tick
 * moves the ball and then checks collisions.
 */
package unnamed;

import MelnoVio.MainCanvas;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {
   private BallSprite ball;

   public UpdateTask(BallSprite ball) {
      this.ball = ball;
   }

   public final void run() {
      if (MainCanvas.gameState == 1) {
         if (ScoreBoard.roundState > 3) {
            // The flag is cleared right after, so one set flag gives exactly one new random speed
            // before the next move.
            if (this.ball.collided) {
               this.ball.randomizeSpeed();
               this.ball.collided = false;
            }

            this.ball.updatePosition();
            this.ball.checkCollisions();
         }
      }

   }
}
