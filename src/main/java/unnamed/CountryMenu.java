/*
 * Lets the player pick the opponent's country, then shows the matchup before play. Left/right
 * input moves a red box across a flag strip and steps scrollFrame through 0..3, which becomes the
 * opponent's flag frame. The first confirm on the middle option stores scrollFrame in
 * game.flagFrame2 and switches to the versus view. A later confirm, once confirmCount is above 1,
 * starts the game. Up/down cycles selected through the top ad (0), the country option (1) and the
 * bottom ad (2), and the ad entries open the store URL. confirmCount and showingVersus are static.
 * ModeMenu zeroes confirmCount, and on its key path it also clears showingVersus.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.ImageScaler;
import MelnoVio.MainCanvas;
import MelnoVio.Settings;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public final class CountryMenu {
   private MainCanvas game;
   private int screenHeight;
   private int screenWidth;
   /**
    * Horizontal shift of the red box, in steps of a quarter of flagSmallImage's width. It wraps
    * within 0..3/4 of that width.
    */
   private int scrollOffset;
   /**
    * Flag frame that the box points at, kept in step with scrollOffset over 0..3.
    */
   private int scrollFrame;
   public static boolean showingVersus;
   /**
    * Index 0 enables the top ad entry (selected 0), and index 1 enables the bottom ad entry
    * (baseOption+1).
    */
   private static boolean[] enabledOptions;
   private int firstOption;
   private int lastOption;
   /**
    * Count of non-ad entries, here 1, so the bottom ad entry is 2.
    */
   private int baseOption;
   private int selected;
   private ApplicationMidlet midlet;
   /**
    * Confirms counted on the middle entry. A value above 1 starts the game.
    */
   public static int confirmCount;

   public CountryMenu(MainCanvas game, ApplicationMidlet midlet) {
      this.screenHeight = Settings.screenHeight;
      this.screenWidth = Settings.screenWidth;
      this.scrollOffset = 0;
      this.scrollFrame = 0;
      this.baseOption = 1;
      this.selected = 1;
      this.game = game;
      this.midlet = midlet;
      // With both entries enabled, selection runs from firstOption 0 to lastOption 2. Disabling
      // one trims that end.
      if (enabledOptions[0]) {
         this.firstOption = 0;
      } else {
         this.firstOption = 1;
      }

      if (enabledOptions[1]) {
         this.lastOption = this.baseOption + 1;
      } else {
         this.lastOption = this.baseOption;
      }

      confirmCount = 0;
   }

   public final void draw(Graphics graphics) {
      if (!showingVersus) {
         graphics.drawImage(MainCanvas.backPanelImage, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
         this.game.font.drawText(graphics, "OPPONENT COUNTRY", MainCanvas.canvasWidth / 2, 50 - MainCanvas.adOffset + MainCanvas.buttonImage.getHeight(), 5, 1, 0, 2);
         graphics.drawImage(MainCanvas.flagSmallImage, this.screenWidth / 2, this.screenHeight / 2 - MainCanvas.flagSmallImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
         MainCanvas.flagSprite2.setFrame(this.scrollFrame);
         MainCanvas.flagSprite2.setPosition(this.screenWidth / 2 - MainCanvas.flagSprite1.getWidth() / 2, this.screenHeight / 2);
         MainCanvas.flagSprite2.paint(graphics);
         graphics.setColor(255, 0, 0);
         // The box's left edge is W/4 + scrollOffset − w/12 and its width is w/4. With W=240 and
         // w=160, offset 0 gives x=60−13=47 and width 40. One step right makes the offset 40, so
         // x=87.
         graphics.drawRect(this.screenWidth / 4 + this.scrollOffset - MainCanvas.flagSmallImage.getWidth() / 12, this.screenHeight / 2 - MainCanvas.flagSmallImage.getHeight() * 3 / 2, MainCanvas.flagSmallImage.getWidth() / 4, MainCanvas.flagSmallImage.getHeight());
         // The wrap is checked after the box is drawn, so it shows on the next frame. Stepping
         // right past 3w/4 (120 for w=160) returns to offset 0 with frame 0. Stepping left below 0
         // goes to 3w/4 with frame 3, matching handleKey's frame wrap.
         if (this.scrollOffset > MainCanvas.flagSmallImage.getWidth() * 3 / 4) {
            this.scrollOffset = 0;
            this.scrollFrame = 0;
         } else if (this.scrollOffset < 0) {
            this.scrollOffset = MainCanvas.flagSmallImage.getWidth() * 3 / 4;
            this.scrollFrame = 3;
         }

         graphics.drawImage(MainCanvas.leftImage, 0, this.screenHeight / 2, Graphics.TOP | Graphics.LEFT);
         graphics.drawImage(MainCanvas.rightImage, this.screenWidth, this.screenHeight / 2, Graphics.TOP | Graphics.RIGHT);
         graphics.drawImage(MainCanvas.okImage, this.screenWidth / 2, this.screenHeight - 50 + MainCanvas.adOffset - MainCanvas.okImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
      } else {
         MainCanvas.flagSprite1.setFrame(this.game.flagFrame1);
         MainCanvas.flagSprite1.setPosition(this.screenWidth / 2 - MainCanvas.flagSprite1.getWidth() / 2, 50 - MainCanvas.adOffset + MainCanvas.flagSprite1.getHeight() / 2);
         MainCanvas.flagSprite1.paint(graphics);
         this.game.font.drawText(graphics, "VS", MainCanvas.canvasWidth / 2, 50 - MainCanvas.adOffset + MainCanvas.flagSprite1.getHeight() * 3 / 2 + SpriteFont.fontImage1.getHeight() / 4, 5, 1, 0, 2);
         MainCanvas.flagSprite2.setFrame(this.game.flagFrame2);
         MainCanvas.flagSprite2.setPosition(this.screenWidth / 2 - MainCanvas.flagSprite2.getWidth() / 2, 50 - MainCanvas.adOffset + (MainCanvas.flagSprite1.getHeight() << 1));
         MainCanvas.flagSprite2.paint(graphics);
         this.game.font.drawText(graphics, "LETS MATCH", MainCanvas.canvasWidth / 2, this.screenHeight - 50 + MainCanvas.adOffset - SpriteFont.fontImage1.getHeight(), 5, 1, 0, 2);
         this.game.font.drawText(graphics, "TOUCH TO START", MainCanvas.canvasWidth / 2, this.screenHeight - 50 + MainCanvas.adOffset - SpriteFont.fontImage1.getHeight() / 2, 5, 1, 0, 2);
      }

      // Only the ad entries get highlights here: a 2px bar for the top ad and a filled band for
      // the bottom ad.
      if (this.selected == 0) {
         graphics.setColor(246, 234, 46);
         graphics.fillRect(0, 50 - MainCanvas.adOffset, MainCanvas.topAdImage.getWidth(), 2);
      }

      if (this.selected == this.baseOption + 1) {
         graphics.setColor(246, 234, 46);
         graphics.fillRect(0, this.screenHeight - 50 - 2 + MainCanvas.adOffset, MainCanvas.bottomAdImage.getWidth(), MainCanvas.bottomAdImage.getHeight());
      }

   }

   private void openAdLink() {
      try {
         this.midlet.platformRequest(Settings.storeUrl);
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }

   }

   public final void handleTouch(int x, int y) {
      // Every region below is tested on its own, so one touch runs each action whose box contains
      // it.
      if (y < 50 - MainCanvas.adOffset) {
         System.out.println("Top ADS");
         this.openAdLink();
      }

      if (x < this.screenWidth - ImageScaler.closeImage.getWidth() && y >= this.screenHeight - 50 + MainCanvas.adOffset) {
         System.out.println("Bottum ADS");
         this.openAdLink();
      }

      if (x > 0 && x < MainCanvas.leftImage.getWidth() && y > this.screenHeight / 2 - MainCanvas.rightImage.getHeight() && y < this.screenHeight / 2 + MainCanvas.rightImage.getHeight()) {
         this.handleKey(-3);
      }

      if (x > MainCanvas.canvasWidth - MainCanvas.rightImage.getWidth() && y > this.screenHeight / 2 - MainCanvas.rightImage.getHeight() && y < this.screenHeight / 2 + MainCanvas.rightImage.getHeight()) {
         this.handleKey(-4);
      }

      // Because of the && short-circuit, okTouchCount rises only for touches inside the OK area.
      // Confirm is sent only from the second such touch on.
      if (x > this.screenWidth / 2 - MainCanvas.leftImage.getWidth() / 2 && x < this.screenWidth / 2 + MainCanvas.leftImage.getWidth() / 2 && y > this.screenHeight - 50 + MainCanvas.adOffset - 2 * MainCanvas.okImage.getHeight() && y < this.screenHeight - 50 + MainCanvas.adOffset && ++CountrySelectScreen.okTouchCount > 1) {
         this.handleKey(-5);
      }

      // Bottom-right corner sized by ImageScaler.closeImage.
      if (x > this.screenWidth - ImageScaler.closeImage.getWidth() && y > this.screenHeight - ImageScaler.closeImage.getHeight()) {
         // Back just sets the screen to STATE_COUNTRY. -7 does the same.
         MainCanvas.screenState = MainCanvas.STATE_COUNTRY;
      }

   }

   public final void handleKey(int keyCode) {
      switch(keyCode) {
      case -7:
         MainCanvas.screenState = MainCanvas.STATE_COUNTRY;
         break;
      // On the middle entry, the first confirm sets confirmCount to 1, copies scrollFrame into
      // flagFrame2 and shows the versus view. The second sets it to 2, starts the game and returns
      // to STATE_MAIN.
      case -5:
         if (this.selected == 0) {
            this.openAdLink();
         } else if (this.selected == this.baseOption + 1) {
            this.openAdLink();
         } else {
            ++confirmCount;
            if (!showingVersus) {
               this.game.flagFrame2 = this.scrollFrame;
               showingVersus = true;
            }

            if (showingVersus && confirmCount > 1) {
               this.game.startGame();
               MainCanvas.screenState = MainCanvas.STATE_MAIN;
            }

            System.out.println("Curretn 1" + MainCanvas.screenState);
            System.out.println("increment 1" + confirmCount);
         }
         break;
      case -4:
         // Right moves the box a quarter width and steps the frame 0→1→2→3→0. Left reverses both.
         this.scrollOffset += MainCanvas.flagSmallImage.getWidth() / 4;
         if (this.scrollFrame > 2) {
            this.scrollFrame = 0;
         } else {
            ++this.scrollFrame;
         }
         break;
      case -3:
         this.scrollOffset -= MainCanvas.flagSmallImage.getWidth() / 4;
         if (this.scrollFrame <= 0) {
            this.scrollFrame = 3;
         } else {
            --this.scrollFrame;
         }
         break;
      case -2:
         // Down past lastOption wraps to firstOption. For example, 2 goes to 0 with both ad
         // entries enabled, and up wraps the other way.
         ++this.selected;
         if (this.selected > this.lastOption) {
            this.selected = this.firstOption;
         }
         break;
      case -1:
         --this.selected;
         if (this.selected < this.firstOption) {
            this.selected = this.lastOption;
         }
      }

   }

   static {
      // Both ad entries are enabled, so every CountryMenu starts with range 0..2.
      enabledOptions = new boolean[] { true, true };
      showingVersus = false;
   }
}
