package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: builds the game canvas once and shows it.
 */
public final class ApplicationMidlet extends MIDlet {

	public static boolean isAdOn = true;

	public MainCanvas GC;

	protected final void startApp() {

		// startApp runs again after a resume, so the null check keeps one canvas and one running
		// game across pauses.
		if (this.GC == null) {
			// MainCanvas reads Settings, which measures the screen first.
			this.GC = new MainCanvas(this);
			this.GC.startGame();
		}
		Display.getDisplay(this).setCurrent(this.GC);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	public final void exitApp() {

		this.notifyDestroyed();
	}
}
