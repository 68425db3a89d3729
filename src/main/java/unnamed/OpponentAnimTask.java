/*
 * Animates and moves the computer opponent, run by OpponentSprite's timer every 50 ms. It acts
 * only while gameState is 1 and ScoreBoard.roundState is above 3. It first picks a frame from how
 * posX last changed, then copies the ball's x into posX when the ball is heading to the opponent's
 * side and not yet hit. targetX keeps the previous posX, so comparing the two shows the direction
 * of the last move.
 */
package unnamed;

import MelnoVio.MainCanvas;

import java.util.TimerTask;

final class OpponentAnimTask extends TimerTask {
   private OpponentSprite opponent;

   public OpponentAnimTask(OpponentSprite opponent) {
      this.opponent = opponent;
   }

   public final void run() {
      if (MainCanvas.gameState == 1) {
         if (ScoreBoard.roundState > 3) {
            OpponentSprite sprite = this.opponent;
            if (MainCanvas.ballInPlay == 1) {
               // Frame 9 is used in the edge bands. With W=240 and a 32 px sprite, that is posX ≤
               // 46 or posX ≥ 194.
               if (sprite.posX - MainCanvas.playerSprite1.getWidth() / 2 <= MainCanvas.canvasWidth / 8 || sprite.posX >= MainCanvas.canvasWidth * 7 / 8 - MainCanvas.playerSprite1.getWidth() / 2) {
                  sprite.frame = 9;
               } else if (sprite.targetX > sprite.posX) {
                  // Last move went left (targetX > posX), so frames cycle 0→1→2→3→0, as the
                  // player's frames do for a left move.
                  if (sprite.frame < 3) {
                     ++sprite.frame;
                  } else {
                     sprite.frame = 0;
                  }
               } else if (sprite.targetX < sprite.posX) {
                  // Last move went right, so frames cycle 4→5→6→7→4. Any frame outside 4..6
                  // restarts at 4.
                  if (sprite.frame > 3 && sprite.frame < 7) {
                     ++sprite.frame;
                  } else {
                     sprite.frame = 4;
                  }
               } else {
                  sprite.frame = 9;
               }
            } else {
               sprite.frame = 9;
            }

            // follow the ball horizontally while it has not been hit on this side
            if (ScoreBoard.serveDirection == 1 && !BallSprite.hitLeft) {
               // The copy is skipped while posX sits in the edge band, so posX then stops
               // following the ball.
               if (sprite.posX - MainCanvas.playerSprite1.getWidth() / 2 > MainCanvas.canvasWidth / 8 && sprite.posX < MainCanvas.canvasWidth * 7 / 8 - MainCanvas.playerSprite1.getWidth() / 2) {
                  sprite.targetX = sprite.posX;
                  sprite.posX = MainCanvas.ballSprite.getX();
               }
            } else if (ScoreBoard.serveDirection == 2 && !BallSprite.hitRight && sprite.posX - MainCanvas.playerSprite1.getWidth() / 2 > MainCanvas.canvasWidth / 8 && sprite.posX < MainCanvas.canvasWidth * 7 / 8 - MainCanvas.playerSprite1.getWidth() / 2) {
               sprite.targetX = sprite.posX;
               sprite.posX = MainCanvas.ballSprite.getX();
            }
         }
      }

   }
}
