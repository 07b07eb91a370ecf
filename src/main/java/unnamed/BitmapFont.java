package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {
	Image image;      // bitmap font data
	int[] charX; // charpixel coordinate x array
	int charWidth; // single char width
	int imageHeight; // font bitmap image height
	private int charCount; // total number of char in image

	public BitmapFont(String path, int size) {
		try {
			initGlyphs(Image.createImage(path), size);
		} catch (IOException e) {
			System.out.println(new StringBuffer("Load BitmapFont ").append(path).append("Failed.").toString());
		}
	}

	/**
	 * Glyphs are equal-width columns side by side; a 200-pixel-wide image with 10 glyphs gives
	 * width 20, and glyph 3 starts at x 60.
	 */
	private void initGlyphs(Image i, int count) {
		image = i;
		charCount = count;
		charX = new int[charCount];
		charWidth = image.getWidth() / charCount;
		imageHeight = image.getHeight();
		for (int j = 0; j < charCount; j++)
			charX[j] = j * charWidth;
	}
}
