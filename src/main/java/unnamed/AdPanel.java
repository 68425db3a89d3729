/*
 * Shows a full-screen ad with two icon buttons. The click button sends the ad's URL to the midlet
 * with platformRequest, and the close button dismisses the ad. adsReceived keeps one ad ready in
 * the static adImage/adUrl and can buffer a second in pendingImage/pendingUrl. openAd, draw and
 * handleTouch all read adImage, and opening or closing the ad sets it back to null. setScreenSize
 * must run before draw or handleTouch, because it sets the dimensions and loads the icons they
 * measure. Keys and touches move selectedButton between 1 (click) and 2 (close).
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.ImageScaler;
import MelnoVio.MainCanvas;
import MelnoVio.Settings;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AdPanel implements AdListener {
   private AdLoader adLoader;
   /**
    * Ad ready to show. Null means none is ready, and in that case openAd leaves the screen
    * unchanged.
    */
   public static Image adImage = null;
   /**
    * Second ad held while adImage is occupied. Only a later adsReceived call moves it into
    * adImage.
    */
   private static Image pendingImage = null;
   private static Image clickIcon;
   private static Image closeIcon;
   private static Image clickIconPressed;
   private static Image closeIconPressed;
   private String pendingUrl = "";
   private String adUrl = "";
   private ApplicationMidlet midlet;
   /**
    * 1 selects the click icon and 2 the close icon. The panel starts on click.
    */
   private int selectedButton = 1;
   private int screenWidth;
   private int screenHeight;

   public AdPanel(ApplicationMidlet midlet) {
      this.midlet = midlet;
      if (ApplicationMidlet.isAdOn) {
         // The loader exists only when ads are on, and fetchAd calls it without a check. An
         // AdFetcher is started on its own thread with this panel.
         this.adLoader = new AdLoader(this.midlet, Settings.adServerUrl, this.screenWidth, this.screenHeight, this, Settings.adKey, "true");
         (new Thread(new AdFetcher(this))).start();
      }

   }

   public final void fetchAd() {
      // A load is requested while either slot is empty, so a new ad can fill the pending slot
      // while another is on screen.
      if (adImage == null || pendingImage == null) {
         this.adLoader.load();
         System.out.println("IN GETAD");
      }

   }

   public final void openAd() {
      if (adImage != null) {
         MainCanvas.screenState = MainCanvas.STATE_ADS;
      }

   }

   public final void setScreenSize(int width, int height) {
      this.screenHeight = height;
      this.screenWidth = width;

      // Each icon is scaled to 50x50, and the layout and hit boxes below depend on its height. If
      // loading fails, the message is printed and the static icons keep their earlier values,
      // which are null on a first call.
      try {
         clickIcon = ImageScaler.scale(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
         closeIcon = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
         clickIconPressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
         closeIconPressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
      } catch (Exception e) {
         System.out.println("Full Screen Ad Image Load Error");
      }

   }

   public final void draw(Graphics graphics) {
      System.out.println("IN AD DRAW");
      // The animation and ball tasks act only while gameState is 1, so zeroing it here stops them
      // while the ad is shown.
      MainCanvas.gameState = 0;
      // draw needs adImage to be non-null.
      graphics.drawImage(adImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      // The selected button uses its plain image and the other uses its "1" image. With click
      // selected, that means click.png and close1.png; selecting close swaps both.
      if (this.selectedButton == 1) {
         // With adImage height 200, screenHeight 400 and a 50px icon, the icon's top sits at
         // (400+200-50)/2 = 275, so it lines up with the ad's bottom edge.
         graphics.drawImage(clickIcon, this.screenWidth, (this.screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
         // With the same numbers the y is (400-200+50)/2 = 125, which puts the close icon's
         // bottom 25px below the ad's top.
         graphics.drawImage(closeIconPressed, 0, (this.screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
      } else {
         graphics.drawImage(clickIconPressed, this.screenWidth, (this.screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
         graphics.drawImage(closeIcon, 0, (this.screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
      }

   }

   /**
    * -5 activates the selected button, and -1 and -2 both toggle between the two buttons. Every
    * other code, including -6 and -7, is ignored.
    */
   public final void handleKey(int keyCode) {
      switch (keyCode) {
         case -6:
         case -7:
         default:
            break;
         case -5:
            if (this.selectedButton == 1) {
               this.openAdLink();
            } else {
               closeAd();
            }
            break;
         case -2:
            if (this.selectedButton == 1) {
               this.selectedButton = 2;
            } else {
               this.selectedButton = 1;
            }
            break;
         case -1:
            if (this.selectedButton == 1) {
               this.selectedButton = 2;
            } else {
               this.selectedButton = 1;
            }
      }

   }

   public final void handleTouch(int x, int y) {
      // Click hit box: the rightmost icon width of the screen, between y = (H+h−c)/2 and
      // (H+h+c)/2, bounds excluded. With H=400, h=200 and c=50 that is 275..325, the area where
      // draw puts the click icon.
      if (x < this.screenWidth && x > this.screenWidth - clickIcon.getWidth() && y > (this.screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2 && y < (this.screenHeight + adImage.getHeight() + clickIcon.getHeight()) / 2) {
         this.openAdLink();
      }

      // Close hit box: from x=0 to the icon width, between (H−h−c)/2 and (H−h+c)/2. With the same
      // numbers that is 75..125, the 50 px that end where draw puts the close icon's bottom.
      if (x < closeIconPressed.getWidth() && x > 0 && y > (this.screenHeight - adImage.getHeight() - clickIcon.getHeight()) / 2 && y < (this.screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2) {
         closeAd();
      }

   }

   private void openAdLink() {
      try {
         // The screen returns to main before the request. If platformRequest throws, the main
         // screen stays but adImage is kept.
         MainCanvas.screenState = MainCanvas.STATE_MAIN;
         this.midlet.platformRequest(this.adUrl);
         adImage = null;
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }

   }

   private static void closeAd() {
      MainCanvas.screenState = MainCanvas.STATE_MAIN;
      adImage = null;
   }

   /**
    * Element 0 is the image and element 1 the URL. A new ad is taken only while pendingImage is
    * empty and is dropped otherwise. With nothing shown, an arriving ad passes straight into
    * adImage. While one is shown, the next waits in pending, and a third is discarded. If the
    * shown ad is then closed, the next arrival is dropped and the older pending ad is promoted.
    */
   public final void adsReceived(Vector ads) {
      if (pendingImage == null) {
         pendingImage = (Image)ads.elementAt(0);
         this.pendingUrl = (String)ads.elementAt(1);
      }

      if (pendingImage != null && adImage == null) {
         adImage = pendingImage;
         this.adUrl = this.pendingUrl;
         pendingImage = null;
         this.pendingUrl = "";
      }

      System.out.println("addImg :" + adImage);
      System.out.println("addImg1 :" + pendingImage);
   }

   /**
    * Errors are ignored; nothing here retries.
    */
   public final void adsReceivedError(int errorCode) {
   }
}
