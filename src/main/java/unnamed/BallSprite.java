package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import MelnoVio.MainCanvas;

/**
 * Ball movement, collision state and frame choice for the paddle game; position and hit flags are
 * static, so every instance shares one ball.
 */
public final class BallSprite
{
    private Timer timer;

    // position
    public static int ballX, ballY;
    private int frame = 0;
    // states
    private int state = 0;

    public static boolean hitLeft = false;
    public static boolean hitRight = false;

    /**
     * Horizontal step used after a paddle bounce that was not flagged as hitLeft or hitRight, set
     * by randomizeSpeed to a value from 0 to 9.
     */
    private int randomSpeed = 0;
    public boolean collided = false;

    final void randomizeSpeed()
    {
        Random rand = new Random();
        // nextInt(10) returns 0..9, so a speed of 0 is possible and leaves the ball still on the x
        // axis until the next reset.
        this.randomSpeed = rand.nextInt(10);
    }



    /**
     * Each instance starts its own timer thread that runs BallTask every 50 ms from 50 ms after
     * construction; building a second BallSprite adds a second timer.
     */
    public BallSprite()
    {


        // TIMER
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new BallTask(this), 50, 50);
        }
    }

    /**
     * Puts the ball back on the left paddle and clears the state, the frame, both hit flags and
     * the collision mark, then picks a new random speed.
     */
    public final void reset()
    {
        BallSprite.ballX = MainCanvas.leftPaddle.getX();
        BallSprite.ballY = MainCanvas.leftPaddle.getY();
        this.state = 0;
        this.frame = 0;
        hitLeft = false;
        hitRight = false;
        this.randomizeSpeed();

        this.collided = false;

    }

    public final void paint(final Graphics g)
    {

        MainCanvas.ball.setFrame(this.frame);
        // The ball is drawn offset from its stored point by a quarter of the paddle width and half
        // its height, so ballX and ballY track the paddle corner, not the sprite corner.
        MainCanvas.ball.setPosition((BallSprite.ballX + MainCanvas.leftPaddle.getWidth() / 4), (BallSprite.ballY + MainCanvas.leftPaddle.getHeight() / 2));

        MainCanvas.ball.paint(g);
    }

    /**
     * The right paddle is tested before the left, so if the ball touches both in one call the left
     * paddle wins: state ends as 1 and hitRight as false.
     */
    public final void checkCollisions()
    {
        if (MainCanvas.ball.collidesWith(MainCanvas.rightPaddle, true))
        {
            this.state = 2;
            this.collided = true;

            hitLeft = false;

            // Mode 1 records the bounce only in state; in any other mode the hit flag is what
            // makes updatePosition use the screen-based step.
            if (MainCanvas.gameMode != 1) {
                hitRight = true;
            }

        }

        if (MainCanvas.ball.collidesWith(MainCanvas.leftPaddle, true))
        {
            this.state = 1;
            this.collided = true;

            if (MainCanvas.gameMode != 1) {
                hitLeft = true;
            }

            hitRight = false;


        }



        // In mode 1 the ball climbs after a left hit and falls after a right hit by
        // screenHeight/53 a call, for example 6 px on a 320 px screen.
        if (MainCanvas.gameMode == 1)
        {
            if (this.state == 1) {
                BallSprite.ballY -= MainCanvas.screenHeight / 53;
            }
            else if (this.state == 2) {
                BallSprite.ballY += MainCanvas.screenHeight / 53;
            }
        } else {

            // Outside mode 1 the ball is snapped to the active side's paddle on every call, so any
            // x movement from updatePosition is replaced here.
            if (Side.activeSide == 1) {
                BallSprite.ballX = MainCanvas.leftPaddle.getX();
                BallSprite.ballY = MainCanvas.leftPaddle.getY();
            }
            else if (Side.activeSide == 2) {
                BallSprite.ballX = MainCanvas.rightPaddle.getX();
                BallSprite.ballY = MainCanvas.rightPaddle.getY();
            }
        }
    }

    /**
     * Moves the ball along x by the active side, the hit flags and Side.direction; direction 1 and
     * 0 give opposite signs, and the right side mirrors the left.
     */
    public final void updatePosition() {

        if (Side.activeSide == 1) {

            if (hitLeft)
            {
                if (Side.direction == 1)
                {
                    // After a flagged hit the step is screenWidth/60, for example 4 px on a 240 px
                    // wide screen.
                    BallSprite.ballX -= MainCanvas.screenWidth / 60;
                }
                else if (Side.direction == 0)
                {
                    BallSprite.ballX += MainCanvas.screenWidth / 60;
                }
            }
            else
            {
                if (this.state == 1) {
                    BallSprite.ballX -= randomSpeed;
                } else if (this.state == 2) {
                    if (Side.direction == 1) {
                        BallSprite.ballX += randomSpeed;
                    }
                    if (Side.direction == 0) {
                        BallSprite.ballX -= randomSpeed;
                    }
                }
            }
        }

        else if (Side.activeSide == 2) {

            if (hitRight)
            {
                if (Side.direction == 1)
                {
                    BallSprite.ballX += MainCanvas.screenWidth / 60;
                }
                else if (Side.direction == 0)
                {
                    BallSprite.ballX -= MainCanvas.screenWidth / 60;
                }
            }
            else
            {
                if (this.state == 1) {
                    if (Side.direction == 1) {
                        BallSprite.ballX -= randomSpeed;
                    }
                    if (Side.direction == 0) {
                        BallSprite.ballX += randomSpeed;
                    }
                } else if (this.state == 2) {
                        BallSprite.ballX -= randomSpeed;
                }
            }
        }

        // pick the ball frame from its distance to the vertical centre of the screen
        if (MainCanvas.gameMode != 0)
        {
            if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 7 * MainCanvas.screenHeight / 64
                && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) - 6 * MainCanvas.screenHeight / 64))
            {
                this.frame = 0;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 6 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) - 5 * MainCanvas.screenHeight / 64))
            {
                this.frame = 1;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 5 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) - 4 * MainCanvas.screenHeight / 64))
            {
                this.frame = 2;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 4 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) - 3 * MainCanvas.screenHeight / 64))
            {
                this.frame = 3;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 3 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) - 2 * MainCanvas.screenHeight / 64))
            {
                this.frame = 4;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 2 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) - 1 * MainCanvas.screenHeight / 64))
            {
                this.frame = 5;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) - 1 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2)))
            {
                this.frame = 6;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2)
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) + 1 * MainCanvas.screenHeight / 64))
            {
                this.frame = 6;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) + 1 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) + 2 * MainCanvas.screenHeight / 64))
            {
                this.frame = 5;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) + 2 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) + 3 * MainCanvas.screenHeight / 64))
            {
                this.frame = 4;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) + 3 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) + 4 * MainCanvas.screenHeight / 64))
            {
                this.frame = 3;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) + 4 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) + 5 * MainCanvas.screenHeight / 64))
            {
                this.frame = 2;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) + 5 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() < (MainCanvas.screenHeight / 2) + 6 * MainCanvas.screenHeight / 64))
            {
                this.frame = 1;
            }
            else if ((MainCanvas.ball.getY() >= (MainCanvas.screenHeight / 2) + 6 * MainCanvas.screenHeight / 64
                    && MainCanvas.ball.getY() <= (MainCanvas.screenHeight / 2) + 7 * MainCanvas.screenHeight / 64))
            {
                this.frame = 0;
            }
            else
            {
                // A ball farther than seven bands from the centre also takes frame 0.
                this.frame = 0;
            }
        }


    }
}
