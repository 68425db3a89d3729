/*
 * Holds the computer opponent's position and animation frame and draws it with
 * MainCanvas.playerSprite2 near the top. The constructor starts a Timer that runs OpponentAnimTask
 * every 50 ms. That task updates posX, targetX and frame, which are package-private for it. reset
 * puts the opponent at a quarter of the width.
 */
package unnamed;

import MelnoVio.MainCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public final class OpponentSprite {
   int posX;
   private int posY;
   private Timer timer;
   int targetX;
   int frame = 9;

   public OpponentSprite() {
      if (this.timer == null) {
         this.timer = new Timer();
         this.timer.schedule(new OpponentAnimTask(this), 50L, 50L);
      }

   }

   public final void reset() {
      this.posX = MainCanvas.canvasWidth / 4;
      this.posY = 50 - MainCanvas.adOffset;
   }

   public final void draw(Graphics graphics) {
      MainCanvas.playerSprite2.setFrame(this.frame);
      // posX is the sprite's horizontal centre, measured with playerSprite1's width.
      MainCanvas.playerSprite2.setPosition(this.posX - MainCanvas.playerSprite1.getWidth() / 2, this.posY);
      MainCanvas.playerSprite2.paint(graphics);
   }
}
