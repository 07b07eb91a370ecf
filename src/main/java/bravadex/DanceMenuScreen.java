/*
 * Runs a settings menu with four rows (scanning the memory card for songs, picking a song,
 * toggling music, and resetting saved progress) plus a reset confirmation page and a wait page.
 * menuState selects the highlighted row (1 to 4) or page (5, 6). onKeyPressed changes it and the
 * chosen values, render draws from it on every frame, and getFrameDelay counts the ticks that end
 * the wait page. When GameState.currentLevel is not -1, the first two rows are greyed and
 * navigation skips them. The -6 key writes the chosen song and sound state to GameState, Sound and
 * SaveStore before switching to DanceMenu, while -7 switches without writing them.
 */
package bravadex;

import javax.microedition.lcdui.Image;

import pelmemex.Constants;
import pelmemex.ScreenNavigator;
import pelmemex.Sound;
import unnamed.FileListing;
import unnamed.GraphicsContext;
import unnamed.HighScoreStore;
import unnamed.MediaStore;
import unnamed.SaveStore;
import unnamed.SceneLoader;
import unnamed.DanceMenu;
import unnamed.TimedView;

public final class DanceMenuScreen extends TimedView {

    /**
     * Highlighted row 1 to 4, reset confirmation page 5, or wait page 6; it holds -1 only until
     * the constructor picks 1 or 3.
     */
    private int menuState = -1;
    /**
     * Ticks spent on the wait page: getFrameDelay raises it up to 30, and render clears it when it
     * reaches 30.
     */
    private int idleTicks;
    /**
     * Last key code seen by onKeyPressed; render uses it in state 2 to keep only the pressed
     * side's arrow lit.
     */
    private int lastKey;
    private Image barImage;
    private Image barLightImage;
    private Image arrowImage;
    private Image arrowLightImage;
    private Image soundImage;
    private Image backgroundImage;
    /**
     * Arrow image drawn on both sides of the song row; it is swapped to the lit version while a
     * left or right key is held in state 2, and back on release.
     */
    private Image currentArrowImage;
    /**
     * The constructor sets this layout: rows are centred on itemX, the first row's top is itemY,
     * and each later row adds itemHeight plus 30 (and itemGap from the third row on), giving tops
     * of 30, 100, 155 and 210.
     */
    private int itemX;
    private int itemY;
    private int itemGap;
    private int itemHeight;
    /**
     * Width bracketed by the song arrows: on a 240-pixel screen the left arrow sits at
     * (240-196)/2-5 = 17 and the mirrored right one at 22+196+5 = 223.
     */
    private int panelWidth;
    /**
     * Song entries from MediaStore; the list starts empty, so songNames.length stays 0 if
     * MediaStore cannot be opened.
     */
    private String[] songNames = new String[0];
    private int songCount;
    /**
     * Static, so the chosen index carries over between instances; a scan resets it to 0, and the
     * constructor sets it to 0 when the stored index is past the end of the list.
     */
    private static int songIndex;
    /**
     * Sound state kept across instances and updated only when -6 commits; a value of 1 makes
     * Sound.enabled true.
     */
    public static int savedSoundState;
    /**
     * Working sound state, 0 or 1, toggled by the fire key on row 3; it also picks the 26-pixel
     * frame of soundImage.
     */
    private int soundState;
    /**
     * Display form of the current song name, rebuilt from songNames on each render; it keeps its
     * last value while the list is empty.
     */
    private String songTitle = "";

    /**
     * Loads the menu images, reads the song list, restores the song index and sound state, and
     * starts on row 3 when a level is in progress or on row 1 otherwise. Any exception is printed
     * and leaves only the fields set before it.
     */
    public DanceMenuScreen() {
        try {
            if(this.barImage == null) {
                this.barImage = Image.createImage("/setting/bar5.png");
            }

            if(this.barLightImage == null) {
                this.barLightImage = Image.createImage("/setting/bar5light.png");
            }

            if(this.arrowImage == null) {
                this.arrowImage = Image.createImage("/setting/s2.png");
                this.currentArrowImage = this.arrowImage;
            }

            if(this.arrowLightImage == null) {
                this.arrowLightImage = Image.createImage("/setting/s2light.png");
            }

            if(this.soundImage == null) {
                this.soundImage = Image.createImage("/setting/sound.png");
            }

            if(this.backgroundImage == null) {
                this.backgroundImage = Image.createImage("/LangSelect.jpg");
            }

            // The song list is replaced only when MediaStore opens; otherwise it stays empty and
            // songCount is 0.
            if(MediaStore.open()) {
                songNames = MediaStore.getEntries();
                MediaStore.close();
            }

            songCount = songNames.length;
            // Example: with 3 songs and a stored index of 5, the index becomes 0.
            songIndex = GameState.selectedSong;
            if(songIndex >= songCount) {
                songIndex = 0;
            }
            soundState = savedSoundState;
            if(GameState.currentLevel != -1) {
                menuState = 3;
            } else {
                menuState = 1;
            }

            itemX = 120;
            itemY = 30;
            itemGap = 15;
            itemHeight = 40;
            panelWidth = 196;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the background, the four rows and their labels, then the highlight for menuState, then
     * the footer. Colours are 0xRRGGBB values, so 16777215 is white, 16776960 yellow and 10066329
     * grey.
     */
    public final void render(GraphicsContext gc) {
        try {
            // Refreshing from songNames on each frame stops the shortening below from being
            // applied to a title that is already shortened.
            if(this.songCount > 0 && this.songNames[songIndex] != null) {
                this.songTitle = this.songNames[songIndex];
            }

            if(this.songTitle != null && this.songCount > 0 && this.songNames[songIndex] != null) {
                // Names longer than five characters keep their first five and gain "...", so
                // "dance.mp3" becomes "dance...".
                if(this.songTitle.length() > 5) {
                    this.songTitle = this.songNames[songIndex].substring(0, 5) + "...";
                }

                // Strip a trailing file extension unless the title was shortened
                if(!this.songTitle.endsWith("...")) {
                    // Each check looks for a dot 4, 3, 2 or 1 places from the end and cuts the
                    // title at it; the length guard keeps substring in range.
                    if(this.songTitle.length() > 3 && this.songTitle.substring(this.songTitle.length() - 4, this.songTitle.length() - 3).equals(".")) {
                        this.songTitle = this.songTitle.substring(0, this.songTitle.length() - 4);
                    }

                    // Example: "ab.mp" has no dot 4 places from the end but has one 3 places from
                    // the end, so it becomes "ab" and the later checks find no dot.
                    if(this.songTitle.length() > 2 && this.songTitle.substring(this.songTitle.length() - 3, this.songTitle.length() - 2).equals(".")) {
                        this.songTitle = this.songTitle.substring(0, this.songTitle.length() - 3);
                    }

                    if(this.songTitle.length() > 1 && this.songTitle.substring(this.songTitle.length() - 2, this.songTitle.length() - 1).equals(".")) {
                        this.songTitle = this.songTitle.substring(0, this.songTitle.length() - 2);
                    }

                    if(this.songTitle.length() > 0 && this.songTitle.substring(this.songTitle.length() - 1).equals(".")) {
                        this.songTitle = this.songTitle.substring(0, this.songTitle.length() - 1);
                    }
                }
            }

            // Anchors 20 and 17 are the MIDP TOP|LEFT and TOP|HCENTER values, so headings hang
            // from their left edge and row content is centred on itemX.
            gc.setColor(16777215);
            gc.setFont(Constants.smallFont);
            gc.drawImage(this.backgroundImage, 0, 0, 20);
            // Headings at y 0 and 70 sit above the first and second rows.
            gc.drawString("Ti m nhac", 10, 0, 20);
            gc.drawImage(this.barImage, this.itemX, this.itemY, 17);
            gc.drawString("Tim kiem", this.itemX, this.itemY + 10, 17);
            gc.drawString("Choi nhac", 10, 70, 20);
            gc.drawImage(this.barImage, this.itemX, this.itemY + this.itemHeight + 30, 17);
            // The left arrow uses the image as it is; the right one draws the 31x40 region with
            // transform 2, a mirror in MIDP, so it points the other way.
            gc.drawImage(this.currentArrowImage, (Constants.screenWidth - this.panelWidth) / 2 - 5, this.itemY + this.itemHeight + 30, 17);
            gc.drawRegion(this.currentArrowImage, 0, 0, 31, 40, 2, (Constants.screenWidth - this.panelWidth) / 2 + this.panelWidth + 5, this.itemY + this.itemHeight + 30, 17);
            gc.drawString(this.songTitle, this.itemX, this.itemY + this.itemHeight + 30 + 10, 17);
            gc.drawImage(this.barImage, this.itemX, this.itemY + (this.itemHeight << 1) + this.itemGap + 30, 17);
            gc.drawString("Music", this.itemX - 20, this.itemY + (this.itemHeight << 1) + this.itemGap + 30 + 10, 17);
            // soundState times 26 picks the frame: 0 draws pixels 0 to 25 of soundImage, and 1
            // draws pixels 26 to 51.
            gc.drawRegion(this.soundImage, this.soundState * 26, 0, 26, 21, 0, this.itemX + 20, this.itemY + (this.itemHeight << 1) + this.itemGap + 30 + 10, 17);
            gc.drawImage(this.barImage, this.itemX, this.itemY + this.itemHeight * 3 + (this.itemGap << 1) + 30, 17);
            gc.drawString("Mac dicnh", this.itemX, this.itemY + this.itemHeight * 3 + (this.itemGap << 1) + 30 + 10, 17);
            // While a level is in progress, the first two row labels are drawn again in grey over
            // the white ones, matching rows that navigation skips.
            if(GameState.currentLevel != -1) {
                gc.setColor(10066329);
                gc.drawString("Tim kiem", this.itemX, this.itemY + 10, 17);
                gc.drawString(this.songTitle, this.itemX, this.itemY + this.itemHeight + 30 + 10, 17);
            }

            // Draws the lit bar and yellow text over the highlighted row; pages 5 and 6 instead
            // cover the whole screen in black.
            switch(this.menuState) {
                case 1:
                    gc.drawImage(this.barLightImage, this.itemX, this.itemY, 17);
                    gc.setColor(16776960);
                    gc.drawString("Tim kiem", this.itemX, this.itemY + 10, 17);
                    break;
                case 2:
                    gc.drawImage(this.barLightImage, this.itemX, this.itemY + this.itemHeight + 30, 17);
                    gc.setColor(16776960);
                    gc.drawString(this.songTitle, this.itemX, this.itemY + this.itemHeight + 30 + 10, 17);
                    // Both arrows were already drawn with currentArrowImage. After the left key
                    // (-3 or 52) the right arrow is drawn again plain, and after the right key (-4
                    // or 54) the left one is, so only the pressed side stays lit.
                    if(this.lastKey == -3 || this.lastKey == 52) {
                        gc.drawRegion(this.arrowImage, 0, 0, 31, 40, 2, (Constants.screenWidth - this.panelWidth) / 2 + this.panelWidth + 5, this.itemY + this.itemHeight + 30, 17);
                    }

                    if(this.lastKey == -4 || this.lastKey == 54) {
                        gc.drawImage(this.arrowImage, (Constants.screenWidth - this.panelWidth) / 2 - 5, this.itemY + this.itemHeight + 30, 17);
                    }
                    break;
                case 3:
                    gc.drawImage(this.barLightImage, this.itemX, this.itemY + (this.itemHeight << 1) + this.itemGap + 30, 17);
                    gc.setColor(16776960);
                    gc.drawString("Music", this.itemX - 20, this.itemY + (this.itemHeight << 1) + this.itemGap + 30 + 10, 17);
                    gc.drawRegion(this.soundImage, this.soundState * 26, 0, 26, 21, 0, this.itemX + 20, this.itemY + (this.itemHeight << 1) + this.itemGap + 30 + 10, 17);
                    break;
                case 4:
                    gc.drawImage(this.barLightImage, this.itemX, this.itemY + this.itemHeight * 3 + (this.itemGap << 1) + 30, 17);
                    gc.setColor(16776960);
                    gc.drawString("Mac dicnh", this.itemX, this.itemY + this.itemHeight * 3 + (this.itemGap << 1) + 30 + 10, 17);
                    break;
                case 5:
                    gc.setColor(0);
                    gc.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight);
                    gc.setColor(16776960);
                    gc.setFont(Constants.mediumFont);
                    gc.drawString(MenuText.warningTitle, Constants.screenWidth / 2, Constants.screenHeight / 2, 17);
                    break;
                // Wait page shown after a reset. Once getFrameDelay has raised idleTicks to 30, it
                // returns to row 3 if a level is set (resetGameData sets level 0) or to row 1
                // otherwise.
                case 6:
                    gc.setColor(0);
                    gc.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight);
                    gc.setColor(16776960);
                    gc.setFont(Constants.mediumFont);
                    gc.drawString(MenuText.warningTitle, Constants.screenWidth / 2, Constants.screenHeight / 2 - 20, 17);
                    gc.drawString(MenuText.loadingMessage, Constants.screenWidth / 2, Constants.screenHeight / 2 + 20, 17);
                    if(this.idleTicks == 30) {
                        this.idleTicks = 0;
                        if(GameState.currentLevel != -1) {
                            this.menuState = 3;
                        } else {
                            this.menuState = 1;
                        }
                    }
                    break;
                default:
                    break;
            }

            // The footer is drawn only while idleTicks is 0, so it disappears once the wait page
            // starts counting.
            if(this.idleTicks <= 0) {
                gc.setColor(16777215);
                gc.drawString(MenuText.okLabel, 10, 290, 20);
                gc.drawString(MenuText.loadingLongMessage, 185, 290, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the key in lastKey, then acts on it. The number-key codes 50, 52, 53, 54 and 56 (MIDP
     * KEY_NUM2, 4, 5, 6, 8) repeat the actions of -1, -3, -5, -4 and -2, so a change to one branch
     * needs the same change in its twin.
     */
    public final void onKeyPressed(int keyCode) {
        try {
            switch(this.lastKey = keyCode) {
                // -7 goes back to row 4 from the confirmation page and does nothing on the wait
                // page; anywhere else it leaves for DanceMenu without committing the song or sound
                // choice.
                case -7:
                    if(this.menuState == 5) {
                        this.menuState = 4;
                    } else if(this.menuState != 6) {
                        ScreenNavigator.setScreen(new DanceMenu());
                    }
                    break;
                // -5 scans the card on row 1, toggles sound on row 3, and opens the reset
                // confirmation on row 4.
                case -5:
                    if(this.menuState == 1) {
                        try {
                            if(MediaStore.open()) {
                                // Scan the memory card for music files and add them to the song list
                                FileListing listing = new FileListing("E:/");
                                int fileCount = listing.getCount();
                                int songsFound = 0;
                                for(int i = 0; i < fileCount; ++i) {
                                    String name = listing.getEntry(i);
                                    int nl = name.length();
                                    // Only names of at least four characters are checked; their
                                    // last four characters, lowercased, are compared with each
                                    // Constants.mediaExtensions entry, so case in the file name
                                    // does not matter.
                                    if(nl > 3) {
                                        String ext = name.substring(nl - 4, nl);
                                        ext = ext.toLowerCase();
                                        for(int j = 0; j < Constants.mediaExtensions.length; j++) {
                                            if(ext.equals(Constants.mediaExtensions[j])) {
                                                // MediaStore is opened and closed around each added
                                                // entry.
                                                if(MediaStore.open()) {
                                                    MediaStore.addEntry(name);
                                                    MediaStore.close();
                                                    songsFound++;
                                                }
                                            }
                                        }
                                    }
                                }
                                // One "2" is appended to GameState.profileName for each song
                                // added. The name is then saved with SaveStore.saveProfile even
                                // when nothing was found or MediaStore did not open.
                                for(int i = 0; i < songsFound; ++i) {
                                    GameState.profileName = GameState.profileName + "2";
                                }
                            }
                            SaveStore.open();
                            SaveStore.saveProfile(0, 0, 0, GameState.profileName);
                            SaveStore.close();
                            // The list is read again so the new entries show, and the index goes
                            // back to the first song. This break leaves the switch; an exception
                            // instead falls through to the print and the outer break.
                            if(MediaStore.open()) {
                                this.songNames = MediaStore.getEntries();
                                MediaStore.close();
                            }
                            this.songCount = this.songNames.length;
                            songIndex = 0;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if(this.menuState == 3) {
                        // Toggles 0 to 1 and 1 back to 0; the change stays local until -6 commits
                        // it.
                        ++this.soundState;
                        if(this.soundState > 1) {
                            this.soundState = 0;
                            break;
                        }
                    } else if(this.menuState == 4) {
                        this.menuState = 5;
                    }
                    break;
                // -4 on the song row moves to the next song, wrapping from the last to 0, and
                // lights the arrow until the key is released. Example: with 3 songs, index 2
                // becomes 0.
                case -4:
                    if(this.menuState == 2) {
                        this.currentArrowImage = this.arrowLightImage;
                        if(++songIndex > this.songCount - 1) {
                            songIndex = 0;
                        }
                    }
                    break;
                // -3 moves to the previous song, wrapping 0 to songCount - 1.
                case -3:
                    if(this.menuState == 2) {
                        this.currentArrowImage = this.arrowLightImage;
                        if(--songIndex < 0) {
                            songIndex = this.songCount - 1;
                        }
                    }
                    break;
                // -2 moves the highlight down. With no level set it cycles 1, 2, 3, 4 and back to
                // 1; with a level set it cycles 3, 4, 3, and a result of 1 or 2 is raised to 3.
                // Pressing it on page 5 or 6 lands on row 1 or 3.
                case -2:
                    ++this.menuState;
                    if(GameState.currentLevel != -1) {
                        if(this.menuState == 1 || this.menuState == 2) {
                            this.menuState = 3;
                        }

                        if(this.menuState > 4) {
                            this.menuState = 3;
                        }
                    } else if(this.menuState > 4) {
                        this.menuState = 1;
                    }
                    break;
                // -1 moves up. With no level set, 1 wraps to 4; with a level set, 3 becomes 2,
                // which is sent to 4, so only rows 3 and 4 can be reached.
                case -1:
                    --this.menuState;
                    if(GameState.currentLevel != -1) {
                        if(this.menuState == 1 || this.menuState == 2) {
                            this.menuState = 4;
                        }

                        if(this.menuState < 3) {
                            this.menuState = 4;
                        }
                    } else if(this.menuState < 1) {
                        this.menuState = 4;
                    }
                    break;
                // -6 on the confirmation page wipes the saved game and shows the wait page.
                // Anywhere but the wait page, it stores the song name and index in GameState (an
                // empty name when there are no songs), commits soundState to savedSoundState,
                // Sound.enabled and SaveStore, then opens DanceMenu.
                case -6:
                    if(this.menuState == 5) {
                        DanceMenuScreen.resetGameData();
                        this.menuState = 6;
                    } else if(this.menuState != 6) {
                        if(this.songNames.length > 0) {
                            GameState.songName = this.songNames[songIndex];
                            GameState.selectedSong = songIndex;
                        } else {
                            GameState.songName = "";
                        }

                        savedSoundState = this.soundState;
                        Sound.enabled = savedSoundState == 1;
                        if(SaveStore.open()) {
                            SaveStore.setSoundState((byte)savedSoundState);
                            SaveStore.close();
                        }

                        ScreenNavigator.setScreen(new DanceMenu());
                    }
                    break;
                // Same as -1.
                case 50:
                    --this.menuState;
                    if(GameState.currentLevel != -1) {
                        if(this.menuState == 1 || this.menuState == 2) {
                            this.menuState = 4;
                        }

                        if(this.menuState < 3) {
                            this.menuState = 4;
                        }
                    } else if(this.menuState < 1) {
                        this.menuState = 4;
                    }
                    break;
                // Same as -3.
                case 52:
                    if(this.menuState == 2) {
                        this.currentArrowImage = this.arrowLightImage;
                        if(--songIndex < 0) {
                            songIndex = this.songCount - 1;
                        }
                    }
                    break;
                // Same as -5, including the card scan.
                case 53:
                    if(this.menuState == 1) {
                        try {
                            if(MediaStore.open()) {
                                // Scan the memory card for music files and add them to the song list
                                FileListing listing = new FileListing("E:/");
                                int fileCount = listing.getCount();
                                int songsFound = 0;
                                for(int i = 0; i < fileCount; ++i) {
                                    String name = listing.getEntry(i);
                                    int nl = name.length();
                                    if(nl > 3) {
                                        String ext = name.substring(nl - 4, nl);
                                        ext = ext.toLowerCase();
                                        for(int j = 0; j < Constants.mediaExtensions.length; j++) {
                                            if(ext.equals(Constants.mediaExtensions[j])) {
                                                if(MediaStore.open()) {
                                                    MediaStore.addEntry(name);
                                                    MediaStore.close();
                                                    songsFound++;
                                                }
                                            }
                                        }
                                    }
                                }
                                for(int i = 0; i < songsFound; ++i) {
                                    GameState.profileName = GameState.profileName + "2";
                                }
                            }
                            SaveStore.open();
                            SaveStore.saveProfile(0, 0, 0, GameState.profileName);
                            SaveStore.close();
                            if(MediaStore.open()) {
                                this.songNames = MediaStore.getEntries();
                                MediaStore.close();
                            }
                            this.songCount = this.songNames.length;
                            songIndex = 0;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if(this.menuState == 3) {
                        ++this.soundState;
                        if(this.soundState > 1) {
                            this.soundState = 0;
                            break;
                        }
                    } else if(this.menuState == 4) {
                        this.menuState = 5;
                    }
                    break;
                // Same as -4.
                case 54:
                    if(this.menuState == 2) {
                        this.currentArrowImage = this.arrowLightImage;
                        if(++songIndex > this.songCount - 1) {
                            songIndex = 0;
                        }
                    }
                    break;
                // Same as -2; as the last case it needs no break.
                case 56:
                    ++this.menuState;
                    if(GameState.currentLevel != -1) {
                        if(this.menuState == 1 || this.menuState == 2) {
                            this.menuState = 3;
                        }

                        if(this.menuState > 4) {
                            this.menuState = 3;
                        }
                    } else if(this.menuState > 4) {
                        this.menuState = 1;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releasing any left or right key on the song row restores the plain arrow that was swapped
     * out while the key was held; other keys are ignored.
     */
    public final void onKeyReleased(int keyCode) {
        try {
            switch(keyCode) {
                case -4:
                case -3:
                case 52:
                case 54:
                    if(this.menuState == 2) {
                        this.currentArrowImage = this.arrowImage;
                    }

                    return;
                case -2:
                case -1:
                case 50:
                case 56:
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns saved progress to its starting point: level 0, a zeroed outfit, freshly loaded
     * dancer models, a deleted song store, and a high-score table of ten "AAA" entries with score
     * 0.
     */
    private static void resetGameData() {
        try {
            // Reset the level & score
            GameState.currentLevel = 0;
            // Score written to every high-score rank.
            int score = 0;
            if(SaveStore.open()) {
                SaveStore.setLevel(GameState.currentLevel);
                SaveStore.close();
            }
            for(int i = 0; i < GameState.outfit.length; i++)
                GameState.outfit[i] = 0;
            // Each dancer model slot is loaded again from the first path listed for it in
            // GameState.modelPaths; slot 5 is set to null right after loading, so it ends empty.
            for(int i = 0; i < GameState.dancer.models.length; i++) {
                GameState.dancer.models[i] = SceneLoader.loadGroup(GameState.modelPaths[i][0]);
                if(i == 5)
                    GameState.dancer.models[i] = null;
            }
            if(SaveStore.open()) {
                SaveStore.savePose(GameState.outfit);
                SaveStore.close();
            }
            // Runs after the outfit and models are reset, so the rebuilt dancer reflects the
            // cleared state.
            GameState.dancer.rebuildModels();
            MediaStore.delete();
            if(HighScoreStore.open()) {
                // Ranks 1 to 10 each get the name "AAA" and score 0.
                for(int i = 0; i < 10; ++i)
                    HighScoreStore.saveScore(i + 1, "AAA", score);
            }
            HighScoreStore.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns 30 in every state. On the wait page each call also adds one to idleTicks, capped at
     * 30, so render's check for exactly 30 still matches even if calls outpace frames.
     */
    public final int getFrameDelay() {
        if(this.menuState == 6) {
            ++this.idleTicks;
            if(this.idleTicks > 30) {
                this.idleTicks = 30;
            }
        }

        return 30;
    }

}
