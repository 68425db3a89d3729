/*
 * Shows the mode choice, ONE TO ONE or TOURNAMENT. Both zero CountryMenu.confirmCount and go to
 * STATE_COUNTRY, and they differ only in the matchState they set. Keys cycle selected through the
 * top ad (0), the two modes (1, 2) and the bottom ad (3). The ad entries open the store URL, and
 * -7 goes back. Touch maps the upper half to one-to-one, the lower half to tournament, the
 * bottom-right corner to back and the ad strips to the store.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.ImageScaler;
import MelnoVio.MainCanvas;
import MelnoVio.Settings;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public final class ModeMenu {
   private MainCanvas game;
   /**
    * Screen size is copied from Settings when the menu is built.
    */
   private int bottomY = Settings.screenHeight;
   private int rightX = Settings.screenWidth;
   private static boolean[] enabledOptions;
   private int firstOption;
   private int lastOption;
   /**
    * Two mode buttons, so the bottom ad entry is 3.
    */
   private int baseOption = 2;
   private int selected = 1;
   private ApplicationMidlet midlet;

   public ModeMenu(MainCanvas game, ApplicationMidlet midlet) {
      this.game = game;
      this.midlet = midlet;
      if (enabledOptions[0]) {
         this.firstOption = 0;
      } else {
         this.firstOption = 1;
      }

      // With both entries enabled, selected ranges 0..3.
      if (enabledOptions[1]) {
         this.lastOption = this.baseOption + 1;
      } else {
         this.lastOption = this.baseOption;
      }

   }

   public final void draw(Graphics graphics) {
      graphics.drawImage(MainCanvas.backPanelImage, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      this.game.font.drawText(graphics, "SELECT MODE", MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2 - MainCanvas.backPanelImage.getHeight() / 2 + MainCanvas.buttonImage.getHeight(), 5, 1, 0, 2);
      graphics.drawImage(MainCanvas.buttonImage, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2 - MainCanvas.buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
      this.game.font.drawText(graphics, "ONE TO ONE", MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2 - MainCanvas.buttonImage.getHeight(), 5, 1, 0, 3);
      graphics.drawImage(MainCanvas.buttonImage, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2 + MainCanvas.buttonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
      this.game.font.drawText(graphics, "TOURNAMENT", MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2 + MainCanvas.buttonImage.getHeight(), 5, 1, 0, 3);
      // No highlight is drawn while MainCanvas.selectionHidden is set.
      if (!MainCanvas.selectionHidden) {
         if (this.selected == 0) {
            graphics.setColor(246, 234, 46);
            graphics.fillRect(0, 50 - MainCanvas.adOffset, MainCanvas.topAdImage.getWidth(), 2);
         }

         if (this.selected == this.baseOption + 1) {
            graphics.setColor(246, 234, 46);
            graphics.fillRect(0, this.bottomY - 50 - 2 + MainCanvas.adOffset, MainCanvas.bottomAdImage.getWidth(), MainCanvas.bottomAdImage.getHeight());
         }

         if (this.selected == 1) {
            graphics.setColor(246, 234, 46);
            // Outline for button 1, which is drawn centred at H/2−b. With b=40 the button spans
            // H/2−60..H/2−20, and the rectangle starts at H/2−3b/2 = H/2−60.
            graphics.drawRect(MainCanvas.canvasWidth / 2 - MainCanvas.buttonImage.getWidth() / 2, MainCanvas.canvasHeight / 2 - MainCanvas.buttonImage.getHeight() * 3 / 2, MainCanvas.buttonImage.getWidth(), MainCanvas.buttonImage.getHeight());
         }

         if (this.selected == 2) {
            graphics.setColor(246, 234, 46);
            // Button 2 is centred at H/2+b, so with b=40 it spans H/2+20..H/2+60. The outline
            // starts at H/2+b/2 = H/2+20.
            graphics.drawRect(MainCanvas.canvasWidth / 2 - MainCanvas.buttonImage.getWidth() / 2, MainCanvas.canvasHeight / 2 + MainCanvas.buttonImage.getHeight() / 2, MainCanvas.buttonImage.getWidth(), MainCanvas.buttonImage.getHeight());
         }
      }

   }

   private void startTournament() {
      CountryMenu.confirmCount = 0;
      MainCanvas.screenState = MainCanvas.STATE_COUNTRY;
      MainCanvas.matchState = MainCanvas.MATCH_NEXT;
   }

   private void startOneToOne() {
      CountryMenu.confirmCount = 0;
      MainCanvas.screenState = MainCanvas.STATE_COUNTRY;
      MainCanvas.matchState = MainCanvas.MATCH_OVER;
   }

   public final void handleTouch(int x, int y) {
      // The upper band runs from below the top ad and title to H/2−1, and the lower band starts at
      // H/2+1, both exclusive. With H=320, touches at y=159..161 pick neither mode.
      if (x > 0 && x < this.rightX && y > 50 - MainCanvas.adOffset + MainCanvas.buttonImage.getHeight() && y < MainCanvas.canvasHeight / 2 - 1) {
         this.startOneToOne();
      }

      if (x > 0 && x < this.rightX && y > MainCanvas.canvasHeight / 2 + 1 && y < MainCanvas.canvasHeight - 50 + MainCanvas.adOffset - MainCanvas.buttonImage.getHeight() / 2) {
         this.startTournament();
      }

      // Bottom-right corner sized by ImageScaler.closeImage, the same region CountryMenu uses for
      // back.
      if (x > this.rightX - ImageScaler.closeImage.getWidth() && y > this.bottomY - ImageScaler.closeImage.getHeight()) {
         this.game.goBack();
      }

      if (y < 50 - MainCanvas.adOffset) {
         System.out.println("Top ADS");
         this.openAdLink();
      }

      if (x < this.rightX - ImageScaler.closeImage.getWidth() && y >= this.bottomY - 50 + MainCanvas.adOffset) {
         System.out.println("Bottum ADS");
         this.openAdLink();
      }

   }

   public final void handleKey(int keyCode) {
      switch (keyCode) {
         case -7:
            this.game.goBack();
            break;
         case -5:
            if (this.selected == 0) {
               this.openAdLink();
            } else if (this.selected == this.baseOption + 1) {
               this.openAdLink();
            } else if (this.selected == 1) {
               this.startOneToOne();
               // The key path also clears CountryMenu.showingVersus, so the country screen opens
               // on the picker. handleTouch's calls leave that flag unchanged.
               CountryMenu.showingVersus = false;
            } else if (this.selected == 2) {
               this.startTournament();
               CountryMenu.showingVersus = false;
            }
            break;
         // Down past lastOption wraps to firstOption, and up wraps the other way.
         case -2:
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

   private void openAdLink() {
      try {
         this.midlet.platformRequest(Settings.storeUrl);
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }

   }

   static {
      // Both ad entries are enabled, so every ModeMenu starts with range 0..3.
      enabledOptions = new boolean[] { true, true };
   }
}
