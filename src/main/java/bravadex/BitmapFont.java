/*
 * Draws strings from a single-row sprite sheet of equal-width glyphs, mapping each character to a
 * column by its offset from a base character.
 */
package bravadex;

import javax.microedition.lcdui.Image;

import unnamed.GraphicsContext;

public final class BitmapFont {
    private Image sheet;
    private int glyphCount;
    private char firstChar;

    public int glyphWidth;
    public int glyphHeight;

    public BitmapFont(Image image, char baseChar, int glyphCount) {
        sheet = image;
        this.glyphCount = glyphCount;
        firstChar = baseChar;
        // Integer division: a 260-pixel sheet with 26 glyphs gives 10-pixel glyphs, and any
        // remainder pixels on the right go unused.
        glyphWidth = image.getWidth() / glyphCount;
        glyphHeight = image.getHeight();
    }

    public final void drawText(GraphicsContext g, String text, int x, int y, boolean leftJustify) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = c - firstChar;
            // characters outside the sheet fall back to the first glyph
            if (index < 0 || index >= glyphCount) {
                index = 0;
            }
            if (leftJustify) {
                g.drawRegion(sheet, glyphWidth * index, 0, glyphWidth, glyphHeight, 0, x + i * glyphWidth, y, 20);
            } else {
                // Right-justified: the last character is placed at x and each earlier one a glyph
                // width further left, so "42" at x=200 with 10-pixel glyphs puts '4' at 190 and
                // '2' at 200.
                g.drawRegion(sheet, glyphWidth * index, 0, glyphWidth, glyphHeight, 0, x - (text.length() - i - 1) * glyphWidth, y, 24);
            }
        }
    }
}
