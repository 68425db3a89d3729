/*
 * Draws strings with bitmap font sheets scaled to the screen. The constructor scales three sheets
 * so each splits into a 26 by 4 grid and wraps each in a Sprite whose frames are the cells.
 * drawText maps each character to a frame by its position in glyphChars and paints the glyphs one
 * cell apart. It calls setOrigin first, which leaves the start point in originX and originY for
 * the loop to read.
 */
package unnamed;

import MelnoVio.ImageScaler;
import MelnoVio.Settings;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteFont {
private int verticalCells = 4;

private int altCellWidth = 6;

private Sprite fontSprite1;

private Sprite fontSprite2;
public static Image fontImage1;
private static Image fontImage2;
private static Image fontImage3;
// characters in the frame order of the font sheets
private String glyphChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
public int cellHeight = 8;
private int altCellHeight = 8;
private int originX;
private int originY;
private int horizontalCells = 26;
private int cellWidth = 6;
private Sprite fontSprite3;
public SpriteFont() {
try {
// Sizing follows the shorter screen side.
int sw=0;
if(Settings.screenWidth<Settings.screenHeight){
sw=Settings.screenWidth;
} else{
sw=Settings.screenHeight;
}
// Small cells are a tenth of that side divided by 3: for a 240 px side, 8 px, giving a 208 by 32
// sheet.
int wd=(int)(((sw*0.1)/3)*(horizontalCells));
int ht=(int)(((sw*0.1)/3)*(verticalCells));
// Cutting to a multiple of the grid lets the sheet split into whole frames, which the Sprite
// constructor requires.
if(wd%horizontalCells!=0) wd = wd - (wd%horizontalCells);
if(ht%verticalCells!=0) ht = ht - (ht%verticalCells);
fontImage1 =  ImageScaler.scale(Image.createImage("/res/fonts/Text.png"),wd, ht);
// Larger cells are half a tenth plus 3 px: for 240 px, 15 px and a 390 by 60 sheet shared by Text1
// and Text2.
wd = (int)((((sw*0.1)/2)+3)*(horizontalCells));
ht=(int)((((sw*0.1)/2)+3)*(verticalCells));
if(wd%horizontalCells!=0) wd = wd - (wd%horizontalCells);
if(ht%verticalCells!=0) ht = ht - (ht%verticalCells);
fontImage2 = ImageScaler.scale(Image.createImage("/res/fonts/Text1.png"),wd ,ht );
fontImage3 = ImageScaler.scale(Image.createImage("/res/fonts/Text2.png"), wd,ht );
}catch (Exception e) {
e.printStackTrace();
}
// Cell sizes are measured from the images ImageScaler returned, not taken from the computed
// values.
cellWidth = fontImage1.getWidth() / horizontalCells;
cellHeight = fontImage1.getHeight() / verticalCells;
fontSprite1 = new Sprite(fontImage1, cellWidth, cellHeight);
altCellWidth = fontImage2.getWidth() / horizontalCells;
altCellHeight = fontImage2.getHeight() / verticalCells;
fontSprite2 = new Sprite(fontImage2, altCellWidth, altCellHeight);
fontSprite3 = new Sprite(fontImage3, altCellWidth, altCellHeight);
}
/**
 * fontType 1 uses the small sheet, 2 and 3 the larger ones; any other value draws nothing. The
 * anchor, verticalAnchor and easing arguments are ignored.
 */
public final void drawText(Graphics g, String text, int x, int y, int anchor, int verticalAnchor, int easing,
                          int fontType) {
// text is always centred horizontally and anchored at the top
if(fontType == 1)
setOrigin(text.length(), x, y, 5, 1, cellWidth, cellHeight);
else
setOrigin(text.length(), x, y, 5, 1, altCellWidth, altCellHeight);
// The transform is always TRANS_NONE here, so only the unrotated branch runs; the rotated branches step
// glyphs downward.
int tr = Sprite.TRANS_NONE;
if (fontType == 1) {
for (int i = 0; i < text.length(); i++) {
// indexOf takes the first match, so for a character listed twice the later frame is never used; an
// unlisted character gives -1, which Sprite.setFrame rejects with IndexOutOfBoundsException.
int frame = glyphChars.indexOf(text.charAt(i));
if (tr == Sprite.TRANS_NONE) {
// The default reference pixel is the sprite's top-left, so glyph i starts i cells right of
// originX: "12" in 8 px cells centred on x 100 draws at 92 and 100.
fontSprite1.setRefPixelPosition(originX + (i * cellWidth), originY);
} else if (tr == Sprite.TRANS_ROT90) {
fontSprite1.setRefPixelPosition(originX, originY + (i * cellWidth));
} else if (tr == Sprite.TRANS_ROT270) {
fontSprite1.setRefPixelPosition(originX, originY + ((text.length() - i) * cellWidth));
}
fontSprite1.setFrame(frame);
fontSprite1.setTransform(tr);
fontSprite1.paint(g);
}
} else if (fontType == 2) {
for (int i = 0; i < text.length(); i++) {
int frame = glyphChars.indexOf(text.charAt(i));
if (tr == Sprite.TRANS_NONE) {
fontSprite2.setRefPixelPosition(originX + (i * altCellWidth), originY);
} else if (tr == Sprite.TRANS_ROT90) {
fontSprite2.setRefPixelPosition(originX, originY + (i * altCellWidth));
} else if (tr == Sprite.TRANS_ROT270) {
fontSprite2.setRefPixelPosition(originX, originY + ((text.length() - i) * altCellWidth));
}
fontSprite2.setFrame(frame);
fontSprite2.setTransform(tr);
fontSprite2.paint(g);
}
} else if (fontType == 3) {
for (int i = 0; i < text.length(); i++) {
int frame = glyphChars.indexOf(text.charAt(i));
if (tr == Sprite.TRANS_NONE) {
fontSprite3.setRefPixelPosition(originX + (i * altCellWidth), originY);
} else if (tr == Sprite.TRANS_ROT90) {
fontSprite3.setRefPixelPosition(originX, originY + (i * altCellWidth));
} else if (tr == Sprite.TRANS_ROT270) {
fontSprite3.setRefPixelPosition(originX, originY + ((text.length() - i) * altCellWidth));
}
fontSprite3.setFrame(frame);
fontSprite3.setTransform(tr);
fontSprite3.paint(g);
}
}
}
/**
 * An anchor value not listed leaves that coordinate from the previous call.
 */
private void setOrigin(int length, int x, int y, int anchor, int verticalAnchor, int cellWidth, int cellHeight) {
// vertical anchor: 1 top, 2 bottom, 6 centre
if (verticalAnchor == 1) {
originY = y;
} else if (verticalAnchor == 2) {
originY = y + cellHeight;
} else if (verticalAnchor == 6) {
originY = y + (cellHeight / 2);
}
// horizontal anchor: 3 left, 4 right, 5 centre
if (anchor == 3) {
originX = x;
} else if (anchor == 4) {
originX = x - (length * cellWidth);
} else if (anchor == 5) {
// 5 glyphs of 15 px centred at x 120 start at 120 - 75/2 = 83, the division dropping the half
// pixel.
originX = x - ((length * cellWidth) / 2);
}
}
}
