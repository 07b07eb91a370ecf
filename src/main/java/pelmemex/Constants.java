package pelmemex;

import bravadex.MenuText;

import javax.microedition.lcdui.Font;

/**
 *  Cung cap cac ham tra cuu nhung cong cu va hang so toan cuc
 */
public final class Constants {

    //Do rong chu
    private static Font measureFont = Font.getFont(0, 0, Font.SIZE_SMALL);
    // Font
    public static Font smallFont;
    public static Font mediumFont;
    public static int textColor = 0xffffff;
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    /**
     * Duoi file phuong tien.
     */
    public static final String[] mediaExtensions;

    private static final String[] prefixes = {"file:///", "file:///"};

    private static final String[] prefixDirectories = {"predefgallery/predefmusic/", ""};
    private static final String[] titles = {MenuText.musicLabel, ""};

    static {
        Font.getFont(0, 0, 0);

        mediaExtensions = new String[]{".mp3", ".mp4", ".aac", ".amr", ".mid", ".wma"};// phan mo rong (duoi)
    }

    /**
     * Tach chuoi thanh cac chuoi con phu hop voi chieu rong man hinh
     */
    public static final String[] wrapText(String text, int screenWidth) {
        String[] wraps = null;
        try {
            // Each character ends at most one line, so the lines never outnumber the characters
            // plus one.
            String[] reserve = new String[text.length() + 1];
            int lineCount = 0;
            char[] chars = text.toCharArray();
            char[] lineBuffer = new char[chars.length];
            int currIndex = 0;
            for (int i = 0; i < chars.length; i++) {
                // A newline always breaks. Otherwise a break comes when the next character would
                // pass screenWidth. A screenWidth of -1 turns off width wrapping.
                if (chars[i] == '\n'
                        || (screenWidth != -1
                        && measureFont.stringWidth(new String(lineBuffer, 0, currIndex)) + measureFont.charWidth(chars[i]) > screenWidth)) {
                    reserve[lineCount] = new String(lineBuffer, 0, currIndex);
                    currIndex = 0;
                    lineCount++;
                    if (chars[i] == '\n') {
                        // Bo qua ky tu xuong dong
                        continue;
                    }
                }
                lineBuffer[currIndex++] = chars[i];
            }
            // The leftover text becomes the last line, unless it is a lone '.'. Empty text gives
            // an empty array.
            if (currIndex > 0 && (currIndex > 1 || lineBuffer[0] != '.')) {
                reserve[lineCount] = new String(lineBuffer, 0, currIndex);
                lineCount++;
            }
            wraps = new String[lineCount];
            System.arraycopy(reserve, 0, wraps, 0, lineCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On any exception, such as null text, wraps stays null and null is returned.
        System.gc();
        return wraps;
    }
}
