/*
 * Holds the human player's position and animation frame and draws it with MainCanvas.playerSprite1
 * near the bottom. The constructor starts a Timer running SpriteAnimTask every 50 ms, which moves
 * the player by key direction. reset places the player at three quarters of the width in standing
 * frame 9.
 */
package unnamed;

import MelnoVio.MainCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public final class PlayerSprite {
   private Timer timer;
   int posX;
   private int posY;
   int frame = 9;

   public PlayerSprite() {
      if (this.timer == null) {
         this.timer = new Timer();
         this.timer.schedule(new SpriteAnimTask(this), 50L, 50L);
      }

   }

   public final void reset() {
      this.posX = MainCanvas.canvasWidth * 3 / 4;
      this.posY = MainCanvas.canvasHeight - 50 + MainCanvas.adOffset;
      this.frame = 9;
   }

   public final void draw(Graphics graphics) {
      MainCanvas.playerSprite1.setFrame(this.frame);
      // Drawn with its left edge at posX − 3w/4 and its top at posY − 5h/4, so the sprite sits
      // above posY.
      MainCanvas.playerSprite1.setPosition(this.posX - MainCanvas.playerSprite1.getWidth() * 3 / 4, this.posY - MainCanvas.playerSprite1.getHeight() * 5 / 4);
      MainCanvas.playerSprite1.paint(graphics);
   }
}
