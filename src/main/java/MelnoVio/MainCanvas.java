/*
 * Runs a full-screen game canvas. On construction it scales every image resource to the screen
 * size and builds the sprites, menus and game objects. After that it sends each paint and each key
 * or pointer event to the one screen chosen by the static screenState. In the game screen it draws
 * the scene, plus a pause image or a result panel picked by the static gameState and matchState,
 * which are shared through public statics. Optional top and bottom ad banners form a selection
 * cycle with the game area, and confirming one opens the ad panel. startGame resets the objects
 * and starts the single game timer, which fires every tickPeriod milliseconds.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdPanel;
import unnamed.BallSprite;
import unnamed.CountryMenu;
import unnamed.CountrySelectScreen;
import unnamed.ModeMenu;
import unnamed.OpponentSprite;
import unnamed.PlayerSprite;
import unnamed.ScoreBoard;
import unnamed.SpriteFont;

public final class MainCanvas extends Canvas {

	// Horizontal key state.
	// 0 = none, 1 = left, 2 = right.
	public static int keyDirection = 0;
	/**
	 * Set to 1 by confirm once the round counter passes 3; while it is 1, taps in the game area
	 * steer the player instead of confirming.
	 */
	public static int ballInPlay = 0;

	// Images.	
	private Image bgImage2;	
	private Image playerImage;
	private Image player1Image;
	private Image ballImage;
	
	// Sprites
	public static Sprite playerSprite1;
	public static Sprite playerSprite2;
	// Public because they can be accessed by other game components.
	public static Sprite ballSprite;
	
	//  Game objects.	
	public PlayerSprite player;
	public OpponentSprite opponent;
	public BallSprite ball;
	ScoreBoard scoreBoard;
	public static Image message2Image;
	public static Image message3Image;
	public static Image message1Image;
	public static Image message4Image;
	
	private String maxScore = "";
		
	// Screen size.
	private int screenHeight = Settings.screenHeight;
	private int screenWidth = Settings.screenWidth;
	
	/**
	 * Values compared against screenState in paint, keyPressed and pointerPressed to choose the
	 * active screen; a screenState of 0 matches none, so only the banners and the close button are
	 * drawn.
	 */
	public static int STATE_MAIN   = 1;
	private static int STATE_MENU   = 2;
	public static int STATE_MODE   = 3;
	public static int STATE_COUNTRY  = 4;
	public static int STATE_COUNTRY_MENU = 5;
	public static int STATE_ADS      = 6;
	
	// Main state.
	public static int screenState = 0;
	
	/**
	 * On confirm in the result panel, MATCH_OVER restarts through startGame and MATCH_NEXT only
	 * resets the objects through resetGame.
	 */
	public static int matchState = 0;
	public static int MATCH_OVER = 1 ;
	public static int MATCH_NEXT = 2;
	
	private int baseOption     = 1;        // Index of the game area between the two ad slots
	
	 /**
	  * Cursor over the three slots: 0 is the top ad, baseOption is the game area, baseOption + 1
	  * is the bottom ad.
	  */
	 int selected = 1;
	 /**
	  * Wrap bounds for the cursor, set in the constructor from which ad slots are on.
	  */
	 private int firstOption;
	 private int lastOption;
	

	/**
	 * Both entries are overwritten in the constructor from ApplicationMidlet.isAdOn, so the two
	 * slots are always both on or both off.
	 */
	private static boolean[] adSlots = new boolean[] { true, true };

	public SpriteFont font;

	
	static {
		// The returned font is not used.
		Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}
	
	private boolean sizeOk = true;
	/**
	 * Any size other than the one in Settings clears sizeOk, which makes paint show only a warning
	 * and makes key and most pointer input do nothing until the original size returns.
	 */
	protected final void sizeChanged(int w, int h) {
		if (w == Settings.screenWidth && h == Settings.screenHeight)
			sizeOk = true;
		else
			sizeOk = false;
	}
	
	/**
	 * Read in paint: 0 draws the pause image, 3 draws the result panel, and 1, 2 and 4 add nothing
	 * over the scene.
	 */
	public static int gameState = 0;
	
	// Game application objects.
	ApplicationMidlet midlet;
	
	// Screen object.
	
	private ModeMenu modeMenu;
	private CountrySelectScreen countrySelect;
	private CountryMenu countryMenu;
	public static Image backPanelImage;
	public static Image buttonImage;
	public static Image leftImage;
	public static Image rightImage;
	public static Image okImage;
	public static Image serveImage;
	public static Image button2Image;
	public static Image scoreboardImage;
	public static Image scoreImage;
	public static Sprite flagSprite1;
	public static Sprite  flagSprite2;

	public static Sprite  flagSmallSprite1;
	public static Sprite  flagSmallSprite2;
	private Image flagImage;
	public int flagFrame1 = 0;
	public int flagFrame2 = 0;
	private static Image pauseImage;

	/**
	 * Pixels the ad banners are pushed toward the screen edges: 15 on screens at most 320 tall,
	 * else 0.
	 */
	public static int adOffset = 0;
	public static Image topAdImage, bottomAdImage;
	public static boolean selectionHidden;
	public int roundCounter;

	// Game Timer.

	private Timer timer;
	
	/**
	 * Period in milliseconds of the game timer; the timer schedule reads it only once, when
	 * startGame first creates the timer.
	 */
	public static int tickPeriod = 100;
	private ResultsScreen menuScreen;
	AdPanel adPanel;

	// Canvas screen size.
	public static int canvasHeight;

	public static int canvasWidth;
	private Image bgImage;
	public static Image flagSmallImage;
	
	public MainCanvas(ApplicationMidlet midlet) {
	
		// Screens at most 320 pixels tall get adOffset 15, so the top banner ends at y 35 instead
		// of 50 and the bottom banner starts 35 above the bottom edge.
		this.setFullScreenMode(true);
		// Initialise canvas and game objects (just once).
		if (this.screenHeight <= 320)
			adOffset = 15;
		else
			adOffset = 0;
		// minSide and maxSide make the control buttons keep the same size in either orientation,
		// e.g. 240 and 320 for both a 240 by 320 and a 320 by 240 screen.
		if (this.screenWidth < this.screenHeight) {
		
			this.minSide = this.screenWidth;
			this.maxSide = this.screenHeight;
		} else {
		
			this.minSide = this.screenHeight;
			this.maxSide = this.screenWidth;
		}
		// Publishes the screen size to the static fields that paint uses for the result panel
		// layout.
		canvasHeight = this.screenHeight;
		canvasWidth = this.screenWidth;
		
		// Store the application object reference.
		this.midlet = midlet;
		// initializing ads
		
		if (ApplicationMidlet.isAdOn) {
		
			adSlots[0] = true;
			adSlots[1] = true;
		} else {
			adSlots[0] = false;
			adSlots[1] = false;
		}
		sizeOk = true;
		// With both ads on, firstOption is 0 and lastOption is 2, so the cursor cycles 0, 1, 2;
		// with both off it is held at 1.
		if (adSlots[0])
			this.firstOption = 0;
		else
			this.firstOption = 1;
		if (adSlots[1])
			this.lastOption = this.baseOption + 1;
		else
			this.lastOption = this.baseOption;
		
		// All screens get this canvas and can switch screenState or call confirm on it.
		this.menuScreen = new ResultsScreen(this);

		modeMenu = new ModeMenu(this, midlet);
		countrySelect = new CountrySelectScreen(this,midlet);
		countryMenu = new CountryMenu(this,midlet);
		adPanel = new AdPanel(midlet);
		// Numbered console prints mark loading progress; each failing load here is swallowed and
		// leaves its field unassigned.
		try{
			System.out.println("2");
			
			// Each control is just under a sixth of the short side wide and 33/320 of the long side
			// high, e.g. 39 by 33 on a 240 by 320 screen.
			leftImage = ImageScaler.scale(
					Image.createImage("/res/item/controls/left.png"),
					(int) (0.16666666666666663 * this.minSide),
					(int) ((33 / 320d) * this.maxSide));
		} catch (Exception ex){}
		try{
			System.out.println("3");
			
			okImage = ImageScaler.scale(
					Image.createImage("/res/item/controls/ok.png"),
					(int) (0.16666666666666663 * this.minSide),
					(int) ((33 / 320d) * this.maxSide));
			
		} catch (Exception ex){}
		
		try{
			System.out.println("4");
			
			rightImage = ImageScaler.scale(Image.createImage("/res/item/controls/right.png"), (int) (0.16666666666666663 * this.minSide), (int) ((33 / 320d) * this.maxSide));
		} catch (Exception ex){}
	
		try{
			System.out.println("5");
			
			// The pause image is 5/6 of the screen width and a quarter of its height, e.g. 200 by
			// 80 on a 240 by 320 screen.
			pauseImage = ImageScaler.scale(
					Image.createImage("/res/item/decorator/pause.png"),
					(int) ((5 / 6d) * this.screenWidth),
					(int) ((80 / 320d) * this.screenHeight));
		} catch (Exception ex){}
	
		try{
			System.out.println("6");
			
			// The same 50 pixel tall image serves as both the top and the bottom banner.
			topAdImage = bottomAdImage = ImageScaler.scale(
					Image.createImage("/res/add.png"),
					this.screenWidth, 50);
			
		}catch (Exception ex){}
		
		try{
			System.out.println("7");
			serveImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/serve.png"),
					(int) (0.125 * this.screenWidth),
					(int) ((20 / 320d) * canvasHeight));
			
		} catch (Exception ex){}
	
		try{
			// One try covers several images, so a failed load skips all the images after it in
			// this block.
			System.out.println("8");
			
			backPanelImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/backPanel.png"),
					(int) ((5 / 6d) * this.screenWidth),
					(int) ((200 / 320d) * this.screenHeight));
			
			System.out.println("9");
			
			scoreboardImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/scoreboard.png"),
					(int) ((5 / 6d) * this.screenWidth),
					(int) ((200 / 320d) * this.screenHeight));
			
			System.out.println("10");
			
			buttonImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/button.png"),
					(int) ((2 / 3d) * this.screenWidth),
					(int) ((30 / 320d) * this.screenHeight));
			
			System.out.println("11");
			
			button2Image = ImageScaler.scale(
					Image.createImage("/res/item/drawble/button2.png"),
					this.screenWidth, (int) ((25 / 320d) * this.screenHeight));
			System.out.println("12");
				
			scoreImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/score.png"),
					(int) ((17 / 48d)* this.screenWidth),
					(int) ((21 / 320d) *this.screenHeight));
			
			

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try{
			System.out.println("13");
			
			this.bgImage = ImageScaler.scale(
					Image.createImage("/res/item/background/bg.png"),
					this.screenWidth, this.screenHeight);
			System.out.println("14");
			
			this.bgImage2 = ImageScaler.scale(
					Image.createImage("/res/item/background/bg1.png"),
					this.screenWidth, this.screenHeight);
			
			message2Image = ImageScaler.scale(Image.createImage("/res/drawble/messages/massege2.png"),(int) ((5 / 6d) * this.screenWidth), (int) ((200 / 320d) * this.screenHeight));
			
			System.out.println("19");
						
			message3Image = ImageScaler.scale(Image.createImage("/res/drawble/messages/massege3.png"),(int) ((5 / 6d) * this.screenWidth), (int) ((200 / 320d) * this.screenHeight));
			
			System.out.println("20");
						
			message1Image = ImageScaler.scale(Image.createImage("/res/drawble/messages/massege1.png"),(int) ((5 / 6d) * this.screenWidth), (int) ((200 / 320d) * this.screenHeight));
			
			System.out.println("21");
						
			message4Image = ImageScaler.scale(Image.createImage("/res/drawble/messages/massege4.png"),(int) ((5 / 6d) * this.screenWidth), (int) ((200 / 320d) * this.screenHeight));
					
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Gives the ad panel the full canvas size set above.
		adPanel.setScreenSize(canvasWidth, canvasHeight);
		try	{
			// Load ball animation image and create sprite.
			int imageWidth = ((int) ((1 / 16d) * this.screenWidth)) * 7;
			// The ball strip holds 7 frames, each a sixteenth of the width wide: width 240 gives
			// 15 * 7 = 105 pixels and height 320 gives 40.
			int imageHeight = ((int) ((1 / 8d)	* this.screenHeight));
			this.ballImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/ball-sprite.png"), imageWidth, imageHeight);
		} catch (Exception ex){}
		
		System.out.println("22");
		// Splits the strip into 7 equal frames, each 15 by 40 on a 240 by 320 screen.
		ballSprite = new Sprite(ballImage,
				ballImage.getWidth() / 7, ballImage.getHeight());

		System.out.println("23");
		
		// Load flag sprites.
		this.loadFlagSprites();
		
		// Load the player sprites.
		this.loadPlayerSprites();

		this.font = new SpriteFont();
		// Create game objects.
		this.player = new PlayerSprite();
		this.opponent = new OpponentSprite();
		this.ball = new BallSprite();
		// Score board
		this.scoreBoard = new ScoreBoard(midlet);
	}
	
	/**
	 * Puts the game on the mode menu with the cursor on the game area and all game objects reset.
	 */
	public final void startGame() {
		
		gameState = 1;
		screenState = STATE_MODE;

		this.selected = 1;
		
		// Check maximum score.
		this.maxScore = SettingsStore.read("MAXscore");
		if (this.maxScore.length() != 0) {
			try {
				Integer.parseInt(this.maxScore);
			} catch (Exception ex) {
			}

		}
		// Screen size.
		canvasHeight = this.screenHeight;

		canvasWidth = this.screenWidth;

		this.player.reset();
		this.opponent.reset();
		this.ball.reset();
		this.scoreBoard.reset();
		// Game timer.
		if (this.timer == null) {
			// Created only on the first call, so later restarts reuse the running timer; the first
			// tick comes after 1 ms.
			this.timer = new Timer();
			
			this.timer.schedule(new GameTimerTask(this), 1, tickPeriod);
		}
	}

	/**
	 * Resets the objects for the next match, leaving screenState and the timer as they are.
	 */
	public final void resetGame() {
		
		// Reset game objects.
		this.player.reset();
		this.opponent.reset();
		this.ball.reset();
		this.scoreBoard.reset();
		gameState = 1;
	}
	
	public final void exit() {
		
		// Signal that application should quit.
		this.midlet.exitApp();
	}
		
	/**
	 * Sets the paused state, so the pause image shows when the canvas becomes visible again.
	 */
	protected final void hideNotify() {
	
		// Pause the game.

		gameState = 0;
	}
	

	private int minSide = 0;

	private int maxSide = 0;
	
	private void loadPlayerSprites(){		
		
		// Player strips hold 10 frames: width 240 gives 43 * 10 = 430 pixels, so frames are 43
		// wide, and height 320 gives 80. An exception anywhere leaves the later sprites
		// unassigned.
		try{
			// Create player sprite from existing sprite image.
			int imageWidth = ((int) ((43d / 240) * this.screenWidth)) * 10;

		
			int imageHeight = ((int) ((40d / 160) * this.screenHeight));
			
			
			playerImage = ImageScaler.scale(
			Image.createImage("/res/item/gameObjects/player.png"),
			imageWidth,
			imageHeight);
			System.out.println("imagePlayer1");
			player1Image = ImageScaler.scale(
					Image.createImage("/res/item/gameObjects/player1.png"),
					imageWidth,
					imageHeight);
			System.out.println("imagePlayer2");
			
			playerSprite1 = new Sprite(playerImage,
					playerImage.getWidth() / 10, playerImage.getHeight());
			System.out.println("spritePlayer1");

			playerSprite2 = new Sprite(player1Image,
					player1Image.getWidth() / 10, player1Image.getHeight());
			System.out.println("spritePlayer2");
				
		}catch (Exception ex){
			
		}
	}
	
	/**
	 * Loads the same four-frame strip at two sizes and makes two sprites from each size, so each
	 * pair can show different frames.
	 */
	private void loadFlagSprites(){
	
		try{
			// Create flag sprites from the flag sprite image.
			int bigFlagImageWidth = ((int) ((7d / 24) * this.screenWidth)) << 2 ;
		
			// Width 240 gives a big strip of 70 * 4 = 280 pixels, so frames are 70 wide; height
			// 320 gives frames 60 tall.
			int bigFlagImageHeight = (int) ((3d / 16) * this.screenHeight);

			// Half of the big flag frame width, still times 4, e.g. width 240 gives 35 * 4 = 140.
			int smallFlagImageWidth = ((int) (7d /(24*2)* this.screenWidth)) << 2 ;
			
			// Half of the big height, e.g. 30 for height 320.
			int smallFlagImageHeight = (int) ((3d / 16) * this.screenHeight / 2);
			
			
			System.out.println("25");
			flagSmallImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/carsprite.png"), smallFlagImageWidth,smallFlagImageHeight);
			System.out.println("26");

			this.flagImage = ImageScaler.scale(
					Image.createImage("/res/item/drawble/carsprite.png"),
					bigFlagImageWidth, bigFlagImageHeight);
			System.out.println("2");

			flagSprite1 = new Sprite(flagImage,
					flagImage.getWidth() / 4, flagImage.getHeight());
			System.out.println("2");

			flagSprite2 = new Sprite(flagImage,
					flagImage.getWidth() / 4, flagImage.getHeight());
			System.out.println("2");

			flagSmallSprite1 = new Sprite(flagSmallImage, flagSmallImage.getWidth() / 4, flagSmallImage.getHeight());
			System.out.println("2");

			flagSmallSprite2 = new Sprite(flagSmallImage, flagSmallImage.getWidth() / 4, flagSmallImage.getHeight());
			
		}catch (Exception ex){
			
		}
	}

	/**
	 * On a matching size it clears the screen, draws the active screen, then the ad banners when
	 * ads are on, and finally the close button in the bottom right corner.
	 */
	public final void paint(Graphics g) {

		// After a size change only a warning is drawn, and the game is paused.
		if (this.sizeOk == false) {
		
			gameState = 0;
			int w = this.getWidth();
			int h = this.getHeight();
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, w, h);
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", w / 2, 55, Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", w / 2, 75, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please switch back to", w / 2, 95, Graphics.HCENTER | Graphics.TOP);
			g.drawString("previous screen orientation", w / 2, 115, Graphics.HCENTER | Graphics.TOP);
			return;
		}

		// The clip is reset to the full screen, so drawing by the screen objects cannot stay
		// clipped from an earlier frame.
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		g.setClip(0, 0, this.screenWidth, this.screenHeight);
		g.setColor(255, 255, 255);
		// Display menu if menu state was selected in the menu Canvas.
		if (screenState == STATE_MAIN) {
				// Get graphics and draw objects.

				g.drawImage(this.bgImage, 0, 0, Graphics.LEFT| Graphics.TOP);
				// bg1 is drawn over bg at the same origin.
				g.drawImage(this.bgImage2, 0, 0, Graphics.LEFT| Graphics.TOP);
			
				this.player.draw(g);
				this.opponent.draw(g);
				this.ball.paint(g);
				this.scoreBoard.paint(g);

				g.setColor(25, 25, 25);
				if (gameState != 2) {
					if (gameState == 0) {
						
						if (screenState == STATE_MAIN)
							g.drawImage(
									pauseImage,
									this.screenWidth / 2,
									this.screenHeight / 2
											- pauseImage.getHeight() / 2,
									Graphics.VCENTER | Graphics.HCENTER);
					} else if (gameState == 4) {
						
						// Nothing is drawn in this state.
					
					} else if (gameState == 3) {
						
						// Result panel: the back panel is centred, then the flag of the winner is
						// drawn a quarter of the way across.
						g.drawImage(backPanelImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
						
						if(matchState == MATCH_OVER){
						
							// matchWinner 2 uses flagSprite1 with flagFrame1, matchWinner 1 uses
							// flagSprite2 with flagFrame2, and any other value draws no flag.
							if(ScoreBoard.matchWinner ==2){	
									flagSprite1.setFrame(flagFrame1);
									// The y offset comes from the small flag height, e.g. 160 + 30
									// / 4 = 167 on a 320 tall screen.
									flagSprite1.setPosition(canvasWidth/4, canvasHeight / 2 +flagSmallSprite2.getHeight()/4);
									flagSprite1.paint(g);
								}else if(ScoreBoard.matchWinner == 1){
									
									flagSprite2.setFrame(flagFrame2);
									
									flagSprite2.setPosition(canvasWidth/4, canvasHeight / 2 +flagSmallSprite2.getHeight()/4);
		
									flagSprite2.paint(g);			
								}


							
							font.drawText(g, "GAME FINISHED", canvasWidth / 2, canvasHeight / 2 - font.cellHeight*2, Graphics.LEFT | Graphics.HCENTER, 1, 0 , 2 );
							font.drawText(g, "WINNER", canvasWidth/ 2, canvasHeight / 2, Graphics.LEFT | Graphics.HCENTER, 1, 0 , 2 );
							
						}else if(matchState == MATCH_NEXT){
							
							if(ScoreBoard.matchWinner ==2){	
								flagSprite1.setFrame(flagFrame1);
								flagSprite1.setPosition(canvasWidth/4,canvasHeight / 2 +flagSmallSprite2.getHeight()/4);
								flagSprite1.paint(g);
							}else if(ScoreBoard.matchWinner == 1){
								
								flagSprite2.setFrame(flagFrame2);
								
								flagSprite2.setPosition(canvasWidth/4, canvasHeight / 2 +flagSmallSprite2.getHeight()/4);
	
								flagSprite2.paint(g);			
							}
							
							// In MATCH_NEXT, only matchWinner 2 gets the next-match prompt; every
							// other value shows the losing text.
							if(ScoreBoard.matchWinner ==2){ 
								font.drawText(g, "TOUCH/OK NEXT MATCH", canvasWidth / 2, canvasHeight / 2,  Graphics.LEFT | Graphics.HCENTER, 1, 0 , 2);
							}else 
								font.drawText(g, "YOU LOOSE", canvasWidth / 2,canvasHeight / 2 , Graphics.LEFT | Graphics.HCENTER, 1, 0 ,2);

							}
					}
				} 
				
					// Asks for another paint each time the game screen is drawn, so it keeps
					// redrawing between timer ticks.
					repaint();

			// Display menu if menu state was selected in the menu Canvas.
		} else if (screenState == STATE_MENU) {
			
			// STATE_MENU shows the results disclaimer drawn by ResultsScreen.
			this.menuScreen.draw(g);

		} else if (screenState == STATE_MODE) {
			
			modeMenu.draw(g);

		} else if (screenState == STATE_COUNTRY) {
			
			countrySelect.render(g);
		}
		else if (screenState == STATE_COUNTRY_MENU) {
			
			countryMenu.draw(g);
		}
		else if (screenState == STATE_ADS) {
			 adPanel.draw(g);

		}
		
	
		// Display advertising banner.
		if (ApplicationMidlet.isAdOn)
			try {
			
				// Ad selection.
				if (this.selected == 0) {
				
					// Selection marks are 2 pixel yellow strips: under the top banner for slot 0,
					// and just above the bottom banner for slot 2, where the banner drawn next
					// covers the rest of the filled rectangle.
					g.setColor(246, 234, 46);
					g.fillRect(0, 50 - adOffset, topAdImage.getWidth(), 2);
				}
				if (this.selected == this.baseOption + 1) {
				
					g.setColor(246, 234, 46);
					g.fillRect(
							0,
							this.screenHeight - 50 - 2 + adOffset,
							bottomAdImage.getWidth(),
							bottomAdImage.getHeight());
				}
				// Draw ads.
				if (adSlots[0])
					g.drawImage(topAdImage, 0, 50- adOffset, Graphics.BOTTOM | Graphics.LEFT);
				// Drawn with a TOP anchor 50 - adOffset above the bottom edge, so the banner fills
				// the bottom 50 - adOffset pixels.
				if (adSlots[1])
					g.drawImage(
							bottomAdImage,
							0,
							this.screenHeight - 50 + adOffset,
							Graphics.TOP | Graphics.LEFT);
					
				
			} catch (Exception ex) {
			}
			
		// Drawn on every screen but the size warning.
		g.drawImage(
				ImageScaler.closeImage,
				this.screenWidth
						- ImageScaler.closeImage.getWidth(),
				this.screenHeight- ImageScaler.closeImage.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		g.setColor( 25 , 25 , 25 );
	}

	/**
	 * Shows the results disclaimer screen.
	 */
	static void showMenu() {
	
		screenState = STATE_MENU;
	}

	public final void goBack() {

		showMenu();
	}

	/**
	 * Forces the paint to finish before returning, so the screen reflects the state a handler has
	 * just set.
	 */
	public final void refresh() {
	
		repaint();
		serviceRepaints();
	}

	/**
	 * In the game screen the keys move the slot cursor, steer or confirm; on any other screen the
	 * key goes to that screen object.
	 */
	protected final void keyPressed(int keyCode) { 

		if (sizeOk) {
			
			if (screenState == STATE_MAIN) {
				switch (keyCode) {
				// ok
				case -5:
					
					confirm();
					break;
				// left
				case -3:
					
					keyDirection = 1;
					break;
				// right
				case -4:
				
					keyDirection = 2;
					break;
				// Up wraps from firstOption to lastOption, e.g. from 0 to 2 with ads on; the game
				// runs only while the game area is selected.
				case -1:
					// Move menu cursor up.
					this.selected--;
					if (this.selected < this.firstOption)
						this.selected = this.lastOption;
					
					// Actions if selection is not an advertisement.	
					if (this.selected != this.baseOption)
						gameState = 0;
					if (this.selected == this.baseOption)
						gameState = 1;

					break;
				// Down wraps from lastOption to firstOption, e.g. from 2 to 0.
				case -2:
					
					// Move menu cursor down.
					this.selected++;
					if (this.selected > this.lastOption)
						this.selected = this.firstOption;
					
					// Actions if selection is not an advertisement.	
					if (this.selected != this.baseOption)
						gameState = 0;
					if (this.selected == this.baseOption)
						gameState = 1;

					break;

				// back
				case -7:
					quit();
					break;
				}
				// Forces a paint at once, so the new cursor or direction is drawn before the next
				// key.
				refresh();
			}else if (screenState == STATE_MENU)
			{
			
				this.menuScreen.handleKey(keyCode);
			}
			else if (screenState == STATE_MODE)	
			{
				modeMenu.handleKey(keyCode);
			}else if (screenState == STATE_COUNTRY)
			{
				countrySelect.handleKey(keyCode);
			}else if (screenState == STATE_COUNTRY_MENU)
			{
				countryMenu.handleKey(keyCode);
			}else if (screenState == STATE_ADS)
			{
				adPanel.handleKey(keyCode);
			}
			refresh();
			}
	}

	/**
	 * Only left and right have a held state, so releasing either stops the steering; other keys
	 * are ignored.
	 */
	protected final void keyReleased(int keyCode) {
		
		switch (keyCode) {
		case -3:	
			keyDirection = 0;
			break;
		case -4:	
			keyDirection = 0;
			break;
		}
	}
	
	/**
	 * Runs the action for the selected slot: an ad slot opens the ad panel, the result panel
	 * restarts or moves on, and otherwise the game resumes and the round counter advances.
	 */
	void confirm() {
		
		// Slot 0 acts only when the top ad is on; with ads off the cursor cannot reach 0 anyway.
		if (this.selected == 0 && adSlots[0]) {
		
			gameState = 0;
			adPanel.openAd();
			
			return;
		}
		if (this.selected == this.baseOption + 1 && adSlots[1]) {
		
			gameState = 0;
			adPanel.openAd();
			return;
		}
		
		// gameState 3 means the result panel is shown, so confirm leaves it.
		if (gameState==3) {
		
			// Game over. Reset game objects and start screens.
			
			if(matchState == MATCH_OVER)
				 startGame();
			else if(matchState == MATCH_NEXT)	 
				 resetGame();

		} else {
		
			// Resume game.
			gameState = 1;

			// Each confirm during a turn advances the round; once roundState passes 3 it stays at
			// 5 and the ball is in play, so taps steer instead of confirm.
			if(scoreBoard.turnState > 0) {
				// Starting from roundState 1, three confirms raise it to 4, and the fourth sets 5
				// and ballInPlay, after which roundState stays at 5.
				scoreBoard.turnState++;
			
				if(scoreBoard.roundState > 3){
					scoreBoard.roundState = 5;
					ballInPlay = 1;
				}
				else	
					scoreBoard.roundState++;
			}
			
		}

	}
	
	/**
	 * Pauses before asking the midlet to exit.
	 */
	private void quit() {
	
		gameState = 0;
		// Signal that application should quit.
		this.midlet.exitApp();
	}
	
	/**
	 * In the game screen, a tap on the close button exits, a tap on a banner selects and confirms
	 * that ad, and a tap in the game area selects it and confirms or steers. A tap exactly on y =
	 * 50 - adOffset matches none of the three areas.
	 */
	protected final void pointerPressed(int x, int y) {

		if (this.sizeOk) {
		
			// Check if main state was selected.
			if (screenState == STATE_MAIN) {
			
				// Close button.
				if (x > this.screenWidth - ImageScaler.closeImage.getWidth()
						&& y > this.screenHeight - ImageScaler.closeImage.getHeight()) {
				
					gameState = 0;
			
					this.quit();
				} else {
			
					

					// The bottom and top areas select the ads.
					if (y >= this.screenHeight - 50 + adOffset) {
				
						System.out.println("Bottum ADS");
						this.selected = this.baseOption + 1;
						this.confirm();
					} else if (y < 50 - adOffset) {
				
						System.out.println("top ADS");
						this.selected = 0;
						this.confirm();
					} else if (y > 50 - adOffset
							&& y < this.screenHeight - 50 + adOffset) {
				
						// Taps select the game area directly and bypass the key cursor cycle.
						this.selected = this.baseOption;
						// The result panel (3) stays for the confirm below, as in pointerDragged.
						if (gameState != 3)
							gameState = 1;
						// In the game area a tap confirms until the ball is in play; after that,
						// taps on the left or right half steer the player, and a 3 pixel strip in
						// the middle does neither.
						if(ballInPlay != 1)
							this.keyPressed(-5);
						else
						{
							// Screen coordinates from getWidth, e.g. on width 240 x below 119
							// steers left and x above 121 steers right.
							if (x < this.getWidth() / 2 - 1)
								this.keyPressed(-3);
							if (x > this.getWidth() / 2 + 1)
								this.keyPressed(-4);
						}
					}
				}
				refresh();
			}
			else 
				if(screenState == STATE_MENU)
			{
					this.menuScreen.handleTouch(x,y);
			}	
			
			else if (screenState == STATE_MODE)
			{
				modeMenu.handleTouch(x, y);
			}else if (screenState == STATE_COUNTRY)
			{
				countrySelect.handlePointer(x, y);
			}else if (screenState == STATE_COUNTRY_MENU)
			{
				countryMenu.handleTouch(x,y);
			}else if (screenState == STATE_ADS)
			{
				adPanel.handleTouch(x,y);
			}
		}
		refresh();
	}

	/**
	 * In the game and results screens, releasing over the close button exits; releasing anywhere
	 * else while running stops the steering.
	 */
	protected final void pointerReleased(int x, int y) {
	
		if (this.sizeOk) {
			if (screenState == STATE_MAIN|| screenState == STATE_MENU) {
			
				if (x > this.screenWidth - ImageScaler.closeImage.getWidth()
						&& y > this.screenHeight - ImageScaler.closeImage.getHeight()) {
				
					gameState = 0;
					midlet.exitApp();
					return;
				}
				
				// Stop moving when the touch ends.
				if (gameState == 1) {
			
					this.keyReleased(-3);
					this.keyReleased(-4);
					return;
				}
				
			} else if(screenState == STATE_ADS){
						// The ad panel gets both press and release as touches.
						adPanel.handleTouch(x,y);
						
			}
		}
	}
	
	/**
	 * Unlike the other pointer handlers, this does not check sizeOk.
	 */
	protected final void pointerDragged(int x, int y) {
	
		// Any drag in the game screen resumes play except over the result panel, which waits for a
		// confirm.
		if (screenState == STATE_MAIN && gameState != 3) {
			
			// Resume game.
			gameState = 1;

			
		}		
	}
	
}
