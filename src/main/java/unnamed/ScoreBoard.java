/*
 * Keeps the score of a two-sided rally game and draws it over the play field. checkBallBounds
 * turns a ball leaving the top or bottom edge into a point and, with no ball in play, resets the
 * paddle columns. updateScore folds points into game and set counts and ends the match after three
 * sets, and paint shows the result. Most state is static and is read or set by other classes.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.MainCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreBoard {
/**
 * Points since the serve last changed side; checkBallBounds swaps the server once this reaches 5.
 */
private static int rallyCount = 0;
/**
 * 1 means the left side serves and 2 the right; paint puts the serve icon beside that flag, and
 * other values hide it.
 */
public static int serveDirection = 0;
private int leftGameScore = 0;
private int rightGameScore = 0;
private ApplicationMidlet midlet;
private int rightSetCount = 0;
private static int leftScore = 0;
private static int hitSide = 0;
private Timer timer;
/**
 * Chooses the centred message paint draws: 1 to 4 each show one image, 4 adding the large flags.
 */
public static int roundState = 0;
/**
 * When 1, paint draws the score overlay; a point or a serve change sets it to 1, and reset sets it
 * to 2.
 */
public static int turnState = 0;
private static int rightScore = 0;
public static int matchWinner = 0;
private int pointPending = 0;
/**
 * 1 puts the opponent in the left quarter and the player in the right, 0 swaps them, and other
 * values move neither.
 */
public static int paddleSide = 1;
private int leftSetCount = 0;
/**
 * timer is always null here, so each ScoreBoard starts its own Timer, first run after 50 ms and
 * then every 50 ms; nothing here cancels it.
 */
public ScoreBoard(ApplicationMidlet midlet) {
this.midlet = midlet;
if (timer == null) {
timer = new Timer();
timer.schedule(new RefreshTask(this), 50, 50);
}
}
/**
 * Starts a match with the left side serving and message 1 showing; paddleSide and pointPending
 * keep their values.
 */
public final void reset() {
leftScore = 0;
rightScore = 0;
roundState = 1;
turnState = 2;
rallyCount = 0;
serveDirection = 1;
hitSide = 0;
leftGameScore = 0;
rightGameScore = 0;
rightSetCount = 0;
leftSetCount = 0;
matchWinner = 0;
}
public final void paint(Graphics g) {
// The HUD strips sit 50 px from the top and bottom edges, pulled in toward the edges by adOffset.
g.drawImage(MainCanvas.button2Image, MainCanvas.canvasWidth, 50 - MainCanvas.adOffset, Graphics.TOP | Graphics.RIGHT);
g.drawImage(MainCanvas.button2Image, MainCanvas.canvasWidth, MainCanvas.canvasHeight - 50 + MainCanvas.adOffset, Graphics.BOTTOM | Graphics.RIGHT);
MainCanvas.flagSmallSprite1.setFrame(midlet.GC.flagFrame1);
MainCanvas.flagSmallSprite1.setPosition(0, 50 - MainCanvas.adOffset);
MainCanvas.flagSmallSprite1.paint(g);
MainCanvas.flagSmallSprite2.setFrame(midlet.GC.flagFrame2);
MainCanvas.flagSmallSprite2.setPosition(MainCanvas.canvasWidth - MainCanvas.flagSmallSprite2.getWidth(), 50 - MainCanvas.adOffset);
MainCanvas.flagSmallSprite2.paint(g);
if (serveDirection == 1) {
g.drawImage(MainCanvas.serveImage, MainCanvas.flagSmallSprite1.getWidth(), 50 - MainCanvas.adOffset, Graphics.TOP | Graphics.LEFT);
} else if (serveDirection == 2) {
g.drawImage(MainCanvas.serveImage, MainCanvas.canvasWidth - MainCanvas.flagSmallSprite1.getWidth(), 50 - MainCanvas.adOffset, Graphics.TOP | Graphics.RIGHT);
}
g.drawImage(MainCanvas.scoreImage, MainCanvas.canvasWidth / 2, 50 - MainCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
midlet.GC.font.drawText(g, Integer.toString(leftGameScore), MainCanvas.canvasWidth / 2 - Font.getDefaultFont().getHeight(), 50 - MainCanvas.adOffset
+ (Font.getDefaultFont().getHeight() / 2),
5, 1, 0, 1);
midlet.GC.font
.drawText(g, Integer.toString(rightGameScore), MainCanvas.canvasWidth / 2 + Font.getDefaultFont().getHeight(), 50 - MainCanvas.adOffset
+ (Font.getDefaultFont().getHeight() / 2),
5, 1, 0, 1);
if (roundState == 1) {
g.drawImage(MainCanvas.message1Image, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
}
if (roundState == 2) {
g.drawImage(MainCanvas.message2Image, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
}
if (roundState == 3) {
g.drawImage(MainCanvas.message3Image, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
}
if (roundState == 4) {
g.drawImage(MainCanvas.message4Image, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
MainCanvas.flagSprite1.setFrame(midlet.GC.flagFrame1);
MainCanvas.flagSprite1.setPosition(MainCanvas.canvasWidth / 4 - MainCanvas.flagSprite1.getWidth() / 2, MainCanvas.canvasHeight / 2 - MainCanvas.flagSprite2.getHeight() / 2);
MainCanvas.flagSprite1.paint(g);
MainCanvas.flagSprite2.setFrame(midlet.GC.flagFrame2);
MainCanvas.flagSprite2.setPosition(MainCanvas.canvasWidth / 2 + MainCanvas.flagSprite1.getWidth() / 4, MainCanvas.canvasHeight / 2 - MainCanvas.flagSprite2.getHeight() / 2);
MainCanvas.flagSprite2.paint(g);
}
// The overlay shows set counts one flag width right of centre and game scores two widths right, in
// two rows beside the small flags.
if (turnState == 1) {
g.drawImage(MainCanvas.scoreboardImage, MainCanvas.canvasWidth / 2, MainCanvas.canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
MainCanvas.flagSmallSprite1.setFrame(midlet.GC.flagFrame1);
MainCanvas.flagSmallSprite1.setPosition(MainCanvas.canvasWidth / 4, MainCanvas.canvasHeight / 2 + MainCanvas.flagSmallSprite2.getHeight() / 4);
MainCanvas.flagSmallSprite1.paint(g);
MainCanvas.flagSmallSprite2.setFrame(midlet.GC.flagFrame2);
MainCanvas.flagSmallSprite2.setPosition(MainCanvas.canvasWidth / 4, MainCanvas.canvasHeight / 2 + ((MainCanvas.flagSmallSprite2.getHeight() * 5) / 4) + (MainCanvas.scoreImage.getHeight() / 4));
MainCanvas.flagSmallSprite2.paint(g);
midlet.GC.font
.drawText(g, Integer.toString(rightGameScore), MainCanvas.canvasWidth / 2 + ((MainCanvas.flagSmallSprite2.getWidth()) << 1), MainCanvas.canvasHeight / 2
+ MainCanvas.flagSmallSprite2.getHeight()
/ 2, 5, 1, 0, 1);
midlet.GC.font
.drawText(g, Integer.toString(leftGameScore), MainCanvas.canvasWidth / 2 + ((MainCanvas.flagSmallSprite2.getWidth()) << 1), MainCanvas.canvasHeight / 2
+ ((MainCanvas.flagSmallSprite2.getHeight()) << 1),
5, 1, 0, 1);
midlet.GC.font.drawText(g, Integer.toString(leftSetCount), MainCanvas.canvasWidth / 2 + MainCanvas.flagSmallSprite2.getWidth(), MainCanvas.canvasHeight / 2
+ MainCanvas.flagSmallSprite2.getHeight() / 2, 5, 1, 0, 1);
midlet.GC.font.drawText(g, Integer.toString(rightSetCount), MainCanvas.canvasWidth / 2 + MainCanvas.flagSmallSprite2.getWidth(), MainCanvas.canvasHeight / 2
+ ((MainCanvas.flagSmallSprite2.getHeight()) << 1), 5, 1, 0, 1);
// The flag of the side that took the last point is drawn again above the rows; hitSide 0 draws
// none.
if (hitSide == 1) {
MainCanvas.flagSmallSprite1.setFrame(midlet.GC.flagFrame1);
MainCanvas.flagSmallSprite1.setPosition(MainCanvas.canvasWidth / 2 + MainCanvas.flagSmallSprite1.getWidth(), MainCanvas.canvasHeight / 2
- (MainCanvas.flagSmallSprite1.getHeight() << 1)
+ (MainCanvas.scoreImage.getHeight() / 4));
MainCanvas.flagSmallSprite1.paint(g);
} else if (hitSide == 2) {
MainCanvas.flagSmallSprite2.setFrame(midlet.GC.flagFrame2);
MainCanvas.flagSmallSprite2.setPosition(MainCanvas.canvasWidth / 2 + MainCanvas.flagSmallSprite1.getWidth(), MainCanvas.canvasHeight / 2
- (MainCanvas.flagSmallSprite1.getHeight() << 1)
+ (MainCanvas.scoreImage.getHeight() / 4));
MainCanvas.flagSmallSprite2.paint(g);
}
}
}
/**
 * The serve check comes first, so the swap lands on the call after the fifth point: rallyCount 5
 * goes back to 0, serveDirection flips and the overlay is raised.
 */
final void checkBallBounds() {
if (ScoreBoard.rallyCount == 5) {
rallyCount = 0;
if (ScoreBoard.serveDirection == 1) {
ScoreBoard.serveDirection = 2;
} else {
ScoreBoard.serveDirection = 1;
}
turnState = 1;
}
if (MainCanvas.ballInPlay != 0) {
// Past the bottom edge, an x strictly between 0 and the canvas width scores for the left side, any
// other x for the right; the top edge mirrors this. Clearing ballInPlay counts the point once.
if (BallSprite.ballY > MainCanvas.canvasHeight ) {
if (BallSprite.ballX > 0 && BallSprite.ballX < MainCanvas.canvasWidth ) {
leftScore++;
pointPending = 1;
hitSide = 1;
} else {
rightScore++;
pointPending = 1;
hitSide = 2;
}
turnState = 1;
rallyCount++;
MainCanvas.ballInPlay = 0;
}
if (BallSprite.ballY < 0) {
if (BallSprite.ballX > 0 && BallSprite.ballX < MainCanvas.canvasWidth ) {
rightScore++;
pointPending = 1;
hitSide = 2;
} else {
leftScore++;
hitSide = 1;
pointPending = 1;
}
turnState = 1;
rallyCount++;
MainCanvas.ballInPlay = 0;
}
} else {
if (ScoreBoard.paddleSide == 1) {
midlet.GC.opponent.posX = MainCanvas.canvasWidth / 4;
midlet.GC.player.posX = (MainCanvas.canvasWidth * 3) / 4;
} else if (ScoreBoard.paddleSide == 0) {
midlet.GC.opponent.posX = (MainCanvas.canvasWidth * 3) / 4 - MainCanvas.playerSprite2.getWidth() / 2;
midlet.GC.player.posX = MainCanvas.canvasWidth / 4;
}
}
}
/**
 * A side reaching 10 clears the game with no set given. Otherwise the game ends when both scores
 * add to 10, and the larger side takes the set: 6–4 gives the left a set, and 5–5 goes to the
 * right. A 10–0 game is cleared before the sum test sees it.
 */
public final void updateScore() {
leftGameScore = leftScore;
rightGameScore = rightScore;
if (pointPending == 1) {
if (leftGameScore == 10) {
leftGameScore = 0;
rightGameScore = 0;
pointPending = 0;
leftScore = 0;
rightScore = 0;
}
if (rightGameScore == 10) {
rightGameScore = 0;
leftGameScore = 0;
pointPending = 0;
leftScore = 0;
rightScore = 0;
}
if (leftGameScore + rightGameScore == 10) {
if (leftGameScore > rightGameScore) {
leftSetCount++;
} else {
rightSetCount++;
}
rightGameScore = 0;
leftGameScore = 0;
pointPending = 0;
leftScore = 0;
rightScore = 0;
}
}
// Runs on every call, not only after a point; three is odd, so there is no tie, e.g. right 2, left
// 1 sets matchWinner 1.
if (rightSetCount + leftSetCount == 3) {
if (rightSetCount > leftSetCount) {
matchWinner = 1;
} else {
matchWinner = 2;
}
MainCanvas.gameState = 3;
}
}
}
