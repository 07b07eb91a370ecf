package pelmemex;

import bravadex.GameState;
import bravadex.MenuText;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.DanceGame;
import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.TimedView;

/**
 * Khung nhin
 */
public final class ScreenNavigator extends Canvas implements Runnable {

    private int anchor = Graphics.HCENTER | Graphics.TOP;
    
    public String soundOnText = "Mo nhac";
    public String soundOffText = "Tat nhac";
    public String soundLabel;
    public boolean showSoundSettings = false;
    public boolean showHelp = false;    
    private String[] menuItems = {"Tiep tuc game", "Tro giup", "Cai dat", "Menu chinh"};    
    private String cursor = "-> ";
    public int selectedIndex = 0;
    private int lineHeight = 15;
    private int cursorX = (Constants.screenWidth / 2) - 40;
    /**
     * Top of the vertically centred menu block. With 4 items, a 15 px line and a 320 px screen:
     * (320 - 45) / 2 = 137.
     */
    private int menuTop = (Constants.screenHeight - lineHeight * (menuItems.length - 1)) / 2;    
    private static boolean running;
    private static TimedView currentScreen;
    private static int frameDelay = 0;
    private static GraphicsContext renderer = new GraphicsContext();
    /**
     * Guards currentScreen so that setScreen cannot swap it while paint is rendering.
     */
    private static byte[] lock = new byte[0];

    //String help
    private String introText = "Ng\u01b0\u1eddi ch\u01a1i b\u1eaft \u0111\u1ea7u m\u1ed9t tr\u00f2 ch\u01a1i m\u1edbi sau khi m\u1edf t\u1ed5ng c\u1ed9ng s\u00e1u t\u1eaft, d\u1ea7n d\u1ea7n \u0111\u1ea7y th\u00e1ch th\u1ee9c \u0111\u1ec3 ho\u00e0n th\u00e0nh tr\u00f2 ch\u01a1i \u0111\u1ec3 b\u1eaft \u0111\u1ea7u m\u1ed9t s\u1ef1 nghi\u1ec7p r\u1ef1c r\u1ee1 trong khi\u00eau v\u0169.";
    private String howToText = "B\u1ea5m tr\u00ean b\u00e0n ph\u00edm \"*\" key \"0\" ph\u00edm \"#\" ch\u00eca kh\u00f3a d\u1eabn \u0111\u1ebfn vi\u1ec7c s\u1eed d\u1ee5ng c\u00e1c \u0111\u1ea1o c\u1ee5. L\u00ean v\u00e0 xu\u1ed1ng m\u0169i t\u00ean tr\u00e1i v\u00e0 b\u00ean ph\u1ea3i t\u01b0\u01a1ng \u1ee9ng v\u1edbi b\u1ed1n ph\u00edm m\u0169i t\u00ean v\u1edbi c\u00e1c ph\u00edm 2,8,4,6.";
    private String rulesText = "Khi c\u00e1c m\u0169i t\u00ean \u0111\u1ebfn trung t\u00e2m c\u1ee7a c\u00e1c v\u1ecb tr\u00ed cho m\u00e0n h\u00ecnh theo h\u01b0\u1edbng m\u0169i t\u00ean \u0111\u1ec3 b\u1ea5m n\u00fat t\u01b0\u01a1ng \u1ee9ng v\u1edbi s\u1ed1 \u0111i\u1ec3m \u0111\u1ea1t \u0111\u01b0\u1ee3c k\u1ebft qu\u1ea3 ch\u00ednh x\u00e1c.";
    private String[] helpLines;
    public int helpPage = 1;
    
    /**
     * 
     * @param currentScreen Hien thi man hinh
     */
    public ScreenNavigator(TimedView currentScreen) {
        // The static screen is replaced here without hiding the previous one.
        ScreenNavigator.currentScreen = currentScreen;
        ScreenNavigator.currentScreen.show();
    }
    /*
     * Vong lap ve lai man hinh
     */
    public final void run() {
        // Repaints every frameDelay ms, and paint sets that value from the current screen. The
        // first sleep is 0.
        while (running) {
            this.repaint();
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
            }
        }
    }
    
    public final void startLoop() {
        running = true;
        // Every call starts another thread. The shared static flag stops all of them together.
        Thread t = new Thread(this);
        t.start();
    }
    
    /** Dung vong lap ve
     *
     */
    public static void stop() {
        // The loop thread exits after its current sleep. Paint then draws the pause menu instead
        // of the screen.
        running = false;
    }

    /**
     *  Kiem tra xem tro choi co dang chay khong
     *  @return true if event loop is running
     */
    public static boolean isRunning() {
        return running;
    }

    /** Gui cho man hinh hien tai mot phim an
     *
     */
    public static void sendKey(int key) {
        currentScreen.onKeyPressed(key);
    }

    /** Thay doi man hinh hien tai
     */
    public static void setScreen(final TimedView newCurrentScreen) {
        synchronized (lock) {
            // The old screen is hidden before the new one is shown, all under the lock, so paint
            // never renders a hidden screen. currentScreen must be non-null here.
            currentScreen.hide();
            currentScreen = null;
            System.gc();
            currentScreen = newCurrentScreen;
            currentScreen.show();
        }
    }
    /* 
     * Xu ly su kien phim an
     */
    protected final void keyPressed(int keyCode) {
        currentScreen.onKeyPressed(keyCode);
    }
    /* 
     * Xu ly su kien nha phim
     */
    protected final void keyReleased(int keyCode) {
        currentScreen.onKeyReleased(keyCode);
    }
    /* 
     * Xu ly su kien bam pointer tren touchscreen
     */
    protected final void pointerPressed(int x, int y) {
        // The screen always gets the raw touch. A hit on a soft-key label skips the grid mapping.
        currentScreen.onPointerPressed(x, y);
        if (SoftKeys.handleTouch(x, y)) {
            return;
        }

        // Chia man hinh thanh luoi 3x3 de di chuyen
        int ow = GameState.screenWidth / 3;
        // With a 240x320 screen, ow=80 and oh=106. A tap at (120,300) is in the middle column
        // below 212, so it maps to DOWN.
        int oh = GameState.screenHeight / 3;
        if (y > oh * 2 && x < ow) {
            // -6 and -7 are the same codes SoftKeys sends for its left and right labels.
            currentScreen.onKeyPressed(-6);
        } else if (y > oh * 2 && x > ow * 2) {
            currentScreen.onKeyPressed(-7);
        } else if (x < ow) {
            currentScreen.onKeyPressed(this.getKeyCode(Canvas.LEFT));
        } else if (x > ow << 1) {
            currentScreen.onKeyPressed(this.getKeyCode(Canvas.RIGHT));
        } else if (y > oh << 1) {
            currentScreen.onKeyPressed(this.getKeyCode(Canvas.DOWN));
        } else if (y < oh) {
            currentScreen.onKeyPressed(this.getKeyCode(Canvas.UP));
        } else if (x > ow && x < ow * 2 && y > oh && y < oh * 2) {
            currentScreen.onKeyPressed(-5);
        }
    }
    
    protected final void pointerReleased(int x, int y) {
        currentScreen.onPointerReleased(x, y);
    }
    
    protected final void paint(Graphics g) {
        //Hien thi man hinh
        if (running) {
            synchronized (lock) {
                renderer.setGraphics(g);
                if (currentScreen != null) {
                    //Tao su tre trong ham ve
                    frameDelay = currentScreen.getFrameDelay();
                    currentScreen.render(renderer);
                } else {
                    // Khong co man hinh: dung do tre mac dinh
                    frameDelay = 30;
                }
                //Ve ban phim cho cac lenh chuc nang mem
                SoftKeys.draw(renderer);
            }
        } else {

            //Menu Pause

            if (currentScreen instanceof DanceGame) {
                // This runs on every paint while the loop is stopped. The STARTED check keeps the
                // media time from being overwritten once the player has stopped.
                currentScreen.pause();
                try {
                    if (DanceGame.player != null
                            && DanceGame.player.getState() == Player.STARTED) {
                        // The position is saved before stopping so that playback can resume from
                        // it.
                        DanceGame.mediaTime = DanceGame.player.getMediaTime();
                        DanceGame.player.stop();
                    }
                } catch (MediaException e) {
                    e.printStackTrace();
                }

            }
            //Ve menu tam dung
            try {                
                // The pause menu draws straight onto g, without the renderer or the soft-key
                // labels.
                g.setFont(Constants.smallFont);
                // Thiet lap mau dang duoc su dung
                g.setColor(0x000000); // Chon mau vung = den
                g.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight); // Ve vung noi dung                
                g.setColor(0xffffff); // Chon mau chu = trang
                for (int i = 0; i < menuItems.length; i++) {
                    // Item i sits at menuTop + lineHeight * i, for example 137, 152, 167, 182.
                    g.drawString(menuItems[i], Constants.screenWidth / 2, (Constants.screenHeight - lineHeight * (menuItems.length - 1)) / 2 + lineHeight * i, anchor);
                }
                // selectedIndex is expected to be 0..menuItems.length-1 so the cursor lines up
                // with an item.
                g.drawString(cursor, cursorX, menuTop + selectedIndex * lineHeight, anchor);
                // Hien thi chu lenh chuc nang mem ben trai man hinh
                g.drawString(MenuText.okLabel, 0, Constants.screenHeight,
                        Graphics.BOTTOM | Graphics.LEFT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // These overlays repaint the whole screen over the pause menu. Help is drawn last, so
            // it covers sound settings if both are set.
            if (showSoundSettings) {
                //Ve man hinh cai dat am thanh
                {
                    //Am thanh nen
                    try {
                        // A soundMode other than 0 or 1 keeps the previous label.
                        if (DanceMenu.soundMode == 1) {
                            soundLabel = soundOnText;
                        } else if (DanceMenu.soundMode == 0) {
                            soundLabel = soundOffText;
                        }
                        g.setFont(Constants.smallFont);
                        // Thiet lap mau dang duoc su dung
                        g.setColor(0x000000); // Chon mau vung = den
                        g.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight); // Ve vung noi dung
                        // Cac dong tieu de
                        g.setColor(0xffffff); // Chon mau chu = trang
                        g.drawString(soundLabel, Constants.screenWidth / 2, Constants.screenHeight / 2, anchor);
                        // Hien thi chu lenh chuc nang mem ben trai man hinh
                        g.drawString("Thay doi", 0, Constants.screenHeight,
                                Graphics.BOTTOM | Graphics.LEFT);
                        // Hien thi chu lenh chuc nang mem ben phai man hinh
                        g.drawString(MenuText.loadingLongMessage, Constants.screenWidth, Constants.screenHeight,
                                Graphics.BOTTOM | Graphics.RIGHT);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            if (showHelp) {

                //Ve huong dan (help)
                {
                    try {
                        g.setFont(Constants.smallFont);
                        // Thiet lap mau dang duoc su dung
                        g.setColor(0x000000); // Chon mau vung = den
                        g.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight); // Ve vung noi dung
                        // Cac dong tieu de
                        g.setColor(0xffffff); // Chon mau chu = trang

                        // If helpPage is outside 1..3, the previous helpLines are kept. If none
                        // exist yet, the loop below throws and the catch skips the rest.
                        switch (helpPage) {
                            case 1:
                                // The text is rewrapped on every paint with a 20 px margin, which
                                // gives 220 px at the default width.
                                helpLines = Constants.wrapText(introText, Constants.screenWidth - 20);
                                g.drawString("<Gioi thieu game>", Constants.screenWidth / 2, 5, anchor);
                                break;
                            case 2:
                                helpLines = Constants.wrapText(howToText, Constants.screenWidth - 20);
                                g.drawString("<Làm thế nào>", Constants.screenWidth / 2, 5, anchor);
                                break;
                            case 3:
                                helpLines = Constants.wrapText(rulesText, Constants.screenWidth - 20);
                                g.drawString("<Noi quy game>", Constants.screenWidth / 2, 5, anchor);
                                break;
                        }

                        // Hien thi noi dung cua mot page HELP
                        for (int i = 0; i < helpLines.length; i++) {
                            // The block is centred vertically: with n lines, line i is at (320 -
                            // 15(n-1)) / 2 + 15i.
                            g.drawString(helpLines[i], 2, (Constants.screenHeight - lineHeight * (helpLines.length - 1)) / 2 + lineHeight * i, Graphics.TOP | Graphics.LEFT);
                        }

                        //Hien thi page number
                        g.drawString(helpPage + "", Constants.screenWidth / 2 - 5, Constants.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
                        // The total "/3" is drawn in yellow, beside the white page number.
                        g.setColor(0xFFFF00);
                        g.drawString("/3", Constants.screenWidth / 2 + 4, Constants.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);

                        // Hien thi chu lenh chuc nang mem ben phai man hinh
                        g.setColor(0xffffff);
                        g.drawString(MenuText.loadingLongMessage, Constants.screenWidth, Constants.screenHeight,
                                Graphics.BOTTOM | Graphics.RIGHT);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
    /* Tam dung game va nhac khi canvas bi an */
    public final void hideNotify() {
        // This only acts for the game screen when useFileMusic is false. Stopping the loop makes
        // paint show the pause menu.
        if (!DanceGame.useFileMusic
                && currentScreen instanceof DanceGame) {
            ScreenNavigator.stop();
            currentScreen.pause();
            try {
                if (DanceGame.player != null
                        && DanceGame.player.getState() == Player.STARTED) {
                    DanceGame.mediaTime = DanceGame.player.getMediaTime();
                    DanceGame.player.stop();
                }
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showNotify() {
        // This does not restart the repaint loop, so a paused game stays on the pause menu.
        DanceGame.useFileMusic = false;
    }
    /* 
     * Ve lai cac screen
     */
    public final void refresh() {
        // While the loop is stopped, the pause screens update only through calls like this.
        this.repaint();        
    }
}
