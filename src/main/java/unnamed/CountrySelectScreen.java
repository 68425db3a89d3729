package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Assets;
import MelnoVio.ImageScaler;
import MelnoVio.MainCanvas;
import MelnoVio.Settings;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

/**
 * Country picker: arrows cycle four flag frames, fire starts a match, and the top and bottom rows
 * open the shared link.
 */
public final class CountrySelectScreen {
	private MainCanvas game;
	private int screenHeight = Settings.height;
	private int screenWidth = Settings.width;
	

	private int scrollOffset = 0;
	private int frameIndex = 0;
	/**
	 * Static and always true here, so selection runs from 0 (top row) to baseIndex + 1 (bottom
	 * row).
	 */
	private static boolean[] flags = { true, true };
	private int firstIndex;
	private int lastIndex;

	private int baseIndex = 1;

	/**
	 * 0 is the top row, baseIndex the flag row and baseIndex + 1 the bottom row; it starts on the
	 * flags.
	 */
	private int selectedIndex = 1;

	private ApplicationMidlet midlet;
	public static int pendingAction = 0;

	public CountrySelectScreen(MainCanvas game, ApplicationMidlet midlet) {
		this.game = game;
		this.midlet = midlet;

		if (flags[0]) {
			firstIndex = 0;
		} else {
			firstIndex = 1;
		}

		if (flags[1])
			lastIndex = (baseIndex + 1);
		else
			lastIndex = baseIndex;

		pendingAction = 0;
	}

	public final void render(Graphics g) {
		g.drawImage(MainCanvas.backgroundImage, MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2,
		Graphics.HCENTER | Graphics.VCENTER);
		this.game.textRenderer.drawText(g, "SELECT COUNTRY", MainCanvas.screenWidth / 2, 50 - MainCanvas.yOffset + MainCanvas.titleImage.getHeight(), 5, 1, 0, 2);
		g.drawImage(MainCanvas.selectorImage, this.screenWidth / 2, this.screenHeight / 2 - MainCanvas.selectorImage.getHeight(),
		Graphics.HCENTER | Graphics.VCENTER);
		MainCanvas.flagSprite.setFrame(this.frameIndex);
		MainCanvas.flagSprite.setPosition(this.screenWidth / 2 - MainCanvas.flagSprite.getWidth() / 2, this.screenHeight / 2);
		MainCanvas.flagSprite.paint(g);
		g.setColor(255, 0, 0);
		g.drawRect(this.screenWidth / 4 + this.scrollOffset - MainCanvas.selectorImage.getWidth() / 12, this.screenHeight / 2 - MainCanvas.selectorImage.getHeight() * 3 / 2, MainCanvas.selectorImage.getWidth() / 4, MainCanvas.selectorImage.getHeight());

		g.drawImage(MainCanvas.leftArrow, 0, this.screenHeight / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(MainCanvas.rightArrow, this.screenWidth, this.screenHeight / 2, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(MainCanvas.bottomImage, this.screenWidth / 2, this.screenHeight - 50 + MainCanvas.yOffset - MainCanvas.bottomImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

		// Wraps the red marker after it passes three quarters of the selector width, keeping it in
		// line with the four frames that handleKey cycles.
		if (this.scrollOffset > MainCanvas.selectorImage.getWidth() * 3 / 4) {
			this.scrollOffset = 0;
			this.frameIndex = 0;
		} else if (this.scrollOffset < 0) {
			this.scrollOffset = MainCanvas.selectorImage.getWidth() * 3 / 4;
			this.frameIndex = 3;
		}
		if (!Assets.loading) {
			if (this.selectedIndex == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0,50 - MainCanvas.yOffset, Assets.topHighlight.getWidth() , 2);
			}
			if (this.selectedIndex == (this.baseIndex + 1)) {
				g.setColor(246, 234, 46);
				g.fillRect(0,this.screenHeight - 50 - 2 + MainCanvas.yOffset, Assets.bottomHighlight.getWidth(), Assets.bottomHighlight.getHeight());
			}
		}
	}
	
 
	public final void handlePointer(int x, int y) {
		// Taps can match several regions in one call, since each test is a separate if rather than
		// an else-if.
		if (y < 50 - Assets.adMargin) {
			System.out.println("Top ADS");
			this.openUrl();
		}
		
		
		if (x < (this.screenWidth - ImageScaler.scaledImage.getWidth()) && (y >= this.screenHeight - 50 + Assets.adMargin)) {
			System.out.println("Bottum ADS");

			this.openUrl();
		}

		if (x > 0 && x < MainCanvas.leftArrow.getWidth()) {
			if (y > (this.screenHeight / 2) - MainCanvas.rightArrow.getHeight() && y < (this.screenHeight / 2)+ MainCanvas.rightArrow.getHeight()) {
				// Taps on the arrows and the centre button reuse the key codes -3, -4 and -5 so
				// that touch and keys share one path.
				this.handleKey(-3);
			}
		}


		if (x > MainCanvas.screenWidth - MainCanvas.rightArrow.getWidth()) {
			if (y > (this.screenHeight / 2) - MainCanvas.rightArrow.getHeight() && y < (this.screenHeight / 2)+ MainCanvas.rightArrow.getHeight()) {
				this.handleKey(-4);
			}
		}

		if (x > (this.screenWidth/2) - MainCanvas.leftArrow.getWidth() / 2 && x < (this.screenWidth / 2)+ MainCanvas.leftArrow.getWidth() /2) {
			if (y > (this.screenHeight - 50 + MainCanvas.yOffset) - 2*MainCanvas.bottomImage.getHeight() && y < this.screenHeight - 50 + MainCanvas.yOffset) {
				this.handleKey(-5);
			}
		}

		// go back
		if (x > (this.screenWidth - ImageScaler.scaledImage.getWidth()) && y > this.screenHeight - ImageScaler.scaledImage.getHeight()) {
			this.game.currentState = MainCanvas.menuState;
		}

		
	}

	/**
	 * -1 and -2 move between rows with wrap-around, -3 and -4 step the flag, -5 confirms and -7
	 * goes back.
	 */
	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -5:
			// On the top or bottom row fire opens the link instead of starting a game.
			if (this.selectedIndex == 0)
            {
				this.openUrl();
                break;
			}
			if (this.selectedIndex == (this.baseIndex + 1)) {
				this.openUrl();
				break;
			}
			pendingAction = 0;
			if (MainCanvas.selectedMode == MainCanvas.oneToOneMode) {
				this.game.selectedCountry = this.frameIndex;
				MainCanvas.currentState = MainCanvas.gameState;
				CountryMenu.confirmCount = 0;
				CountryMenu.showingVersus = false;
			}
			// Tournament resets the round count and shows the versus screen, which one-to-one mode
			// skips.
			if (MainCanvas.selectedMode == MainCanvas.tournamentMode) {
				this.game.selectedCountry = this.frameIndex;
				this.game.roundCounter = 0;
				MainCanvas.currentState = MainCanvas.gameState;
				CountryMenu.confirmCount = 0;
				CountryMenu.showingVersus = true;
			}
			System.out.println("Curretn 1" + MainCanvas.currentState);
			break;
		case -7:
			MainCanvas.currentState = MainCanvas.menuState;
			break;
		case -2:
			this.selectedIndex++;
			if (this.selectedIndex > this.lastIndex)
				this.selectedIndex = this.firstIndex;
			break;
		case -1:
			this.selectedIndex--;
			if (this.selectedIndex < this.firstIndex)
				this.selectedIndex = this.lastIndex;
			break;
		case -3:
			scrollOffset -= MainCanvas.selectorImage.getWidth() / 4;
			if (this.frameIndex > 0)
				this.frameIndex--;
			else
				this.frameIndex = 3;
			break;
		case -4:
			scrollOffset += MainCanvas.selectorImage.getWidth() / 4;
			// frameIndex cycles 0..3: from 3 it goes to 0, and -3 sends 0 back to 3.
			if (this.frameIndex > 2)
				this.frameIndex = 0;
			else
				this.frameIndex++;
			break;
		}
	}

	/**
	 * If the platform cannot open the link, the exception is only printed and the screen stays as
	 * it is.
	 */
	private void openUrl() {
		try {
			this.midlet.platformRequest(Assets.linkUrl);
		} catch (ConnectionNotFoundException e1) {
			e1.printStackTrace();
		}
	}
}
