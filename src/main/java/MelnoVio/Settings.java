package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The device's full-screen size, measured once, and the addresses of the ad server and the store.
 */
public final class Settings {

	public static int screenWidth;
	public static int screenHeight;

	public static String adServerUrl = "http://localhost:8080/ads";
	public static String adKey = "court-game";
	public static String storeUrl = "http://localhost:8080/store";

	static {
		Canvas probe = new Canvas() {
			protected void paint(Graphics g) {
			}
		};
		// The size is read after full-screen mode is set, so it is the whole area a full-screen
		// canvas gets.
		probe.setFullScreenMode(true);
		screenWidth = probe.getWidth();
		screenHeight = probe.getHeight();
	}
}
