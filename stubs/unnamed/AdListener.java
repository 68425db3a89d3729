/*
 * Stand-in for the ad network's SDK, which can't be had: the listener the SDK's loader reports to.
 */
package unnamed;

import java.util.Vector;

public interface AdListener {
   void adsReceived(Vector ads);

   void adsReceivedError(int errorCode);
}
