/*
 * Moves and animates a ball between two paddle sprites held on MainCanvas, keeping its position in
 * static fields that every instance shares. reset puts the ball on playerSprite1. checkCollisions
 * records which paddle the drawn sprite touches, then either moves y while in play or snaps the
 * ball to the serving paddle out of play. updatePosition steps x and picks an animation frame from
 * the sprite's height on screen. paint copies frame and position onto MainCanvas.ballSprite, and
 * both the collision tests and the frame choice read that sprite, so they see the position set by
 * the last paint call.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import MelnoVio.MainCanvas;

public final class BallSprite
{
    private Timer timer;

    // position
    public static int ballX, ballY;
    /**
     * Animation frame index in 0..6, chosen in updatePosition and applied in paint: 6 near the
     * vertical centre of the screen, 0 at the edges and outside the bands.
     */
    private int frame = 0;
    // states
    private int state = 0;

    /**
     * Set only by checkCollisions while the ball is out of play; each hit sets its own flag and
     * clears the other, and reset clears both.
     */
    public static boolean hitLeft = false;
    public static boolean hitRight = false;

    /**
     * Step in pixels for the non-hit branches of updatePosition, 0 to 9; a value of 0 leaves x
     * unchanged there until the next reset.
     */
    private int randomSpeed = 0;
    /**
     * Set true on any paddle contact and cleared only by reset.
     */
    public boolean collided = false;

    final void randomizeSpeed()
    {
        // nextInt(10) yields 0..9 inclusive, drawn from a fresh Random on every call.
        Random rand = new Random();
        this.randomSpeed = rand.nextInt(10);
    }



    /**
     * Each instance starts its own timer thread that runs UpdateTask every 50 ms from 50 ms after
     * construction; building a second BallSprite adds a second timer.
     */
    public BallSprite()
    {


        // TIMER
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new UpdateTask(this), 50, 50);
        }
    }

    public final void reset()
    {
        // The ball restarts at playerSprite1 whatever the serve side; out of play, the next
        // checkCollisions call moves it to the serving paddle.
        BallSprite.ballX = MainCanvas.playerSprite1.getX();
        BallSprite.ballY = MainCanvas.playerSprite1.getY();
        this.state = 0;
        this.frame = 0;
        hitLeft = false;
        hitRight = false;
        this.randomizeSpeed();

        this.collided = false;

    }

    public final void paint(final Graphics g)
    {

        // Draws the frame chosen by the last updatePosition call.
        MainCanvas.ballSprite.setFrame(this.frame);
        // ballX and ballY hold a paddle's corner, so the sprite is offset by a quarter of
        // playerSprite1's width and half its height; a 40x60 paddle at (10,100) puts the ball at
        // (20,130).
        MainCanvas.ballSprite.setPosition((BallSprite.ballX + MainCanvas.playerSprite1.getWidth() / 4), (BallSprite.ballY + MainCanvas.playerSprite1.getHeight() / 2));

        MainCanvas.ballSprite.paint(g);
    }

    public final void checkCollisions()
    {
        // Box tests (false): MicroEmulator's pixel-level test throws for any frame but 0 of a one-row sheet.
        if (MainCanvas.ballSprite.collidesWith(MainCanvas.playerSprite2, false))
        {
            // State 2 marks contact with playerSprite2; updatePosition reads it to choose the
            // direction of the randomSpeed step.
            this.state = 2;
            this.collided = true;

            hitLeft = false;

            // In play the bounce is recorded only in state; out of play the hit flag is what
            // makes updatePosition use the screen-based step.
            if (MainCanvas.ballInPlay != 1) {
                hitRight = true;
            }

        }

        // Tested after playerSprite2, so if both paddles touch in one call, state 1 and hitLeft
        // win.
        if (MainCanvas.ballSprite.collidesWith(MainCanvas.playerSprite1, false))
        {
            this.state = 1;
            this.collided = true;

            if (MainCanvas.ballInPlay != 1) {
                hitLeft = true;
            }

            hitRight = false;


        }



        // In play the ball climbs after a left hit and falls after a right hit by
        // screenHeight/53 a call, for example 6 px on a 320 px screen.
        if (MainCanvas.ballInPlay == 1)
        {
            if (this.state == 1) {
                BallSprite.ballY -= MainCanvas.canvasHeight / 53;
            }
            else if (this.state == 2) {
                BallSprite.ballY += MainCanvas.canvasHeight / 53;
            }
        } else {

            // Out of play the ball is snapped to the active side's paddle on every call, so any
            // x movement from updatePosition is replaced here.
            if (ScoreBoard.serveDirection == 1) {
                BallSprite.ballX = MainCanvas.playerSprite1.getX();
                BallSprite.ballY = MainCanvas.playerSprite1.getY();
            }
            else if (ScoreBoard.serveDirection == 2) {
                BallSprite.ballX = MainCanvas.playerSprite2.getX();
                BallSprite.ballY = MainCanvas.playerSprite2.getY();
            }
        }
    }

    /**
     * Moves the ball along x by the active side, the hit flags and ScoreBoard.paddleSide; direction 1 and
     * 0 give opposite signs, and the right side mirrors the left.
     */
    public final void updatePosition() {

        // serveDirection 1 is the side checkCollisions snaps to playerSprite1, and 2 the
        // playerSprite2 side; any other value leaves x unchanged.
        if (ScoreBoard.serveDirection == 1) {

            if (hitLeft)
            {
                if (ScoreBoard.paddleSide == 1)
                {
                    // The step is canvasWidth/60 per call, for example 4 px on a 240 px screen;
                    // paddleSide picks the sign, and values other than 0 or 1 give no step.
                    BallSprite.ballX -= MainCanvas.canvasWidth / 60;
                }
                else if (ScoreBoard.paddleSide == 0)
                {
                    BallSprite.ballX += MainCanvas.canvasWidth / 60;
                }
            }
            else
            {
                // Without a hit flag the step is randomSpeed; state 0, before any contact, gives
                // no movement.
                if (this.state == 1) {
                    BallSprite.ballX -= randomSpeed;
                } else if (this.state == 2) {
                    if (ScoreBoard.paddleSide == 1) {
                        BallSprite.ballX += randomSpeed;
                    }
                    if (ScoreBoard.paddleSide == 0) {
                        BallSprite.ballX -= randomSpeed;
                    }
                }
            }
        }

        else if (ScoreBoard.serveDirection == 2) {

            if (hitRight)
            {
                if (ScoreBoard.paddleSide == 1)
                {
                    BallSprite.ballX += MainCanvas.canvasWidth / 60;
                }
                else if (ScoreBoard.paddleSide == 0)
                {
                    BallSprite.ballX -= MainCanvas.canvasWidth / 60;
                }
            }
            else
            {
                // Here state 1 depends on paddleSide, while state 2 always moves left.
                if (this.state == 1) {
                    if (ScoreBoard.paddleSide == 1) {
                        BallSprite.ballX -= randomSpeed;
                    }
                    if (ScoreBoard.paddleSide == 0) {
                        BallSprite.ballX += randomSpeed;
                    }
                } else if (this.state == 2) {
                        BallSprite.ballX -= randomSpeed;
                }
            }
        }

        // pick the ball frame from its distance to the vertical centre of the screen
        if (MainCanvas.ballInPlay != 0)
        {
            // Bands are canvasHeight/64 tall, seven above and seven below the centre. On a 320 px
            // screen the centre is 160 and a band is 5 px, so y 125..129 gives frame 0, 155..164
            // gives 6, and 190..195 gives 0 again. Each product is formed before dividing, so
            // 7*320/64 is exactly 35. When ballInPlay is 0 the frame keeps its old value.
            if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 7 * MainCanvas.canvasHeight / 64
                && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) - 6 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 0;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 6 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) - 5 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 1;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 5 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) - 4 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 2;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 4 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) - 3 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 3;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 3 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) - 2 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 4;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 2 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) - 1 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 5;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) - 1 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2)))
            {
                this.frame = 6;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2)
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) + 1 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 6;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) + 1 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) + 2 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 5;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) + 2 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) + 3 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 4;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) + 3 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) + 4 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 3;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) + 4 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) + 5 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 2;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) + 5 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() < (MainCanvas.canvasHeight / 2) + 6 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 1;
            }
            else if ((MainCanvas.ballSprite.getY() >= (MainCanvas.canvasHeight / 2) + 6 * MainCanvas.canvasHeight / 64
                    && MainCanvas.ballSprite.getY() <= (MainCanvas.canvasHeight / 2) + 7 * MainCanvas.canvasHeight / 64))
            {
                this.frame = 0;
            }
            else
            {
                // Above or below all 14 bands, frame 0 is used.
                this.frame = 0;
            }
        }


    }
}
