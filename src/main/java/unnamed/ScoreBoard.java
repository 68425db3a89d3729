package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Holds the scores, sets and round state of a match, and refreshes them through a timer task every
 * 50 ms.
 */
public final class ScoreBoard {
private static int rallyCount = 0;
public static int serveDirection = 0;
private int leftGameScore = 0;
private int rightGameScore = 0;
private ApplicationMidlet midlet;
private int rightSetCount = 0;
private static int leftScore = 0;
private static int hitSide = 0;
private Timer timer;
public static int roundState = 0;
public static int turnState = 0;
private static int rightScore = 0;
public static int matchWinner = 0;
private int pointPending = 0;
public static int paddleSide = 1;
private int leftSetCount = 0;
public ScoreBoard(ApplicationMidlet midlet) {
this.midlet = midlet;
ScoreBoard sb = this;
// Guards against starting a second timer if the constructor logic runs again on the same object.
if (sb.timer == null) {
sb.timer = new Timer();
sb.timer.schedule(new RefreshTask(sb), 50, 50);
}
}
/**
 * Starts a match showing the first round image (roundState 1) with the serve arrow on the left.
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
// The HUD strips sit 50 px from the top and bottom edges, pulled in toward the edges by hudOffset.
g.drawImage(GameCanvas.borderImage, GameCanvas.screenWidth, 50 - GameCanvas.hudOffset, Graphics.TOP | Graphics.RIGHT);
g.drawImage(GameCanvas.borderImage, GameCanvas.screenWidth, GameCanvas.screenHeight - 50 + GameCanvas.hudOffset, Graphics.BOTTOM | Graphics.RIGHT);
GameCanvas.leftSprite.setFrame(midlet.GC.leftFrame);
GameCanvas.leftSprite.setPosition(0, 50 - GameCanvas.hudOffset);
GameCanvas.leftSprite.paint(g);
GameCanvas.rightSprite.setFrame(midlet.GC.rightFrame);
GameCanvas.rightSprite.setPosition(GameCanvas.screenWidth - GameCanvas.rightSprite.getWidth(), 50 - GameCanvas.hudOffset);
GameCanvas.rightSprite.paint(g);
if (serveDirection == 1) {
g.drawImage(GameCanvas.serveArrowLeft, GameCanvas.leftSprite.getWidth(), 50 - GameCanvas.hudOffset, Graphics.TOP | Graphics.LEFT);
} else if (serveDirection == 2) {
g.drawImage(GameCanvas.serveArrowLeft, GameCanvas.screenWidth - GameCanvas.leftSprite.getWidth(), 50 - GameCanvas.hudOffset, Graphics.TOP | Graphics.RIGHT);
}
g.drawImage(GameCanvas.dividerImage, GameCanvas.screenWidth / 2, 50 - GameCanvas.hudOffset, Graphics.TOP | Graphics.HCENTER);
// Game scores sit one default-font height either side of the screen centre.
midlet.GC.spriteFont.drawText(g, Integer.toString(leftGameScore), GameCanvas.screenWidth / 2 - Font.getDefaultFont().getHeight(), 50 - GameCanvas.hudOffset
+ (Font.getDefaultFont().getHeight() / 2),
5, 1, 0, 1);
midlet.GC.spriteFont
.drawText(g, Integer.toString(rightGameScore), GameCanvas.screenWidth / 2 + Font.getDefaultFont().getHeight(), 50 - GameCanvas.hudOffset
+ (Font.getDefaultFont().getHeight() / 2),
5, 1, 0, 1);
if (roundState == 1) {
g.drawImage(GameCanvas.roundImage1, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
}
if (roundState == 2) {
g.drawImage(GameCanvas.roundImage2, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
}
if (roundState == 3) {
g.drawImage(GameCanvas.roundImage3, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
}
if (roundState == 4) {
g.drawImage(GameCanvas.roundImage4, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
GameCanvas.matchLeftSprite.setFrame(midlet.GC.leftFrame);
GameCanvas.matchLeftSprite.setPosition(GameCanvas.screenWidth / 4 - GameCanvas.matchLeftSprite.getWidth() / 2, GameCanvas.screenHeight / 2 - GameCanvas.matchRightSprite.getHeight() / 2);
GameCanvas.matchLeftSprite.paint(g);
GameCanvas.matchRightSprite.setFrame(midlet.GC.rightFrame);
GameCanvas.matchRightSprite.setPosition(GameCanvas.screenWidth / 2 + GameCanvas.matchLeftSprite.getWidth() / 4, GameCanvas.screenHeight / 2 - GameCanvas.matchRightSprite.getHeight() / 2);
GameCanvas.matchRightSprite.paint(g);
}
// turnState 1 draws the point summary overlay, with the side that scored drawn as set by hitSide.
if (turnState == 1) {
g.drawImage(GameCanvas.setImage, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
GameCanvas.leftSprite.setFrame(midlet.GC.leftFrame);
GameCanvas.leftSprite.setPosition(GameCanvas.screenWidth / 4, GameCanvas.screenHeight / 2 + GameCanvas.rightSprite.getHeight() / 4);
GameCanvas.leftSprite.paint(g);
GameCanvas.rightSprite.setFrame(midlet.GC.rightFrame);
GameCanvas.rightSprite.setPosition(GameCanvas.screenWidth / 4, GameCanvas.screenHeight / 2 + ((GameCanvas.rightSprite.getHeight() * 5) / 4) + (GameCanvas.dividerImage.getHeight() / 4));
GameCanvas.rightSprite.paint(g);
midlet.GC.spriteFont
.drawText(g, Integer.toString(rightGameScore), GameCanvas.screenWidth / 2 + ((GameCanvas.rightSprite.getWidth()) << 1), GameCanvas.screenHeight / 2
+ GameCanvas.rightSprite.getHeight()
/ 2, 5, 1, 0, 1);
midlet.GC.spriteFont
.drawText(g, Integer.toString(leftGameScore), GameCanvas.screenWidth / 2 + ((GameCanvas.rightSprite.getWidth()) << 1), GameCanvas.screenHeight / 2
+ ((GameCanvas.rightSprite.getHeight()) << 1),
5, 1, 0, 1);
midlet.GC.spriteFont.drawText(g, Integer.toString(leftSetCount), GameCanvas.screenWidth / 2 + GameCanvas.rightSprite.getWidth(), GameCanvas.screenHeight / 2
+ GameCanvas.rightSprite.getHeight() / 2, 5, 1, 0, 1);
midlet.GC.spriteFont.drawText(g, Integer.toString(rightSetCount), GameCanvas.screenWidth / 2 + GameCanvas.rightSprite.getWidth(), GameCanvas.screenHeight / 2
+ ((GameCanvas.rightSprite.getHeight()) << 1), 5, 1, 0, 1);
if (hitSide == 1) {
GameCanvas.leftSprite.setFrame(midlet.GC.leftFrame);
GameCanvas.leftSprite.setPosition(GameCanvas.screenWidth / 2 + GameCanvas.leftSprite.getWidth(), GameCanvas.screenHeight / 2
- (GameCanvas.leftSprite.getHeight() << 1)
+ (GameCanvas.dividerImage.getHeight() / 4));
GameCanvas.leftSprite.paint(g);
} else if (hitSide == 2) {
GameCanvas.rightSprite.setFrame(midlet.GC.rightFrame);
GameCanvas.rightSprite.setPosition(GameCanvas.screenWidth / 2 + GameCanvas.leftSprite.getWidth(), GameCanvas.screenHeight / 2
- (GameCanvas.leftSprite.getHeight() << 1)
+ (GameCanvas.dividerImage.getHeight() / 4));
GameCanvas.rightSprite.paint(g);
}
}
}
final void checkBallBounds() {
// Every five points the serve swaps sides and the summary overlay is shown.
if (ScoreBoard.rallyCount == 5) {
rallyCount = 0;
if (ScoreBoard.serveDirection == 1) {
ScoreBoard.serveDirection = 2;
} else {
ScoreBoard.serveDirection = 1;
}
turnState = 1;
}
// A ball past the bottom edge and inside the screen width scores for the left side; past the
// bottom but outside the width scores for the right. The top edge gives the reverse.
if (GameCanvas.ballInPlay != 0) {
if (Ball.ballY > GameCanvas.screenHeight ) {
if (Ball.ballX > 0 && Ball.ballX < GameCanvas.screenWidth ) {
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
// Clearing ballInPlay stops the same exit from being scored again on the next check.
GameCanvas.ballInPlay = 0;
}
if (Ball.ballY < 0) {
if (Ball.ballX > 0 && Ball.ballX < GameCanvas.screenWidth ) {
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
GameCanvas.ballInPlay = 0;
}
} else {
// While no ball is in play, the paddles return to their quarter-width starting spots on the side
// set by paddleSide.
if (ScoreBoard.paddleSide == 1) {
midlet.GC.opponentSprite.x = GameCanvas.screenWidth / 4;
midlet.GC.playerSprite.posX = (GameCanvas.screenWidth * 3) / 4;
} else if (ScoreBoard.paddleSide == 0) {
midlet.GC.opponentSprite.x = (GameCanvas.screenWidth * 3) / 4 - GameCanvas.paddleImage.getWidth() / 2;
midlet.GC.playerSprite.posX = GameCanvas.screenWidth / 4;
}
}
}
/**
 * Copies the running scores into the shown game scores, then applies the set rules once a point is
 * pending.
 */
public final void updateScore() {
leftGameScore = leftScore;
rightGameScore = rightScore;
if (pointPending == 1) {
// Reaching 10 points alone resets the game without awarding a set. A 10-0 game therefore never
// reaches the set award below.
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
// A set is awarded once the two scores add up to 10, to the side with more points. A 5-5 tie goes
// to the right.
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
// The match ends after three sets in all. matchWinner is 1 when the right side has more sets and 2
// otherwise.
if (rightSetCount + leftSetCount == 3) {
if (rightSetCount > leftSetCount) {
matchWinner = 1;
} else {
matchWinner = 2;
}
GameCanvas.matchState = 3;
}
}
}
