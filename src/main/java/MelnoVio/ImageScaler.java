package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageScaler {

	// The close / back button drawn at the bottom right of every screen.
	public static Image closeImage;

	static {
		try {
			// If the file can't be loaded, closeImage stays null.
			closeImage = Image.createImage("/res/item/controls/close.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A w by h copy of the image, each pixel taken from the nearest source pixel, alpha kept.
	 */
	public static Image scale(Image source, int w, int h) {

		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Integer division floors each source index. For example, with a 100-wide source
				// scaled to 40, x = 39 reads column 39 * 100 / 40 = 97.
				pixels[y * w + x] = sourcePixels[(y * sourceHeight / h) * sourceWidth + x * sourceWidth / w];
			}
		}
		return Image.createRGBImage(pixels, w, h, true);
	}
}
