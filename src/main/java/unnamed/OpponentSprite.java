package unnamed;

import MelnoVio.MainCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

/**
 * posX is the opponent's centre. targetX holds the previous posX for choosing a frame.
 */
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
      // Opponent stands on the top bar line. The frame is not reset here.
      this.posY = 50 - MainCanvas.offsetY;
   }

   public final void draw(Graphics graphics) {
      MainCanvas.opponentSprite.setFrame(this.frame);
      MainCanvas.opponentSprite.setPosition(this.posX - MainCanvas.playerSprite.getWidth() / 2, this.posY);
      MainCanvas.opponentSprite.paint(graphics);
   }
}
