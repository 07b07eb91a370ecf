/*
 * Three-row setup screen for song, competition level and venue. menuMode (1 to 3) marks the
 * highlighted row; up and down keys cycle rows and left and right keys cycle that row's value, all
 * wrapping at both ends. Key -6 sets confirmed, which blocks further keys and shows the loading
 * text; render then calls startGame when frameCounter, advanced by getFrameDelay each frame, reads
 * 50. startGame copies the choices into GameState, builds a random opponent beside the shared
 * player dancer, and opens a DanceGame.
 */
package bravadex;

import java.util.Random;

import javax.microedition.lcdui.Image;

import pelmemex.Constants;
import pelmemex.Midlet;
import pelmemex.ScreenNavigator;

import unnamed.DanceGame;
import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.MediaStore;
import unnamed.TimedView;

public final class SongSelectScreen extends TimedView {
    /**
     * Last key pressed; render uses it to choose which side's arrow gets the highlighted image.
     */
    private int keyCode;
    private boolean confirmed;
    /**
     * Cycles 0 to 50, advanced in getFrameDelay; render starts the game when it reads 50.
     */
    private int frameCounter;
    private Image barImage;
    private Image barLightImage;
    private Image buttonImage;
    private Image buttonLightImage;
    private Image langImage;
    /**
     * Holds buttonImage or buttonLightImage; swapped on arrow press and release so the arrow
     * lights while held.
     */
    private Image selectorImage;
    private int optionX;
    private int optionY;
    private int rowSpacing;
    private int contentWidth;
    /**
     * Stays empty if the media store cannot be opened; startGame then passes an empty song name.
     */
    private String[] songNames = new String[0];
    private int[] levels = { 1, 2, 3, 4, 5, 6 };
    private String[] venueNames = {
        MenuText.ballroomStyle, MenuText.beachStyle, MenuText.streetStyle
    };
    /**
     * Selected row: 1 song, 2 level, 3 venue; set to 1 only after every image has loaded.
     */
    private int menuMode = -1;
    private int songIndex;
    private int levelIndex;
    private int venueIndex;
    private String songTitle = "";

    public SongSelectScreen() {
      try {
        barImage = Image.createImage("/setting/bar5.png");
        barLightImage = Image.createImage("/setting/bar5light.png");
        buttonImage = Image.createImage("/setting/s2.png");
        buttonLightImage = Image.createImage("/setting/s2light.png");
        langImage = Image.createImage("/LangSelect.jpg");
        selectorImage = buttonImage;
        // read song info
        if(MediaStore.open()) {
          songNames = MediaStore.getEntries();
          MediaStore.close();
        }
        menuMode  = 1;
        optionX = 120;
        optionY = 30;
        rowSpacing = 40;
        contentWidth = 196;
      } catch(Exception e) {
        e.printStackTrace();
      }
    }

    public final void render(GraphicsContext graphics) {
      try{
		// songTitle is rebuilt from songNames[songIndex] each frame, so the shortening below never
		// compounds across frames.
		if(songNames.length > 0 && songNames[songIndex] != null){
			songTitle = songNames[songIndex];
		}
		// shorten the title and drop its file extension
		if(songTitle != null && songNames.length > 0 && songNames[songIndex] != null)
		{
			// Names longer than five characters become their first five plus "...", e.g.
			// "dance.mid" becomes "dance..."; only shorter names reach the extension strip.
			if (songTitle.length() > 5){
				songTitle = songNames[songIndex].substring(0, 5) + "...";
			}
		
			if (!songTitle.endsWith("...")){
				// Each check looks for a dot 4, 3, 2 or 1 characters from the end and cuts from
				// it, e.g. "ab.mp" finds the dot at index 2 and becomes "ab".
				if (songTitle.length() > 3 && songTitle.substring(songTitle.length() - 4, songTitle.length() - 3).equals("."))
					songTitle = songTitle.substring(0, songTitle.length() - 4);
				if (songTitle.length() > 2 && songTitle.substring(songTitle.length() - 3, songTitle.length() - 2).equals("."))
					songTitle = songTitle.substring(0, songTitle.length() - 3);
				if (songTitle.length() > 1 && songTitle.substring(songTitle.length() - 2, songTitle.length() - 1).equals("."))
					songTitle = songTitle.substring(0, songTitle.length() - 2);
				if (songTitle.length() > 0 && songTitle.substring(songTitle.length() - 1).equals("."))
					songTitle = songTitle.substring(0, songTitle.length() - 1);
			}
		}
        graphics.setColor(0xffffff);
        graphics.setFont(Constants.smallFont);
        graphics.drawImage(langImage, 0, 0, 0x14);
        graphics.drawString("Chon nhac", 10, 0, 0x14);
        graphics.drawImage(barImage, optionX, optionY, 0x11);
        // The left arrow is the button image; the right arrow reuses the same 31x40 region drawn
        // with transform 2.
        graphics.drawImage(buttonImage, (Constants.screenWidth - contentWidth) / 2 - 5, optionY, 0x11);
        graphics.drawRegion(buttonImage, 0, 0, 31, 40, 2,
            (Constants.screenWidth - contentWidth) / 2 + contentWidth + 5, optionY, 0x11);
        graphics.drawString(songTitle, optionX, optionY + 10, 0x11);
        graphics.drawString("Canh tranh lv", 10, optionY + rowSpacing, 0x14);
        graphics.drawImage(barImage, optionX, optionY + rowSpacing + 30, 0x11);
        graphics.drawString("" + levels[levelIndex], optionX, optionY + rowSpacing + 30 + 10, 0x11);
        graphics.drawImage(buttonImage, (Constants.screenWidth - contentWidth) / 2 - 5, optionY + rowSpacing + 30, 0x11);
        graphics.drawRegion(buttonImage, 0, 0, 31, 40, 2,
            (Constants.screenWidth - contentWidth) / 2 + contentWidth + 5, optionY + rowSpacing + 30, 0x11);
        // Shift binds looser than addition, so this is (40 + 30) << 1 = 140; the third row's bar
        // sits at 170, below the second row's bar at 100.
        graphics.drawString("Chon san", 10, rowSpacing + 30<<1, 0x14);
        graphics.drawImage(barImage, optionX, (rowSpacing + 30<<1) + 30, 0x11);
        graphics.drawString(venueNames[venueIndex], optionX, (rowSpacing + 30<<1) + 30 + 10, 0x11);
        graphics.drawImage(buttonImage, (Constants.screenWidth - contentWidth) / 2 - 5, (rowSpacing + 30<<1) + 30, 0x11);
        graphics.drawRegion(buttonImage, 0, 0, 31, 40, 2,
            (Constants.screenWidth - contentWidth) / 2 + contentWidth + 5, (rowSpacing + 30<<1) + 30, 0x11);
        if(!confirmed) {
          // Soft key labels disappear once confirmed.
          graphics.drawString(MenuText.okLabel, 10, 290, 0x14);
          graphics.drawString(MenuText.loadingLongMessage, 185, 290, 0x14);
        }
        switch(menuMode) {
          case 1:
            graphics.drawImage(barLightImage, optionX, optionY, 0x11);
            graphics.setColor(0xffff00);
            graphics.drawString(songTitle, optionX, optionY + 10, 0x11);
            // Codes 52 and 54 are the keypad 4 and 6 characters, paired with -3 and -4 as the
            // decrement and increment keys.
            if(keyCode == -3 || keyCode == 52)
              graphics.drawImage(selectorImage, (Constants.screenWidth - contentWidth) / 2 - 5, optionY, 0x11);
            if(keyCode == -4 || keyCode == 54)
              graphics.drawRegion(selectorImage, 0, 0, 31, 40, 2,
                  (Constants.screenWidth - contentWidth) / 2 + contentWidth + 5, optionY, 0x11);
            break;

          case 2:
            graphics.drawImage(barLightImage, optionX, optionY + rowSpacing + 30, 0x11);
            graphics.setColor(0xffff00);
            graphics.drawString("" + levels[levelIndex], optionX, optionY + rowSpacing + 30 + 10, 0x11);
            if(keyCode == -3 || keyCode == 52)
              graphics.drawImage(selectorImage, (Constants.screenWidth - contentWidth) / 2 - 5, optionY + rowSpacing + 30, 0x11);
            if(keyCode == -4 || keyCode == 54)
              graphics.drawRegion(selectorImage, 0, 0, 31, 40, 2,
                  (Constants.screenWidth - contentWidth) / 2 + contentWidth + 5, optionY + rowSpacing + 30, 0x11);
            break;

          case 3:
            graphics.drawImage(barLightImage, optionX, (rowSpacing + 30<<1) + 30, 0x11);
            graphics.setColor(0xffff00);
            graphics.drawString(venueNames[venueIndex], optionX, (rowSpacing + 30<<1) + 30 + 10, 0x11);
            if(keyCode == -3 || keyCode == 52)
              graphics.drawImage(selectorImage, (Constants.screenWidth - contentWidth) / 2 - 5, (rowSpacing + 30<<1) + 30, 0x11);
            if(keyCode == -4 || keyCode == 54)
              graphics.drawRegion(selectorImage, 0, 0, 31, 40, 2,
                  (Constants.screenWidth - contentWidth) / 2 + contentWidth + 5, (rowSpacing + 30<<1) + 30, 0x11);
            break;
        }
        if(confirmed) {
          graphics.setColor(0xffff00);
          // Drawn twice, one pixel apart, to thicken the text.
          graphics.drawString(MenuText.loadingMessage, 85, 270, 0x14);
          graphics.drawString(MenuText.loadingMessage, 85, 271, 0x14);
          // frameCounter wraps from 51 back to 0, so this fires within about 51 frames of
          // confirming.
          if(frameCounter == 50)
            startGame();
        }
	} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void onKeyPressed(int i) {
      try{
        // Stored before the confirmed check, so render still reacts to keys pressed during
        // loading.
        keyCode = i;
        if(confirmed)
          return;
        switch(i) {
          case -7:
           ScreenNavigator.setScreen(new DanceMenu());
            break;

          case -6:
            confirmed = true;
            break;

          case -5:
          case 53:
            break;

          case -3:
          case 52:
            selectorImage = buttonLightImage;
            switch(menuMode) {
              case 1:
                songIndex--;
                // Left on the first song wraps to the last, e.g. index 0 of four songs becomes 3.
                if(songIndex < 0)
                  songIndex = songNames.length - 1;
                break;

              case 2:
                levelIndex--;
                if(levelIndex < 0)
                  levelIndex = levels.length - 1;
                break;

              case 3:
                venueIndex--;
                if(venueIndex < 0)
                  venueIndex = venueNames.length - 1;
                break;
            }
            break;

          case -4:
          case 54:
            selectorImage = buttonLightImage;
            switch(menuMode) {
              case 1:
                songIndex++;
                if(songIndex > songNames.length - 1)
                  songIndex = 0;
                break;

              case 2:
                levelIndex++;
                if(levelIndex > levels.length - 1)
                  levelIndex = 0;
                break;

              case 3:
                venueIndex++;
                if(venueIndex > venueNames.length - 1)
                  venueIndex = 0;
                break;
            }
            break;

          // Codes 50 and 56 (keypad 2 and 8) pair with -1 and -2 to move the highlight up and down
          // through the rows.
          case -1:
          case 50:
            // Moving up from row 1 wraps to row 3.
            menuMode--;
            if(menuMode < 1)
              menuMode = 3;
            break;

          case -2:
          case 56:
            menuMode++;
            if(menuMode > 3)
              menuMode = 1;
            break;
        }
	} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final int getFrameDelay() {
        frameCounter++;
        if(frameCounter > 50)
          frameCounter = 0;
        // The returned 30 is fixed; only the counter side effect varies per frame.
        return 30;
    }

    private void startGame() {
      try{
        GameState.levelIndex = levelIndex;
        if(songNames.length > 0)
          GameState.songName = songNames[songIndex];
        else{
          GameState.songName = "";
        }
        // Venue index 2, for example, gives scene path "/sce2".
        GameState.scenePath = "/sce" + venueIndex;
        // Slot 0 is the shared player dancer from GameState; each further slot, here one, is a new
        // dancer with random parts.
        Dancer dancers[] = new Dancer[2];
        dancers[0] = GameState.dancer;
        Random random = new Random();
        int indices[] = new int[6];
        // the other dancers get randomly chosen parts
        for(int i = 1; i < dancers.length; i++) {
          dancers[i] = new Dancer();
          int variant = random.nextInt(2);
          if(variant == 0) {
            // Each slot index is drawn from 0 to variantCounts[k] - 1, so variantCounts needs six
            // positive entries before this runs.
            for(int k = 0; k < indices.length; k++)
              indices[k] = random.nextInt(GameState.variantCounts[k]);
          
          } else {
            for(int k = 0; k < indices.length; k++)
              indices[k] = random.nextInt(GameState.variantCounts[k]);
          }
          variant = random.nextInt(2);
          // Shifts slot 5 to one-based so loadModels always loads a slot 5 model: with
          // variantCounts[5] of 3, draws 0 to 2 become 1 to 3 and load modelPaths[5][0] to [2].
          indices[5]++;
          // indices is reused across dancers, but every entry is rewritten before each load.
          dancers[i].loadModels(indices);
        }
        ScreenNavigator.setScreen(new DanceGame(dancers));
        Midlet.showGame();
		} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void onKeyReleased(int i) {
      try{
        switch(i) {
          case -3:
          case -4:
          case 52:
          case 54:
            // Releasing either arrow restores the plain button image.
            selectorImage = buttonImage;
            break;
        
        }
		} catch(Exception e) {
        e.printStackTrace();
     }
    }


}
