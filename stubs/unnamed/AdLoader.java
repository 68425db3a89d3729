/*
 * Stand-in for the ad network's SDK, which can't be had: each load hands the listener a blank ad of
 * the asked size (200 by 200 when asked for 0) and a click URL made from the server URL and the key.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdLoader {
   private String url;
   private int width;
   private int height;
   private AdListener listener;
   private String key;

   public AdLoader(MIDlet midlet, String url, int width, int height, AdListener listener, String key, String flag) {
      this.url = url;
      this.width = width > 0 ? width : 200;
      this.height = height > 0 ? height : 200;
      this.listener = listener;
      this.key = key;
   }

   public void load() {
      Vector ads = new Vector();
      ads.addElement(Image.createImage(this.width, this.height));
      ads.addElement(this.url + "?key=" + this.key);
      this.listener.adsReceived(ads);
   }
}
