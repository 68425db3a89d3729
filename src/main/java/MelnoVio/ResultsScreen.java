package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ResultsScreen {

	private MainCanvas game;
	// Canvas screen size.
	
		int screenHeight = Settings.screenHeight;
	private int screenWidth = Settings.screenWidth;
	
	private int lineIndex;
	private int textY;
	private String disclaimer = "The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] lines;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,  Font.SIZE_SMALL);

	public ResultsScreen(MainCanvas game) {
	
		this.game = game;
	}
	
	/**
	 * The text is rewrapped on every draw, 50 pixels narrower than the screen.
	 */
	final void draw(Graphics g) {

		g.setColor(255, 255, 255);
		// Prepare disclaimer display.

		this.lines = wrap(this.disclaimer, this.font, this.screenWidth - 50);
		// Display disclaimer.
		this.textY = 55 - MainCanvas.adOffset;
		this.lineIndex = 0;
		g.setFont(this.font);
		while (this.lineIndex < this.lines.length) {
		
			g.drawString(this.lines[this.lineIndex], 2, this.textY, 0);
			this.textY += this.font.getHeight();
			this.lineIndex++;
		}
		if (ApplicationMidlet.isAdOn)
			try {
			
				if (MainCanvas.topAdImage != null) {
				
					g.setColor(246, 234, 46);
					g.fillRect(0, 50 - MainCanvas.adOffset, this.screenWidth, 2);
				}
				if (MainCanvas.bottomAdImage != null) {
				
					g.setColor(246, 234, 46);
					g.fillRect(
							0,
							this.screenHeight - 50 - 2
									+ MainCanvas.adOffset, this.screenWidth, 2);
				}
			
			
				
			} catch (Exception ex) {
			}
		g.drawImage(
				ImageScaler.closeImage,
				this.screenWidth - ImageScaler.closeImage.getWidth(), this.screenHeight - ImageScaler.closeImage.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		
		}

	protected final void handleKey(int keyCode) {
	
		switch (keyCode) {
		
		case -2:
			//down
			break;
		case -1:
			//up
			break;
		case -5:
			//fire
			this.game.confirm();
			break;
		case -7:
			//back
			MainCanvas.screenState = MainCanvas.STATE_MODE;
			break;
		case -6:
			//help
			
			break;
		}
	}

	/**
	 * The bottom band is tested in two parts so that its corner under the close button is not
	 * treated as an ad.
	 */
	protected final void handleTouch(int x, int y) {
		
		// Bottom ad panel
		if (x > 0 && x < this.screenWidth && y > this.screenHeight - 50
				&&  y < this.screenHeight - ImageScaler.closeImage.getHeight()
			   || x > 0 && x < this.screenWidth - ImageScaler.closeImage.getWidth()
				&&  y > this.screenHeight - 50 && y < this.screenHeight) {
			this.handleKey(-5);

			// Top ad panel
		} else if (x > 0 && x < this.screenWidth && y > 0 && y < 50) {
			this.handleKey(-5);
			// Close button
		}else if (x > this.screenWidth - ImageScaler.closeImage.getWidth()
				&& y > this.screenHeight - ImageScaler.closeImage.getHeight()) {
			
			MainCanvas.screenState = MainCanvas.STATE_MODE;
		}
	}
	 /**
     * This breaks down the supplied text into separate lines, given the font
     * with which it is drawn, as well as the width it needs to fit into.
     * The longer string is broken down by spaces; a word followed by " !"
     * ends its line.
     */
    public static String[] wrap(String s, Font font, int width) {
        //Variable declarations
      
    	String nextword = "";
    	String lineBreak = "!";
   
        Vector v = new Vector();
        StringBuffer currentLine = new StringBuffer();
        int start = 0;
        int space = s.indexOf(' ');
        // Without any space the whole string is a single word.
        if (space == -1) {
            space = s.length();
        }
        //Initialize critical width variables to 0
        int currentWidth = 0;

        //Find amount of width taken up by a space character
        int spaceWidth = font.stringWidth(" ");
        // space always points at the end of the current word; the last word ends at s.length(),
        // which stops the loop.
        while (space != -1) {
            //Select a word from the string
            String word = s.substring(start, space);

            // nextword holds one character after the space, so a word followed by " !" ends its
            // line; near the end of the string it is empty.
            if (space < s.length()-3) {
            nextword = s.substring(space+1, space+2);
} else {
            nextword = "";
}
            int wordWidth = font.stringWidth(word);

            currentWidth += wordWidth;
            if (currentLine.length() > 0) {
                currentWidth += spaceWidth;
            }

            //If the currentWidth is to big, add a new line
            if ((currentLine.length() > 0 && currentWidth > width)|| lineBreak.equalsIgnoreCase(nextword)) {
            	// Before a "!" the word closes the current line itself instead of opening the next
            	// one.
            	if (lineBreak.equalsIgnoreCase(nextword)) {
                if (currentLine.length() > 0) {
                    currentLine.append(' ');
                }
currentLine.append(word);
}
                v.addElement(currentLine.toString());
              

                currentLine.setLength(0);
                if (!lineBreak.equalsIgnoreCase(nextword))
currentLine.append(word);

               
                // The new line starts with this word's width; after a "!" break the line is empty.
                currentWidth = lineBreak.equalsIgnoreCase(nextword) ? 0 : wordWidth;
            } else {
            	

                if (currentLine.length() > 0) {
                    currentLine.append(' ');
                }

                currentLine.append(word);
            }

            //Stop if this is the last word
            if (space == s.length()) {
                break;
            }

            //Find the next word
			if (lineBreak.equalsIgnoreCase(nextword)) {
			
				// Skipping two characters leaves out the "!" marker, so it is never drawn.
				start = space + 2;
			} else {
			
				start = space + 1;
			}

			space = s.indexOf(' ', start);
            if (space == -1) {
                space = s.length();
            }
        }

        //If there is still data in currentLine, add it.
        if (currentLine.length() > 0) {
            v.addElement(currentLine.toString());
        }

        //Copy the Vector to a string
        String[] wrappedString = new String[v.size()];
        v.copyInto(wrappedString);

        return wrappedString;

    }
}
