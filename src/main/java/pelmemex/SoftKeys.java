/*
 * Draws two soft-key labels in the bottom corners and turns taps on them into key codes -6 (left)
 * and -7 (right) for the current screen. The label widths and heights are cached by setLabels and
 * read by handleTouch, so they stay zero until setLabels runs.
 */
package pelmemex;

import unnamed.GraphicsContext;

public final class SoftKeys {
    
    private static String title = "";
    private static String subtitle = "";
    
    private static int titleWidth;
    private static int subtitleWidth;
    private static int titleHeight;
    private static int subtitleHeight;

    /**
     * Measures with smallFont, which the Midlet constructor sets first; call this again on every
     * label change, or the hit areas will not match the drawn text.
     */
    public static void setLabels(String title, String subTitle) {
        SoftKeys.title = title;
        SoftKeys.subtitle = subTitle;
        titleWidth = Constants.smallFont.stringWidth(SoftKeys.title);
        titleHeight = Constants.smallFont.getHeight();
        subtitleWidth = Constants.smallFont.stringWidth(SoftKeys.subtitle);
        subtitleHeight = Constants.smallFont.getHeight();
    }
    
    public static void draw(GraphicsContext g) {
        g.setFont(Constants.smallFont);
        g.setColor(0xffffff); // Mau chu = trang
        g.drawString(title, 0, Constants.screenHeight, 36); // BOTTOM | LEFT
        g.drawString(subtitle, Constants.screenWidth, Constants.screenHeight, 40); // BOTTOM | RIGHT
    }
    
    /**
     * Left is tested first, so an overlapping tap sends -6; false lets pointerPressed fall through
     * to its 3x3 grid.
     */
    public static boolean handleTouch(int x, int y) {
        //Left
        if(x < titleWidth && y > Constants.screenHeight - titleHeight) {
            ScreenNavigator.sendKey(-6);
            return true;
        }
        //Right
        if(x > Constants.screenWidth - subtitleWidth && y > Constants.screenHeight - subtitleHeight) {            
            ScreenNavigator.sendKey(-7);
            return true;
        }        
        return false;
    }
}
