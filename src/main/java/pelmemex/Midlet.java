package pelmemex;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 *  Khung chuong trinh
 */
public class Midlet extends MIDlet {
    
    public static Midlet app;
    
    public static ScreenNavigator gameCanvas;

    public Midlet() {
        super();
        app = this;
        // The fonts are set here because the constructor runs before startApp. SoftKeys and the
        // pause menu read Constants.smallFont.
        Constants.smallFont = Font.getFont(0, 0, Font.SIZE_SMALL);
        Constants.mediumFont = Font.getFont(0, 0, Font.SIZE_MEDIUM);
    }

    /**
     * Khoi dong vong lap ve va hien thi man hinh game
     */
    public void startApp() {
        // gameCanvas must already be assigned, since this class never sets it.
        gameCanvas.setFullScreenMode(true);
        gameCanvas.startLoop();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    /**
     *  Khong anh huong
     */
    public void pauseApp() {
    }

    /**
     *  Khong anh huong
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * Thoat khoi ung dung
     */
    public static void quit() {
        app.destroyApp(true);
        app.notifyDestroyed();
        // After this, showScreen and showGame have no MIDlet to use.
        app = null;
    }

    /**
     * Hien thi man hinh
     */
    public static void showScreen(Displayable screen) {
        Display.getDisplay(app).setCurrent(screen);
    }

    public static void showGame() {
        Display.getDisplay(app).setCurrent(gameCanvas);
    }
}
