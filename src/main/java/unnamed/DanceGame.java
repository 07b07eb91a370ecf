/*
 * Runs one dance match between the player and a CPU rival inside a loaded 3D world, and then,
 * after certain wins, a three-letter name entry for the high-score table. show() loads the world,
 * cameras, dancers, images and music and then calls start(). getFrameDelay() is the per-frame
 * update: it drives the dancer animations, rolls a CPU judgement for each chart note, and after
 * endTime picks win or lose and chooses the next screen. onKeyPressed() routes keys by mode: name
 * entry while resultMode is false, the pause menu while the ScreenNavigator is stopped, and lane
 * hits judged by Chart otherwise. render() draws whichever mode is active, using the shared
 * lastKey, lastHitTime and judgement-image fields.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import bravadex.AnimationData;
import bravadex.DanceMenuScreen;
import bravadex.Dancer;
import bravadex.GameState;
import bravadex.IntroScreen;
import bravadex.MenuText;
import bravadex.OptionsScreen;
import pelmemex.Constants;
import pelmemex.Midlet;
import pelmemex.ScreenNavigator;
import pelmemex.Sound;
import pelmemex.SoftKeys;

public final class DanceGame extends WorldScene {
    private VolumeControl volumeControl;
    /**
     * Key code currently held, or -1000 when none is held; onKeyReleased resets it. render() reads
     * it to light the name-entry arrows and to decide whether judgement popups are drawn.
     */
    private int lastKey = -1000;
    private Image langSelectImage;
    private Image alphabetImage;
    private Image s02Image;
    private Image s02LightImage;
    /**
     * Letter indices 0..25, turned into 'A' plus the index by indexToLetter. Only the first three
     * are drawn and put into the recorded name.
     */
    private int firstLetter = 0;
    private int secondLetter = 0;
    private int thirdLetter = 0;
    private int fourthLetter = 0;
    private int fifthLetter = 0;
    private int sixthLetter = 0;
    /**
     * X of the first letter slot. cursorX is cursorBaseX + 2 = 95 for slot 0 and moves in steps of
     * 18, so 113 and 131 are slots 1 and 2. onKeyPressed matches those literal values, so changing
     * this base breaks the letter switch.
     */
    private int cursorBaseX = 93;
    private int cursorX;
    private bravadex.BitmapFont font;
    /**
     * True during the match and its pause menu. False switches render() and onKeyPressed() to the
     * name-entry screen; it is set false only after a free-play win or after the last career
     * level.
     */
    private boolean resultMode;
    /**
     * Score passed to recordScore when the name is confirmed: the match score in free play, the
     * running total after the final career level.
     */
    private int savedScore;
    /**
     * Music position in the player's time units, saved when pausing and restored on resume;
     * quitting with -7 sets it back to 0.
     */
    public static long mediaTime = -1L;
    public static Player player;
    /**
     * Set when the song is not one of the bundled MIDI resources and is opened from storage
     * instead.
     */
    public static boolean useFileMusic = false;
    /**
     * Static so the result chosen in the first frame after endTime is still available to the later
     * frame that acts on it.
     */
    private static boolean playerWon = false;
    private Random random;
    private Background background;
    /**
     * One backdrop per camera, indexed by cameraIndex, so switching cameras also switches the 2D
     * image drawn behind the world.
     */
    private Image[] backgroundFrames;
    private Camera[] cameras;
    private int cameraIndex;
    /**
     * While false, getFrameDelay() switches cameras at random; key 49 toggles it.
     */
    private boolean autoCamera;
    private Chart chart;
    /**
     * Anchor nodes with user IDs 800 to 840 in the world; show() chooses which of them hold
     * dancers from the dancer count.
     */
    private Group dancerGroup0;
    private Group dancerGroup1;
    private Group dancerGroup2;
    private Group dancerGroup3;
    private Group dancerGroup4;
    /**
     * Flipped by each pause or resume key press; render() only sets a font and colour from it.
     */
    private boolean highlighted;
    private Dancer[] dancers;
    private DigitRenderer playerDigits;
    private DigitRenderer cpuDigits;
    private Image scoreBarImage;
    private Image cpuScoreBarImage;
    private Image girlHeadImage;
    /**
     * Index 0 belongs to the player and index 1 to the CPU. The Alt image of a pair is shown for
     * the first goodWindow ms after a judgement, then the main one until okWindow ms.
     */
    private Image[] judgeImageAlt;
    private Image[] judgeImages;
    private Image resultImage;
    /**
     * Passed to dancers[0].advance(); set to 0 by a miss or bad judgement and back to 1 once the
     * dancer returns a step index.
     */
    private int phase;
    private int missCount;
    /**
     * Static, so show() resets it at the start of every match.
     */
    private static int playerScore;
    private int cpuScore;
    private AnimationData danceSequence;
    /**
     * Elapsed time from which the end-of-sequence bonus accrues; 0 means no bonus is running.
     */
    private int pauseStart;
    /**
     * Elapsed time of the last judgement per side. It starts at -10000 so that no popup appears
     * before the first note.
     */
    private int[] lastHitTime;
    /**
     * Popup windows in milliseconds: before 50 ms the Alt image is shown, before 300 ms the main
     * image, and after that nothing.
     */
    private int goodWindow;
    private int okWindow;
    private int[] comboCount;
    /**
     * Cycles 0..11 once per update; frameIndex = frameCounter / 3 gives 0..3, choosing a
     * 182-pixel-wide frame of the result image, so each frame shows for three updates.
     */
    private int frameCounter;
    private int frameIndex;
    /**
     * Set to 1 by any key pressed after endTime; leaving the match needs this as well as five
     * seconds past endTime.
     */
    private int finished;
    /**
     * Match length in elapsed milliseconds. The song window ends at 190000 and the result plays
     * after 200000.
     */
    private int endTime;
    /**
     * Rows are indexed by level 0..5 and columns by CPU outcome, as filled in the constructor.
     */
    private int[][] judgeProbabilities;

    /**
     * Keeps the given dancers array; dancers[0] is the player's dancer and any others are CPU
     * dancers.
     */
    public DanceGame(Dancer[] dancers) {
        resultMode = true;
        random = new Random();
        background = new Background();
        backgroundFrames = new Image[3];
        cameras = new Camera[3];
        cameraIndex = 0;
        autoCamera = false;
        judgeImageAlt = new Image[2];
        judgeImages = new Image[2];
        resultImage = null;
        phase = 1;
        lastHitTime = new int[]{-10000, -10000};
        goodWindow = 50;
        okWindow = 300;
        comboCount = new int[2];
        frameCounter = 0;
        frameIndex = 0;
        finished = 0;
        endTime = 200000;
        // per-level odds in percent of each CPU judgement, from miss to perfect
        int[][] probabilities = new int[6][];
        // Every row sums to 100, so the cumulative thresholds reach 100 and any roll from 0 to 99
        // falls into a bucket. Columns 0 and 1 stay 0 in all rows, so a CPU roll from 0 to 99
        // never lands on the miss or bad outcome.
        probabilities[0] = new int[5];
        probabilities[0][2] = 100;
        probabilities[1] = new int[5];
        probabilities[1][2] = 85;
        probabilities[1][3] = 15;
        probabilities[2] = new int[5];
        probabilities[2][2] = 70;
        probabilities[2][3] = 20;
        probabilities[2][4] = 10;
        probabilities[3] = new int[5];
        probabilities[3][2] = 55;
        probabilities[3][3] = 30;
        probabilities[3][4] = 15;
        probabilities[4] = new int[5];
        probabilities[4][2] = 40;
        probabilities[4][3] = 40;
        probabilities[4][4] = 20;
        probabilities[5] = new int[5];
        probabilities[5][2] = 20;
        probabilities[5][3] = 50;
        probabilities[5][4] = 30;
        judgeProbabilities = probabilities;
        // The cursor starts on slot 0, at x = 95.
        cursorX = cursorBaseX + 2;
        this.dancers = dancers;
    }

    @Override
    public final void show() {
        // Cameras are found by user IDs 1 to 3 and the dancer anchors by 800 to 840, so the world
        // file must carry those IDs.
        scene = SceneLoader.loadWorld("/sce0.m3g");
        scene.getActiveCamera();
        cameras[0] = (Camera) scene.find(1);
        cameras[1] = (Camera) scene.find(2);
        cameras[2] = (Camera) scene.find(3);
        danceSequence = new AnimationData();
        // Times in elapsed milliseconds, with start and end values paired by index.
        danceSequence.trackStarts = new int[]{100, 3000, 8000, 15000, 18000, 25000, 32000, 39000, 54000, 65000, 70000, 77000, 82000, 89000, 98000, 109000, 120000};
        danceSequence.trackEnds = new int[]{2100, 7000, 12000, 17000, 22000, 31000, 36000, 53000, 60000, 69000, 76000, 79000, 88000, 97000, 106000, 119000, 130000};
        danceSequence.trackOrder = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        danceSequence.model = (Group) SceneLoader.loadNode("/Animation.m3g");
        dancerGroup0 = (Group) scene.find(800);
        dancerGroup1 = (Group) scene.find(810);
        dancerGroup2 = (Group) scene.find(820);
        dancerGroup3 = (Group) scene.find(830);
        dancerGroup4 = (Group) scene.find(840);

        try {
            // Reset here because the field is static and would otherwise carry the previous
            // match's score.
            playerScore = 0;

            // Builds paths such as scenePath + "-1.jpg". An IOException leaves that frame and any
            // later ones null.
            for (int i = 0; i < backgroundFrames.length; ++i) {
                backgroundFrames[i] = Image.createImage(GameState.scenePath + "-" + (i + 1) + ".jpg");
            }
        } catch (IOException e) {
        }

        try {
            langSelectImage = Image.createImage("/LangSelect.jpg");
            alphabetImage = Image.createImage("/setting/ABC.png");
            font = new bravadex.BitmapFont(alphabetImage, 'A', 26);
            s02Image = Image.createImage("/setting/s02.png");
            s02LightImage = Image.createImage("/setting/s02light.png");
            girlHeadImage = Image.createImage("/girlhead.png");
            scoreBarImage = Image.createImage("/scorebar.png");
            cpuScoreBarImage = Image.createImage("/scorebarCPU.png");
            String[] paths;
            // Loaded only once and cached in GameState for later matches. Entries 2k and 2k+1 form
            // a main/Alt pair: miss 0/1, bad 2/3, cool 4/5 and 6/7, perfect 8/9.
            if (GameState.judgementImages == null) {

                paths = new String[]{"/miss_1.png", "/miss_2.png", "/bad_1.png", "/bad_2.png", "/cool_1.png", "/cool_2.png", "/cool_1.png", "/cool_2.png", "/perfect_1.png", "/perfect_2.png"};
                GameState.judgementImages = new Image[paths.length];

                for (int i = 0; i < paths.length; ++i) {
                    GameState.judgementImages[i] = Image.createImage(paths[i]);
                }
            }

            // Both sides start with the miss pair; nothing is drawn until lastHitTime moves within
            // the popup windows.
            judgeImageAlt[0] = GameState.judgementImages[1];
            judgeImages[0] = GameState.judgementImages[0];
            judgeImageAlt[1] = GameState.judgementImages[1];
            judgeImages[1] = GameState.judgementImages[0];
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The player's digits sit left of centre and the CPU's right of it, mirrored by the
        // rightToLeft flag.
        playerDigits = new DigitRenderer(new BitmapFont("/number-2.png", 10));
        playerDigits.rightToLeft = true;
        playerDigits.x = 108;
        playerDigits.y = 18;
        cpuDigits = new DigitRenderer(new BitmapFont("/number-2.png", 10));
        cpuDigits.rightToLeft = false;
        cpuDigits.x = 132;
        cpuDigits.y = 18;
        SoftKeys.setLabels("", "");
        // Colour clearing is off so that the backdrop image drawn before renderWorld() stays
        // visible behind the 3D scene.
        background.setColorClearEnable(false);
        scene.setBackground(background);
        chart = new Chart(10000, 190000, 2400, 0.12F);

        // Every dancer shares the same step timing from danceSequence.
        for (int i = 0; i < dancers.length; ++i) {
            dancers[i].setSequence(danceSequence);
        }

        // The dancers are placed by count: one goes in the group with ID 800, two use 820/830,
        // three use 810 to 830, and four use 810 to 840. Other counts attach nothing.
        switch (dancers.length) {
            case 1:
                dancerGroup0.addChild(dancers[0].group);
                break;
            case 2:
                dancerGroup2.addChild(dancers[0].group);
                dancerGroup3.addChild(dancers[1].group);
                break;
            case 3:
                dancerGroup1.addChild(dancers[0].group);
                dancerGroup2.addChild(dancers[1].group);
                dancerGroup3.addChild(dancers[2].group);
                break;
            case 4:
                dancerGroup1.addChild(dancers[0].group);
                dancerGroup2.addChild(dancers[1].group);
                dancerGroup3.addChild(dancers[2].group);
                dancerGroup4.addChild(dancers[3].group);
        }

        // Three song names map to bundled MIDI resources; any other non-empty name is opened as a
        // file. Any exception leaves the match running without music.
        if (!GameState.songName.equals("")) {
            try {
                String resourceName = "";
                if (GameState.songName.equals("Nhe nhang")) {
                    resourceName = "Flying";
                }

                if (GameState.songName.equals("Ruc lua")) {
                    resourceName = "Spring";
                }

                if (GameState.songName.equals("Dirrty")) {
                    resourceName = "Dirrty";
                }

                if (!resourceName.equals("")) {
                    player = Manager.createPlayer(this.getClass().getResourceAsStream("/" + resourceName), "audio/midi");
                } else {
                    useFileMusic = true;
                    player = Manager.createPlayer("file:///E:/" + GameState.songName);
                }

                // realize() and prefetch() come before getControl() so that the VolumeControl is
                // available and playback can start at once.
                player.realize();
                player.prefetch();
                volumeControl = (VolumeControl) player.getControl("VolumeControl");
                // A sound state of 1 sets volume 50, and 0 mutes. Any other value keeps the
                // player's default volume and leaves soundMode unchanged.
                if (DanceMenuScreen.savedSoundState == 1) {
                    volumeControl.setLevel(50);
                    DanceMenu.soundMode = 1;
                } else if (DanceMenuScreen.savedSoundState == 0) {
                    volumeControl.setLevel(0);
                    DanceMenu.soundMode = 0;
                }

                player.start();
            } catch (Exception e) {
            }
        }

        // Called only after all loading, so the match starts once resources and music are ready.
        start();
    }

    @Override
    public final void hide() {
        // Detaches each dancer from its anchor. An M3G node that still has a parent cannot be
        // added to another group, so without this the dancers could not be reused. The catch also
        // covers a null player when no song was set.
        try {
            for (int i = 0; i < dancers.length; ++i) {
                ((Group) dancers[i].group.getParent()).removeChild(dancers[i].group);
            }

            player.close();
        } catch (Exception e) {
        }

    }

    @Override
    public final void render(GraphicsContext g) {
        // False draws the name-entry screen; true draws the match, its HUD and popups.
        if (!resultMode) {
            GraphicsContext context = g;
            DanceGame game = this;

            try {
                context.setColor(0);
                context.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight);
                context.drawImage(game.langSelectImage, 0, 0, 20);
                context.setFont(Constants.smallFont);
                context.setColor(16776960);
                context.drawString("Còn lại nút để chọn vị trí của", Constants.screenWidth / 2, 20, 17);
                context.drawString("Lên và xuống nút để chọn thư", Constants.screenWidth / 2, 35, 17);
                context.drawString(MenuText.clickHint, Constants.screenWidth / 2, 50, 17);
                context.drawString(MenuText.clickHint, Constants.screenWidth / 2, 51, 17);
                context.setColor(35071);
                // Outline around the three letter slots, each one glyph wide.
                context.drawRect(game.cursorBaseX - 2, 89, game.font.glyphWidth * 3 + 2, game.font.glyphHeight);
                // Each arrow is lit while its key is held: up is -1/50 and down is -2/56.
                if (game.lastKey != -1 && game.lastKey != 50) {
                    context.drawImage(game.s02Image, game.cursorX, 75, 20);
                } else {
                    context.drawImage(game.s02LightImage, game.cursorX, 75, 20);
                }

                if (game.lastKey != -2 && game.lastKey != 56) {
                    // Transform 1 is Sprite.TRANS_MIRROR_ROT180, a vertical flip, so the down
                    // arrow reuses the up-arrow image.
                    context.drawRegion(game.s02Image, 0, 0, 15, 15, 1, game.cursorX, 108, 20);
                } else {
                    context.drawRegion(game.s02LightImage, 0, 0, 15, 15, 1, game.cursorX, 108, 20);
                }

                // each letter slot shows one glyph of the alphabet strip through a clip
                context.setClip(game.cursorBaseX, 90, game.font.glyphWidth, game.font.glyphHeight);
                // The whole alphabet strip is shifted left by glyphWidth times the index. With
                // index 2 it is drawn at cursorBaseX - 2 * glyphWidth, so the third glyph, 'C',
                // lands in the slot.
                context.drawImage(game.alphabetImage, game.cursorBaseX - game.font.glyphWidth * game.firstLetter, 90, 20);
                context.setClip(game.cursorBaseX + game.font.glyphWidth, 90, game.font.glyphWidth, game.font.glyphHeight);
                context.drawImage(game.alphabetImage, game.cursorBaseX + game.font.glyphWidth - game.font.glyphWidth * game.secondLetter, 90, 20);
                context.setClip(game.cursorBaseX + (game.font.glyphWidth << 1), 90, game.font.glyphWidth, game.font.glyphHeight);
                context.drawImage(game.alphabetImage, game.cursorBaseX + (game.font.glyphWidth << 1) - game.font.glyphWidth * game.thirdLetter, 90, 20);
                // Restores the full-screen clip before the label is drawn.
                context.setClip(0, 0, Constants.screenWidth, Constants.screenHeight);

                context.setColor(16777215);
                context.setFont(Constants.smallFont);
                context.drawString(MenuText.okLabel, 10, 290, 20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int elapsed = getElapsed();
            // The backdrop is drawn before renderWorld() because the world's Background does not
            // clear colour.
            g.drawImageAt(backgroundFrames[cameraIndex]);
            g.beginFrame();
            g.renderWorld(scene);
            g.endFrame();
            if (highlighted) {
                g.setFont(Constants.smallFont);
                g.setColor(16777215);
            }

            g.drawImage(scoreBarImage, 0, 0, 20);
            g.drawImage(cpuScoreBarImage, 124, 0, 20);
            g.drawImage(girlHeadImage, 5, 16, 20);
            playerDigits.draw(g);
            cpuDigits.draw(g);
            if (resultImage != null) {
                // Shows frame frameIndex (0..3) of a strip of 182x142 frames, for example x = 364
                // when frameIndex is 2.
                g.drawRegion(resultImage, frameIndex * 182, 0, 182, 142, 0, 31, 89, 20);
            }

            // After endTime the chart and popups are hidden, leaving only the result.
            if (elapsed > endTime) {
                return;
            }

            chart.draw(g);
            // Popups are drawn only while a lane key is held; a key release sets lastKey to -1000
            // and hides them.
            if (lastKey == -2 || lastKey == -1 || lastKey == -3 || lastKey == -4 || lastKey == 50 || lastKey == 52 || lastKey == 54 || lastKey == 56) {
                // For example, with a hit at 5000 the Alt image shows at 5030, the main image at
                // 5200, and nothing at 5300.
                if (elapsed - lastHitTime[0] < goodWindow) {
                    g.drawImage(judgeImageAlt[0], 60, 200, 20);
                } else if (elapsed - lastHitTime[0] < okWindow) {
                    g.drawImage(judgeImages[0], 60, 200, 20);
                }

                // One pass, covering the CPU's entry at index 1.
                for (int i = 0; i < 1; ++i) {
                    if (elapsed - lastHitTime[i + 1] < goodWindow) {
                        g.drawImage(judgeImageAlt[i + 1], 125, 36, 20);
                    } else if (elapsed - lastHitTime[i + 1] < okWindow) {
                        g.drawImage(judgeImages[i + 1], 125, 36, 20);
                    }
                }
            }
        }

        g.setColor(16777215);
        g.setFont(Constants.smallFont);
        // While the navigator runs, this draws the bottom labels; while paused, it covers the
        // whole screen with the pause overlay instead.
        if (ScreenNavigator.isRunning()) {
            g.drawString("Tan dung", 3, 300, 20);
            g.drawString(MenuText.loadingLongMessage, Constants.screenWidth - 40, 300, 20);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight);
            g.setColor(16776960);
            g.drawString("Game do", Constants.screenWidth / 2, Constants.screenHeight / 2 - 15, 17);
            g.setColor(16777215);
            g.drawString("Phuc hoi", 10, 290, 20);
        }
    }

    @Override
    public final int getFrameDelay() {
        // Per-frame update; it always asks for a 30 ms delay.
        int elapsed = getElapsed();
        ++frameCounter;
        if (frameCounter >= 12) {
            frameCounter = 0;
        }

        frameIndex = frameCounter / 3;
        // Within the song window the dancers' start() is called on every update; after 190000 they
        // are stopped and the bonus timer is cleared.
        if (elapsed >= 10300 && elapsed < 190000) {
            for (int i = 0; i < dancers.length; ++i) {
                dancers[i].start(elapsed);
            }
        }

        if (elapsed >= 190000) {
            for (int i = 0; i < dancers.length; ++i) {
                dancers[i].stop(elapsed);
            }

            pauseStart = 0;
        }

        // The result is chosen once, while resultImage is still null. A tie goes to the lose
        // branch because the test is strictly greater. A career win at level 0 first clears
        // totalScore, which the win later adds to.
        if (elapsed >= endTime) {
            try {
                if (resultImage == null) {
                    if (playerScore > cpuScore) {
                        resultImage = Image.createImage("/win.png");
                        playerWon = true;
                        if (!DanceMenu.freePlay && GameState.currentLevel == 0) {
                            GameState.totalScore = 0;
                        }
                    } else {
                        resultImage = Image.createImage("/lose.png");
                        playerWon = false;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The winner's dancers get outcome 1 and the loser's get 0, so dancers[0] and the CPU
            // dancers always play opposite animations.
            if (playerScore > cpuScore) {
                dancers[0].advance(1, elapsed);
                for (int i = 1; i < dancers.length; ++i) {
                    dancers[i].advance(0, elapsed);
                }
            } else {
                dancers[0].advance(0, elapsed);
                for (int i = 1; i < dancers.length; ++i) {
                    dancers[i].advance(1, elapsed);
                }
            }

            scene.animate(elapsed);
            // Leaving needs five seconds after endTime, a key pressed after the end (finished),
            // and resultMode still true. Once name entry sets resultMode false, this block no
            // longer runs.
            if (elapsed >= endTime + 5000 && finished == 1 && resultMode) {
                DanceGame game = this;

                try {
                    if (player != null && player.getState() == Player.STARTED) {
                        player.stop();
                    }

                    // A free-play win opens name entry and a free-play loss opens options. A
                    // career win adds to totalScore and saves it; winning level 5 stores -1 as the
                    // level and opens name entry with the total, while a lower level advances to
                    // the next intro. A career loss reopens the intro at the same level.
                    if (DanceMenu.freePlay) {
                        if (playerWon) {
                            game.savedScore = playerScore;
                            game.resultMode = false;
                        } else {
                            game.resultMode = true;
                            ScreenNavigator.setScreen(new OptionsScreen());
                        }
                    } else {
                        game.resultMode = true;
                        if (playerWon) {
                            GameState.totalScore += playerScore;
                            if (SaveStore.open()) {
                                SaveStore.setTotalScore(GameState.totalScore);
                                SaveStore.close();
                            }

                            if (GameState.currentLevel == 5) {
                                GameState.currentLevel = -1;
                                game.savedScore = GameState.totalScore;
                                game.resultMode = false;
                            } else if (GameState.currentLevel < 5) {
                                ++GameState.currentLevel;
                                ScreenNavigator.setScreen(new IntroScreen());
                            }

                            if (SaveStore.open()) {
                                SaveStore.setLevel(GameState.currentLevel);
                                SaveStore.close();
                            }
                        } else {
                            ScreenNavigator.setScreen(new IntroScreen());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 30;
            }

            return 30;
        } else {
            int step;
            // advance() returns a step index, or a negative value when no step is reached; a
            // returned step clears a miss by setting phase back to 1.
            if ((step = dancers[0].advance(phase, elapsed)) >= 0) {
                phase = 1;
                pauseStart = 0;
            }

            // Reaching the last index of trackOrder while the dancer is not finished starts the
            // bonus timer.
            if (step == danceSequence.trackOrder.length - 1 && !dancers[0].finished) {
                pauseStart = elapsed;
            }

            if (pauseStart > 0) {
                // One point per 10 ms of bonus time. After a 33 ms frame 3 points are added and,
                // since pauseStart moves to now, the remaining 3 ms are dropped.
                playerScore += (elapsed - pauseStart) / 10;
                pauseStart = elapsed;
            }

            // A lane index of 0 or more means a note is due for the CPU, so one judgement is
            // rolled for it.
            if (chart.nextNoteLane(elapsed) >= 0) {
                // the CPU dancer's judgement is rolled against the level's cumulative odds
                int roll = Math.abs(random.nextInt()) % 100;
                // Free play uses levelIndex and career uses currentLevel; either one must be 0..5
                // to index the table.
                int[] thresholds = new int[6];
                // For example, at level 2 the thresholds are 0, 0, 70, 90, 100, so a roll of 75
                // adds 8 points and shows cool pair 6/7.
                if (DanceMenu.freePlay) {
                    thresholds[0] = judgeProbabilities[GameState.levelIndex][0];
                    thresholds[1] = thresholds[0] + judgeProbabilities[GameState.levelIndex][1];
                    thresholds[2] = thresholds[1] + judgeProbabilities[GameState.levelIndex][2];
                    thresholds[3] = thresholds[2] + judgeProbabilities[GameState.levelIndex][3];
                    thresholds[4] = thresholds[3] + judgeProbabilities[GameState.levelIndex][4];
                } else {
                    thresholds[0] = judgeProbabilities[GameState.currentLevel][0];
                    thresholds[1] = thresholds[0] + judgeProbabilities[GameState.currentLevel][1];
                    thresholds[2] = thresholds[1] + judgeProbabilities[GameState.currentLevel][2];
                    thresholds[3] = thresholds[2] + judgeProbabilities[GameState.currentLevel][3];
                    thresholds[4] = thresholds[3] + judgeProbabilities[GameState.currentLevel][4];
                }

                // Restarts the CPU popup timer for this note.
                lastHitTime[1] = elapsed;
                if (roll < thresholds[0]) {
                    ++cpuScore;
                    judgeImages[1] = GameState.judgementImages[0];
                    judgeImageAlt[1] = GameState.judgementImages[1];
                    comboCount[1] = 0;
                } else if (roll < thresholds[1]) {
                    ++cpuScore;
                    judgeImages[1] = GameState.judgementImages[2];
                    judgeImageAlt[1] = GameState.judgementImages[3];
                    comboCount[1] = 0;
                } else if (roll < thresholds[2]) {
                    cpuScore += 4;
                    judgeImages[1] = GameState.judgementImages[4];
                    judgeImageAlt[1] = GameState.judgementImages[5];
                    ++comboCount[1];
                } else if (roll < thresholds[3]) {
                    cpuScore += 8;
                    judgeImages[1] = GameState.judgementImages[6];
                    judgeImageAlt[1] = GameState.judgementImages[7];
                    ++comboCount[1];
                } else if (roll < thresholds[4]) {
                    cpuScore += 12;
                    judgeImages[1] = GameState.judgementImages[8];
                    judgeImageAlt[1] = GameState.judgementImages[9];
                    ++comboCount[1];
                }
            }

            // The digit displays are refreshed every frame from both scores.
            playerDigits.setValue(playerScore);
            cpuDigits.setValue(cpuScore);
            // A false result from checkMiss counts as a player miss: the dancer's phase drops to 0
            // and the combo resets.
            if (!chart.checkMiss(elapsed)) {
                phase = 0;
                comboCount[0] = 0;
                ++missCount;
            }

            // CPU dancers always advance with phase 1 during the song.
            for (int i = 1; i < dancers.length; ++i) {
                dancers[i].advance(1, elapsed);
            }

            scene.animate(elapsed);
            // nextInt() can be negative, so the remainder runs from -39 to 39 and equals 1 on
            // about one update in eighty.
            if (!autoCamera && random.nextInt() % 40 == 1) {
                switchCamera();
            }

            return 30;
        }
    }

    @Override
    public final void onKeyPressed(int keyCode) {
        // In name entry, -6 confirms and the direction keys or their number keys move the cursor
        // or change a letter.
        if (!resultMode) {
            int key = keyCode;
            DanceGame game = this;

            try {
                game.lastKey = key;
                switch (key) {
                    case -6:
                        // The name is built only from the first three letters, and recordScore()'s
                        // result is not used.
                        String name = "" + indexToLetter(game.firstLetter) + indexToLetter(game.secondLetter) + indexToLetter(game.thirdLetter);
                        recordScore(game.savedScore, name);
                        ScreenNavigator.setScreen(new OptionsScreen());
                        return;
                    case -4:
                    case 54:
                        // Moves right one 18-pixel slot; going past 131 wraps back to slot 0 at
                        // 95.
                        game.cursorX += 18;
                        if (game.cursorX > game.cursorBaseX + 36 + 2) {
                            game.cursorX = game.cursorBaseX + 2;
                            return;
                        }
                        break;
                    case -3:
                    case 52:
                        // Moves left one slot; going below 93 wraps to the last slot at 131.
                        game.cursorX -= 18;
                        if (game.cursorX < game.cursorBaseX) {
                            game.cursorX = game.cursorBaseX + 36 + 2;
                            return;
                        }
                        break;
                    case -2:
                    case 56:
                        // The cursor position picks the slot; down steps a letter forward,
                        // wrapping 25 to 0 (Z to A).
                        switch (game.cursorX) {
                            case 95:
                                ++game.firstLetter;
                                if (game.firstLetter > 25) {
                                    game.firstLetter = 0;
                                    return;
                                }
                                break;
                            case 113:
                                ++game.secondLetter;
                                if (game.secondLetter > 25) {
                                    game.secondLetter = 0;
                                    return;
                                }
                                break;
                            case 131:
                                ++game.thirdLetter;
                                if (game.thirdLetter > 25) {
                                    game.thirdLetter = 0;
                                    return;
                                }
                                break;
                            case 149:
                                ++game.fourthLetter;
                                if (game.fourthLetter > 25) {
                                    game.fourthLetter = 0;
                                    return;
                                }
                                break;
                            case 167:
                                ++game.fifthLetter;
                                if (game.fifthLetter > 25) {
                                    game.fifthLetter = 0;
                                    return;
                                }
                                break;
                            case 185:
                                ++game.sixthLetter;
                                if (game.sixthLetter > 25) {
                                    game.sixthLetter = 0;
                                    return;
                                }
                                break;
                            default:
                                return;
                        }
                        break;
                    case -1:
                    case 50:
                        // Up steps the letter back, wrapping 0 to 25 (A to Z).
                        switch (game.cursorX) {
                            case 95:
                                --game.firstLetter;
                                if (game.firstLetter < 0) {
                                    game.firstLetter = 25;
                                    return;
                                }
                                break;
                            case 113:
                                --game.secondLetter;
                                if (game.secondLetter < 0) {
                                    game.secondLetter = 25;
                                    return;
                                }
                                break;
                            case 131:
                                --game.thirdLetter;
                                if (game.thirdLetter < 0) {
                                    game.thirdLetter = 25;
                                    return;
                                }
                                break;
                            case 149:
                                --game.fourthLetter;
                                if (game.fourthLetter < 0) {
                                    game.fourthLetter = 25;
                                    return;
                                }
                                break;
                            case 167:
                                --game.fifthLetter;
                                if (game.fifthLetter < 0) {
                                    game.fifthLetter = 25;
                                    return;
                                }
                                break;
                            case 185:
                                --game.sixthLetter;
                                if (game.sixthLetter < 0) {
                                    game.sixthLetter = 25;
                                    return;
                                }
                                break;
                            default:
                                return;
                        }
                        break;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            int key;
            DanceGame game;
            // A stopped navigator means the match is paused, so keys go to the sound panel, the
            // help pages or the pause menu, in that order of priority.
            if (!ScreenNavigator.isRunning()) {
                if (Midlet.gameCanvas.showSoundSettings) {
                    key = keyCode;
                    game = this;

                    try {
                        switch (key) {
                            case -7:
                                Midlet.gameCanvas.showSoundSettings = false;
                                break;
                            // Toggles between sound state 1 (volume 50) and 0 (muted), updates the
                            // label and Sound.enabled, and saves the new mode.
                            case -6:
                                if (DanceMenuScreen.savedSoundState == 1) {
                                    DanceMenuScreen.savedSoundState = 0;
                                    DanceMenu.soundMode = 0;
                                    if (game.volumeControl != null) {
                                        game.volumeControl.setLevel(0);
                                    }
                                    Midlet.gameCanvas.soundLabel = Midlet.gameCanvas.soundOffText;
                                    Sound.enabled = false;
                                } else if (DanceMenuScreen.savedSoundState == 0) {
                                    DanceMenuScreen.savedSoundState = 1;
                                    DanceMenu.soundMode = 1;
                                    if (game.volumeControl != null) {
                                        game.volumeControl.setLevel(50);
                                    }
                                    Midlet.gameCanvas.soundLabel = Midlet.gameCanvas.soundOnText;
                                    Sound.enabled = true;
                                }

                                if (SaveStore.open()) {
                                    SaveStore.setSoundState((byte) DanceMenu.soundMode);
                                    SaveStore.close();
                                }
                                break;
                        }

                        Midlet.gameCanvas.refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Midlet.gameCanvas.showHelp) {
                    key = keyCode;

                    try {
                        switch (key) {
                            case -7:
                                Midlet.gameCanvas.showHelp = false;
                                break;
                            // Help pages run 1 to 3 and wrap at both ends.
                            case -4:
                            case 54:
                                ++Midlet.gameCanvas.helpPage;
                                if (Midlet.gameCanvas.helpPage > 3) {
                                    Midlet.gameCanvas.helpPage = 1;
                                }
                                break;
                            case -3:
                            case 52:
                                --Midlet.gameCanvas.helpPage;
                                if (Midlet.gameCanvas.helpPage < 1) {
                                    Midlet.gameCanvas.helpPage = 3;
                                }
                        }

                        Midlet.gameCanvas.refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    key = keyCode;
                    game = this;

                    try {
                        switch (key) {
                            default:
                                break;
                            case -6:
                            case -5:
                            case 53:
                                // Menu entries are 0 resume, 1 help, 2 sound and 3 quit to
                                // DanceMenu. Resuming restarts the loop and timer, then moves the
                                // music back to the saved mediaTime.
                                switch (Midlet.gameCanvas.selectedIndex) {
                                    case 0:
                                        game.highlighted = !game.highlighted;
                                        if (!ScreenNavigator.isRunning()) {
                                            Midlet.gameCanvas.startLoop();
                                            game.resume();

                                            try {
                                                if (player != null && player.getState() != Player.CLOSED) {
                                                    player.setMediaTime(mediaTime);
                                                    player.start();
                                                }
                                            } catch (MediaException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case 1:
                                        Midlet.gameCanvas.showHelp = true;
                                        break;
                                    case 2:
                                        Midlet.gameCanvas.showSoundSettings = true;
                                        break;
                                    case 3:
                                        if (!ScreenNavigator.isRunning()) {
                                            Midlet.gameCanvas.startLoop();
                                        }

                                        ScreenNavigator.setScreen(new DanceMenu());
                                }
                                break;
                            case -2:
                            case 56:
                                // The selection wraps through 0..3 in both directions.
                                ++Midlet.gameCanvas.selectedIndex;
                                if (Midlet.gameCanvas.selectedIndex > 3) {
                                    Midlet.gameCanvas.selectedIndex = 0;
                                }
                                break;
                            case -1:
                            case 50:
                                --Midlet.gameCanvas.selectedIndex;
                                if (Midlet.gameCanvas.selectedIndex < 0) {
                                    Midlet.gameCanvas.selectedIndex = 3;
                                }
                        }

                        Midlet.gameCanvas.refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                key = keyCode;
                game = this;
                lastKey = key;
                int judgement = 0;
                int elapsed;
                // Any key pressed after endTime only marks the match finished; getFrameDelay()
                // then leaves after its delay.
                if ((elapsed = game.getElapsed()) >= game.endTime) {
                    game.finished = 1;
                    return;
                }

                switch (key) {
                    case -7:
                        // Quits to DanceMenu and clears mediaTime so that the next song starts
                        // from its beginning.
                        if (ScreenNavigator.isRunning()) {
                            mediaTime = 0L;
                            ScreenNavigator.setScreen(new DanceMenu());
                        }
                        break;
                    case -6:
                        // This branch runs only while the navigator is running, so the key pauses:
                        // the navigator and timer stop and the music position is saved for resume.
                        game.highlighted = !game.highlighted;
                        if (!ScreenNavigator.isRunning()) {
                            Midlet.gameCanvas.startLoop();
                            game.resume();

                            try {
                                if (player != null && player.getState() != Player.CLOSED) {
                                    player.setMediaTime(mediaTime);
                                    player.start();
                                }
                                break;
                            } catch (MediaException e) {
                                e.printStackTrace();
                                break;
                            }
                        }

                        ScreenNavigator.stop();
                        game.pause();

                        try {
                            if (player != null && player.getState() == Player.STARTED) {
                                mediaTime = player.getMediaTime();
                                player.stop();
                            }
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                        break;
                    case -4:
                    case 54:
                        // Lanes are numbered 1 up, 2 down, 3 left and 4 right, each reached by a
                        // soft-arrow code or its number key.
                        judgement = game.chart.judge(4, elapsed);
                        break;
                    case -3:
                    case 52:
                        judgement = game.chart.judge(3, elapsed);
                        break;
                    case -2:
                    case 56:
                        judgement = game.chart.judge(2, elapsed);
                        break;
                    case -1:
                    case 50:
                        judgement = game.chart.judge(1, elapsed);
                        break;
                    case 49:
                        game.autoCamera = !game.autoCamera;
                        break;
                    case 51:
                        game.switchCamera();
                        break;
                    default:
                        break;
                }

                // Codes 1, 2 and 3 add 10, 4 and 2 points and show the perfect or cool images.
                // Codes 4 and 5 show miss and bad, set phase to 0 and reset the combo. Code 0
                // changes nothing.
                switch (judgement) {
                    case 0:
                    default:
                        break;
                    case 1:
                        playerScore += 10;
                        game.judgeImages[0] = GameState.judgementImages[8];
                        game.judgeImageAlt[0] = GameState.judgementImages[9];
                        ++game.comboCount[0];
                        break;
                    case 2:
                        playerScore += 4;
                        game.judgeImages[0] = GameState.judgementImages[6];
                        game.judgeImageAlt[0] = GameState.judgementImages[7];
                        ++game.comboCount[0];
                        break;
                    case 3:
                        playerScore += 2;
                        game.judgeImages[0] = GameState.judgementImages[4];
                        game.judgeImageAlt[0] = GameState.judgementImages[5];
                        ++game.comboCount[0];
                        break;
                    case 4:
                        game.phase = 0;
                        ++game.missCount;
                        game.judgeImages[0] = GameState.judgementImages[0];
                        game.judgeImageAlt[0] = GameState.judgementImages[1];
                        game.comboCount[0] = 0;
                        break;
                    case 5:
                        game.phase = 0;
                        ++game.missCount;
                        game.judgeImages[0] = GameState.judgementImages[2];
                        game.judgeImageAlt[0] = GameState.judgementImages[3];
                        game.comboCount[0] = 0;
                }

                // Set on every key in this branch, judged or not, so the popup restarts with the
                // last judgement images.
                game.lastHitTime[0] = elapsed;
            }

        }
    }

    /**
     * Touch input only drives Chart's effects; it never judges notes.
     */
    public final void onPointerPressed(int x, int y) {
        chart.pushEffect(x, y);
    }

    public final void onPointerReleased(int x, int y) {
        chart.updateEffect();
    }

    /**
     * Cycles cameras 0, 1, 2 and back to 0; render() picks the backdrop from the same index.
     */
    private void switchCamera() {
        ++cameraIndex;
        if (cameraIndex >= cameras.length) {
            cameraIndex = 0;
        }

        scene.setActiveCamera(cameras[cameraIndex]);
        scene.getActiveCamera();
    }

    /**
     * An index of 0 gives "A" and 25 gives "Z"; values outside 0..25 give other characters.
     */
    private static String indexToLetter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    // inserts the score into the stored top ten; true if it beat the entry that dropped out
    private static boolean recordScore(int score, String name) {
        // When the store cannot be opened, droppedScore stays equal to score and the method
        // returns false.
        boolean recorded = false;
        int droppedScore = score;
        if (HighScoreStore.open()) {
            // Eleven slots: the stored top ten plus the new entry in slot 10.
            String[] names = new String[11];
            int[] scores = new int[11];
            HighScoreStore.loadScores(names, scores);
            scores[10] = score;
            names[10] = name;

            // One insertion pass moves the new entry up while it beats the entry above it. For
            // example, 70 inserted under ..., 80, 60, 50 stops below 80. Ties keep the older entry
            // higher because the test is strict.
            for (int i = 9; i >= 0 && scores[i] < scores[i + 1]; --i) {
                String swapName = names[i];
                names[i] = names[i + 1];
                names[i + 1] = swapName;
                int swapScore = scores[i];
                scores[i] = scores[i + 1];
                scores[i + 1] = swapScore;
            }

            for (int i = 0; i < 10; ++i) {
                // Entries are saved with ranks 1 to 10; slot 10 is left out, so it holds the
                // dropped entry.
                HighScoreStore.saveScore(i + 1, names[i], scores[i]);
            }

            HighScoreStore.close();
            // The score that fell out of the top ten; the new score counts as recorded only if it
            // beats this value.
            droppedScore = scores[10];
        }

        if (score > droppedScore) {
            recorded = true;
        }

        return recorded;
    }

    public final void onKeyReleased(int keyCode) {
        // Any key release clears lastKey, which hides the popups and unlights the arrows.
        lastKey = -1000;
    }
}
