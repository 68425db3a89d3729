/*
 * Moves the player 4 px per 50 ms tick, 80 px a second, by MainCanvas.keyDirection. 1 moves left
 * with frames 0..3, 2 moves right with frames 4..7, and any other value shows frame 9. It runs
 * only while gameState is 1 and ScoreBoard.roundState is above 3.
 */
package unnamed;

import MelnoVio.MainCanvas;

import java.util.TimerTask;

final class SpriteAnimTask extends TimerTask {
   private PlayerSprite sprite;

   public SpriteAnimTask(PlayerSprite sprite) {
      this.sprite = sprite;
   }

   public final void run() {
      if (MainCanvas.gameState == 1) {
         if (ScoreBoard.roundState > 3) {
            PlayerSprite player = this.sprite;
            if (MainCanvas.keyDirection == 1) {
               // Left stops once posX is no longer greater than flagSprite1's width, and the frame
               // then stays as it was.
               if (player.posX > MainCanvas.flagSprite1.getWidth()) {
                  if (player.frame < 3) {
                     ++player.frame;
                  } else {
                     player.frame = 0;
                  }

                  player.posX -= 4;
               }
            } else if (MainCanvas.keyDirection == 2) {
               // Moving right always advances the frame, even when the right limit blocks the
               // move.
               if (player.frame > 3 && player.frame < 7) {
                  ++player.frame;
               } else {
                  player.frame = 4;
               }

               if (player.posX < MainCanvas.canvasWidth - MainCanvas.playerSprite1.getWidth()) {
                  player.posX += 4;
               }
            } else {
               player.frame = 9;
            }
         }
      }

   }
}
