/*
 * Shows a country-choice screen. Key codes -3 and -4 cycle flagSprite1 through four frames while a
 * red rectangle slides along flagSmallImage in step. Codes -1 and -2 move a selection among the
 * top ad bar, the flag and the bottom ad bar. handlePointer maps touches onto the same handleKey
 * codes. Confirming with -5 on the flag copies frameIndex into the game's flagFrame1 and switches
 * to the country menu, while confirming on either ad bar opens the store URL.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.ImageScaler;
import MelnoVio.MainCanvas;
import MelnoVio.Settings;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public final class CountrySelectScreen {
	private MainCanvas game;
	private int screenHeight = Settings.screenHeight;
	private int screenWidth = Settings.screenWidth;
	

	/**
	 * Pixel offset of the red rectangle, stepped by a quarter of flagSmallImage's width in
	 * handleKey and wrapped in render to the range 0 to 3/4 of that width.
	 */
	private int scrollOffset = 0;
	private int frameIndex = 0;
	/**
	 * With both entries true, firstIndex is 0 and lastIndex is 2: 0 is the top ad bar, 1 the flag,
	 * 2 the bottom ad bar.
	 */
	private static boolean[] enabledOptions = { true, true };
	private int firstIndex;
	private int lastIndex;

	private int baseIndex = 1;

	private int selectedIndex = 1;

	private ApplicationMidlet midlet;
	public static int okTouchCount = 0;

	public CountrySelectScreen(MainCanvas game, ApplicationMidlet midlet) {
		this.game = game;
		this.midlet = midlet;

		if (enabledOptions[0]) {
			firstIndex = 0;
		} else {
			firstIndex = 1;
		}

		if (enabledOptions[1])
			lastIndex = (baseIndex + 1);
		else
			lastIndex = baseIndex;

		okTouchCount = 0;
	}

	public final void render(Graphics g) {
		g.drawImage(MainCanvas.backPanelImage, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2,
		Graphics.HCENTER | Graphics.VCENTER);
		this.game.font.drawText(g, "SELECT COUNTRY", MainCanvas.canvasWidth / 2, 50 - MainCanvas.adOffset + MainCanvas.buttonImage.getHeight(), 5, 1, 0, 2);
		g.drawImage(MainCanvas.flagSmallImage, this.screenWidth / 2, this.screenHeight / 2 - MainCanvas.flagSmallImage.getHeight(),
		Graphics.HCENTER | Graphics.VCENTER);
		MainCanvas.flagSprite1.setFrame(this.frameIndex);
		MainCanvas.flagSprite1.setPosition(this.screenWidth / 2 - MainCanvas.flagSprite1.getWidth() / 2, this.screenHeight / 2);
		MainCanvas.flagSprite1.paint(g);
		g.setColor(255, 0, 0);
		g.drawRect(this.screenWidth / 4 + this.scrollOffset - MainCanvas.flagSmallImage.getWidth() / 12, this.screenHeight / 2 - MainCanvas.flagSmallImage.getHeight() * 3 / 2, MainCanvas.flagSmallImage.getWidth() / 4, MainCanvas.flagSmallImage.getHeight());

		g.drawImage(MainCanvas.leftImage, 0, this.screenHeight / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(MainCanvas.rightImage, this.screenWidth, this.screenHeight / 2, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(MainCanvas.okImage, this.screenWidth / 2, this.screenHeight - 50 + MainCanvas.adOffset - MainCanvas.okImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

		// Wrapping is done here rather than in handleKey. With a 200 px strip the step is 50, so
		// 150+50=200 exceeds 150 and resets to 0, matching the frameIndex of 0 that handleKey has
		// already set.
		if (this.scrollOffset > MainCanvas.flagSmallImage.getWidth() * 3 / 4) {
			this.scrollOffset = 0;
			this.frameIndex = 0;
		} else if (this.scrollOffset < 0) {
			this.scrollOffset = MainCanvas.flagSmallImage.getWidth() * 3 / 4;
			this.frameIndex = 3;
		}
		if (!MainCanvas.selectionHidden) {
			// Index 1, the flag, gets no yellow bar.
			if (this.selectedIndex == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0,50 - MainCanvas.adOffset, MainCanvas.topAdImage.getWidth() , 2);
			}
			if (this.selectedIndex == (this.baseIndex + 1)) {
				g.setColor(246, 234, 46);
				g.fillRect(0,this.screenHeight - 50 - 2 + MainCanvas.adOffset, MainCanvas.bottomAdImage.getWidth(), MainCanvas.bottomAdImage.getHeight());
			}
		}
	}
	
 
	public final void handlePointer(int x, int y) {
		// Regions are tested independently, so one touch can trigger more than one action.
		if (y < 50 - MainCanvas.adOffset) {
			System.out.println("Top ADS");
			this.openUrl();
		}
		
		
		if (x < (this.screenWidth - ImageScaler.closeImage.getWidth()) && (y >= this.screenHeight - 50 + MainCanvas.adOffset)) {
			System.out.println("Bottum ADS");

			this.openUrl();
		}

		if (x > 0 && x < MainCanvas.leftImage.getWidth()) {
			if (y > (this.screenHeight / 2) - MainCanvas.rightImage.getHeight() && y < (this.screenHeight / 2)+ MainCanvas.rightImage.getHeight()) {
				this.handleKey(-3);
			}
		}


		if (x > MainCanvas.canvasWidth - MainCanvas.rightImage.getWidth()) {
			if (y > (this.screenHeight / 2) - MainCanvas.rightImage.getHeight() && y < (this.screenHeight / 2)+ MainCanvas.rightImage.getHeight()) {
				this.handleKey(-4);
			}
		}

		// The OK hit box spans leftImage's width and twice okImage's height above the bottom ad
		// line.
		if (x > (this.screenWidth/2) - MainCanvas.leftImage.getWidth() / 2 && x < (this.screenWidth / 2)+ MainCanvas.leftImage.getWidth() /2) {
			if (y > (this.screenHeight - 50 + MainCanvas.adOffset) - 2*MainCanvas.okImage.getHeight() && y < this.screenHeight - 50 + MainCanvas.adOffset) {
				this.handleKey(-5);
			}
		}

		// go back
		if (x > (this.screenWidth - ImageScaler.closeImage.getWidth()) && y > this.screenHeight - ImageScaler.closeImage.getHeight()) {
			MainCanvas.screenState = MainCanvas.STATE_MODE;
		}

		
	}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -5:
			// On either ad bar the confirm key only opens the store URL and leaves screenState
			// unchanged.
			if (this.selectedIndex == 0)
            {
				this.openUrl();
                break;
			}
			if (this.selectedIndex == (this.baseIndex + 1)) {
				this.openUrl();
				break;
			}
			okTouchCount = 0;
			// If matchState is neither MATCH_OVER nor MATCH_NEXT, only the log line runs and the
			// screen stays.
			if (MainCanvas.matchState == MainCanvas.MATCH_OVER) {
				this.game.flagFrame1 = this.frameIndex;
				MainCanvas.screenState = MainCanvas.STATE_COUNTRY_MENU;
				CountryMenu.confirmCount = 0;
				CountryMenu.showingVersus = false;
			}
			// Only this path also zeroes roundCounter and sets showingVersus.
			if (MainCanvas.matchState == MainCanvas.MATCH_NEXT) {
				this.game.flagFrame1 = this.frameIndex;
				this.game.roundCounter = 0;
				MainCanvas.screenState = MainCanvas.STATE_COUNTRY_MENU;
				CountryMenu.confirmCount = 0;
				CountryMenu.showingVersus = true;
			}
			System.out.println("Curretn 1" + MainCanvas.screenState);
			break;
		case -7:
			MainCanvas.screenState = MainCanvas.STATE_MODE;
			break;
		case -2:
			// Moves through firstIndex..lastIndex and wraps at both ends; from 2, code -2 gives 0.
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
			scrollOffset -= MainCanvas.flagSmallImage.getWidth() / 4;
			if (this.frameIndex > 0)
				this.frameIndex--;
			else
				this.frameIndex = 3;
			break;
		case -4:
			scrollOffset += MainCanvas.flagSmallImage.getWidth() / 4;
			if (this.frameIndex > 2)
				this.frameIndex = 0;
			else
				this.frameIndex++;
			break;
		}
	}

	private void openUrl() {
		try {
			// A ConnectionNotFoundException from platformRequest is printed and swallowed, so the
			// screen keeps running.
			this.midlet.platformRequest(Settings.storeUrl);
		} catch (ConnectionNotFoundException e1) {
			e1.printStackTrace();
		}
	}
}
