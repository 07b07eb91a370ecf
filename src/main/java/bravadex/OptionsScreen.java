/*
 * Ten-row score table. The constructor reads stored names and numbers from HighScoreStore, turns
 * the numbers into strings, then loads the background and two bitmap fonts. Each frame draws a
 * heading and, for each row, the rank and score in the digit font and the name in the letter font;
 * key -7 returns to DanceMenu.
 */
package bravadex;

import javax.microedition.lcdui.Image;

import pelmemex.Constants;
import pelmemex.ScreenNavigator;

import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.HighScoreStore;
import unnamed.TimedView;

public final class OptionsScreen extends TimedView {
	private BitmapFont numberFont;
	private BitmapFont letterFont;
    private Image background;
    private String[] values;
    private String[] labels;
    private int x;
    private int y;
    private int rowHeight;
    private Image headerImage;

    public OptionsScreen() {
    	labels = new String[10];
        values = new String[10];
        // If the store does not open, labels and values keep only null entries.
        if (HighScoreStore.open()) {
        	
            int[] nums = new int[10];
            HighScoreStore.loadScores(labels, nums);
            HighScoreStore.close();
            
            for (int i = 0; i < 10; i++) {
            	values[i] = String.valueOf(nums[i]);
            }
        }
        
        try {
            background = Image.createImage("/LangSelect.jpg");
            headerImage = Image.createImage("/setting/ABC.png");
            // The letter font covers 'A' to 'Z'; any other character, such as a lowercase letter
            // or a space, draws as 'A'.
            letterFont = new BitmapFont(headerImage, 'A', 26);
            numberFont = new BitmapFont(Image.createImage("/setting/number-2.png"), '0', 10);
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        x = 20;
        y = 40;
        rowHeight = 25;
    }

    public final void render(GraphicsContext g) {
        try {
            g.drawImage(background, 0, 0, 20);

            g.setColor(0xffffff);
            g.setFont(Constants.smallFont);
            g.drawString(MenuText.songListLabel, Constants.screenWidth / 2, 4 + 2, 17);
            g.drawString(MenuText.songListLabel, Constants.screenWidth / 2, 5 + 2, 17);
            for (int i = 0; i < 10; i++) {
                // Row i sits at y=40+25i, so rank 10 is at 265; the name starts at x=70 and the
                // score is right-justified to end at x=204.
                numberFont.drawText(g, String.valueOf(i + 1), x, y + rowHeight * i, true);
                letterFont.drawText(g, labels[i], x + 50, y + rowHeight * i, true);
                numberFont.drawText(g, values[i], x + 184, y + rowHeight * i, false);
            }
            g.drawString(MenuText.loadingLongMessage, 185, 290, 20);
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public final void onKeyPressed(int kc) {
        if (kc == -7) {
            ScreenNavigator.setScreen(new DanceMenu());
        }
    }
}
