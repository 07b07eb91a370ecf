/*
 * Story screen shown before a level. It picks a title and one of six passages by
 * GameState.currentLevel, wraps the passage to the screen width on every frame and draws it over
 * the background. Until key -6 is pressed it shows the OK and long loading labels. That key marks
 * the screen finished, after which a loading message appears and DanceMenu.startGame runs on a
 * frame where the tick counter is at 50. Key -7 before that returns to DanceMenu, and
 * getFrameDelay both advances the counter and sets the frame period.
 */
package bravadex;

import javax.microedition.lcdui.Image;

import pelmemex.Constants;
import pelmemex.ScreenNavigator;

import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.TimedView;

public final class IntroScreen extends TimedView {
    /**
     * Passage for level index 0; text2 to text6 follow for indexes 1 to 5.
     */
    private String introText = "Dancing l\u00e0 cu\u1ed9c s\u1ed1ng c\u1ee7a t\u00f4i, m\u1ed9t gi\u1ea5c m\u01a1 t\u00f4i \u0111\u00e3 \u0111\u01b0\u1ee3c l\u00e0m vi\u1ec7c v\u1edbi, nh\u01b0ng ch\u01b0a bao gi\u1edd g\u1eb7p m\u1ed9t c\u01a1 h\u1ed9i t\u1ed1t, t\u00f4i kh\u00f4ng th\u1ec3 ho\u00e0n to\u00e0n t\u00e0i n\u0103ng cho th\u1ea5y, ch\u1ec9 trong kh\u00f3a h\u1ecdc n\u00e0y m\u1ed9t m\u00ecnh khi\u00eau v\u0169.";
    private String text2 = "T\u00f4i m\u00faa \u0111\u1ec3 chinh ph\u1ee5c kh\u00f3a h\u1ecdc n\u00e0y, \u1edf \u0111\u00e2y t\u00f4i l\u00e0 si\u00eau sao, nh\u01b0ng n\u00f3 kh\u00f4ng ph\u1ea3i l\u00e0 \u0111\u1ee7! M\u1ed9t s\u1ed1 c\u00f4ng ty m\u00f4i gi\u1edbi \u0111\u00e3 \u0111\u1ebfn th\u1ecb tr\u1ea5n, t\u00f4i mu\u1ed1n n\u1eafm b\u1eaft c\u01a1 h\u1ed9i n\u00e0y!";
    private String text3 = "\u0110\u00e3 \u0111\u01b0\u1ee3c c\u00e1c nh\u00e0 m\u00f4i gi\u1edbi c\u1ee7a m\u00ecnh, t\u00f4i \u0111\u00e3 c\u00f3 c\u01a1 h\u1ed9i tham gia v\u00e0o m\u1ed9t cu\u1ed9c c\u1ea1nh tranh b\u00e3i bi\u1ec3n, t\u00f4i \u0111\u00e3 \u0111\u1ec3 cho m\u1ecdi ng\u01b0\u1eddi th\u1ea5y s\u1ee9c m\u1ea1nh c\u1ee7a t\u00f4i, \u0111\u1ec3 gi\u1ebft v\u1edbi t\u00f4i t\u1ef1 thi\u1ebft k\u1ebf dance!";
    private String text4 = "T\u00f4i nh\u1ea3y t\u1eeb t\u00f2a \u00e1n \u0111\u00e3 \u0111\u1ebfn b\u00e3i bi\u1ec3n, \u0111\u1ebfn m\u1ed9t \u0111\u1ea5u tr\u01b0\u1eddng r\u1ed9ng l\u1edbn h\u01a1n, nh\u01b0ng n\u00f3 l\u00e0 kh\u00f4ng \u0111\u1ee7, t\u00f4i mu\u1ed1n m\u1ecdi ng\u01b0\u1eddi \u0111\u1ec3 nh\u00ecn th\u1ea5y dance c\u1ee7a t\u00f4i, t\u00f4i c\u0169ng mu\u1ed1n m\u1ed9t b\u1ea7u tr\u1eddi r\u1ed9ng l\u1edbn h\u01a1n!";
    private String text5 = "T\u00f4i \u0111\u00e3 l\u00e0 m\u1ed9t c\u00f4ng ty l\u1edbn c\u1ee7a c\u00e1c v\u0169 c\u00f4ng \u0111\u00e3 \u0111\u0103ng k\u00fd, v\u00e0 cu\u1ed1i c\u00f9ng t\u00f4i \u0111\u00e3 c\u00f3 c\u01a1 h\u1ed9i tr\u00ean s\u00e2n kh\u1ea5u l\u1edbn, nh\u01b0ng l\u1edbn \u0111\u1ea7u ti\u00ean tr\u00ecnh di\u1ec5n quy m\u00f4, do \u0111\u00f3, th\u1ea7n kinh ... ...";
    private String text6 = "Si\u00eau sao, \u0111\u00e2y l\u00e0 giai \u0111o\u1ea1n t\u00f4i mu\u1ed1n \u0110\u00e2y l\u00e0 nh\u1eefng g\u00ec t\u00f4i mu\u1ed1n b\u1ea7u tr\u1eddi! T\u00f4i s\u1ebd gi\u1ebft \u0111\u1ec3 xem m\u00faa cu\u1ed1i c\u00f9ng! Ng\u01b0\u1eddi tr\u00ean th\u1ebf gi\u1edbi, obediently nh\u00ecn t\u00f4i thanh nh\u1ea3y m\u00faa!";
    private String title;
    /**
     * Set by key -6 and never cleared, so the screen only moves from reading to starting the game.
     */
    private boolean finished;
    /**
     * Counts 0 to 50 via getFrameDelay, wrapping to 0, and keeps counting while the text is still
     * being read.
     */
    private int scrollTick;
    private String[] lines;
    private Image background;
    private int textX;
    private int textY;
    private int lineSpacing;

    public IntroScreen() {
        try {
            background = Image.createImage("/LangSelect.jpg");
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // Levels are zero-based, so currentLevel 0 gives case 1; a level outside 0 to 5 leaves
        // title null.
        switch (GameState.currentLevel+1) {
            case 1:
                title = MenuText.hintLine1;
                break;
            case 2:
                title = MenuText.hintLine2;
                break;
            case 3:
                title = MenuText.hintLine3;
                break;
            case 4:
                title = MenuText.hintLine4;
                break;
            case 5:
                title = MenuText.hintLine5;
                break;
            case 6:
                title = MenuText.hintLine6;
                break;
        }

        // The text column starts at x=10, y=80, with one line per 20 pixels, so the fourth wrapped
        // line (index 3) sits at y=140.
        textX = 10;
        textY = 80;
        lineSpacing = 20;
    }

    public final void render(GraphicsContext g) {
        try {
            g.drawImage(background, 0, 0, 20);
            g.setColor(0xffffff);
            // The title is drawn twice, one pixel apart, for a bolder look.
            g.drawString(title, 35, 30, 20);
            g.drawString(title, 36, 31, 20);

            g.setColor(Constants.textColor);
            switch (GameState.currentLevel+1) {
                case 1:
                    // Wrapping uses the screen width less 40 and is recomputed every frame; lines
                    // keeps only the latest result.
                    lines = Constants.wrapText(introText, Constants.screenWidth-40);
                    for (int i = 0; i < lines.length; i++) {
                        g.drawString(lines[i], textX, textY + lineSpacing * i, 20);
                    }
                    break;
                case 2:
                    lines = Constants.wrapText(text2, Constants.screenWidth-40);
                    for (int i = 0; i < lines.length; i++) {
                        g.drawString(lines[i], textX, textY + lineSpacing * i, 20);
                    }
                    break;
                case 3:
                    lines = Constants.wrapText(text3, Constants.screenWidth-40);
                    for (int i = 0; i < lines.length; i++) {
                        g.drawString(lines[i], textX, textY + lineSpacing * i, 20);
                    }
                    break;
                case 4:
                    lines = Constants.wrapText(text4, Constants.screenWidth-40);
                    for (int i = 0; i < lines.length; i++) {
                        g.drawString(lines[i], textX, textY + lineSpacing * i, 20);
                    }
                    break;
                case 5:
                    lines = Constants.wrapText(text5, Constants.screenWidth-40);
                    for (int i = 0; i < lines.length; i++) {
                        g.drawString(lines[i], textX, textY + lineSpacing * i, 20);
                    }
                    break;
                case 6:
                    lines = Constants.wrapText(text6, Constants.screenWidth-40);
                    for (int i = 0; i < lines.length; i++) {
                        g.drawString(lines[i], textX, textY + lineSpacing * i, 20);
                    }
                    break;
            }

            // While the player is still reading, the footer shows the OK label at the left and the
            // long loading text at the right, both in the small font.
            if (!finished) {
                g.setColor(16777215);
                g.setFont(Constants.smallFont);
                g.drawString(MenuText.okLabel, 10, 290, 20);
                g.drawString(MenuText.loadingLongMessage, 185, 290, 20);
            }

            // Nothing more is drawn until key -6 sets finished.
            if (!finished) {
                return;
            }
            g.setColor(16776960);
            g.setFont(Constants.smallFont);
            g.drawString(MenuText.loadingMessage, 85, 270, 20);
            // the game starts once the tick counter reaches its top value
            if (scrollTick != 50) {
                return;
            }
            DanceMenu.startGame();
            return;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Keys are ignored once finished, so the pending start cannot be cancelled.
     */
    public final void onKeyPressed(int kc) {
        if (!finished) {
            switch (kc) {
                case -6:
                    finished = true;
                    break;
                case -7:
                    ScreenNavigator.setScreen(new DanceMenu());
                    break;
            }
        }
    }

    /**
     * Advances scrollTick as a side effect: 50 becomes 51 and wraps to 0, so the counter cycles
     * through 51 values; the returned 30 is the delay.
     */
    public final int getFrameDelay() {
        scrollTick++;
        if (scrollTick > 50) {
            scrollTick = 0;
        }
        return 30;
    }
}
