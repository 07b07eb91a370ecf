/*
 * Game entry point. The constructor fills shared GameState tables with outfit model paths and a
 * default waiting animation, restores saved progress and settings when the save store opens, loads
 * the dancer's models and creates the shared canvas. startApp then runs the loader to completion,
 * sets up menu texts, goes full screen, copies the canvas size into GameState and Constants, and
 * starts the canvas loop before showing it. The platform builds the MIDlet before calling
 * startApp, which is why Midlet.gameCanvas already exists there.
 */
package bravadex;

import javax.microedition.m3g.Group;

import pelmemex.Constants;
import pelmemex.Loader;
import pelmemex.Midlet;
import pelmemex.ScreenNavigator;
import pelmemex.Sound;

import unnamed.SaveStore;
import unnamed.SceneLoader;
import unnamed.TimerScreen;

public class DanceNightAngel extends Midlet {
    private Loader loader;

    public void startApp() {
        loader = new Loader(this, Midlet.gameCanvas);
        // Blocks until the loader reports done, calling update repeatedly.
        while (!loader.done) {
            loader.update();
        }

        MenuText.initTexts();

        Midlet.gameCanvas.setFullScreenMode(true);

        // The size is read after entering full-screen mode, so it includes the area that mode
        // frees.
        GameState.screenWidth = Midlet.gameCanvas.getWidth();
        GameState.screenHeight = Midlet.gameCanvas.getHeight();
        Constants.screenWidth = GameState.screenWidth;
        Constants.screenHeight = GameState.screenHeight;

        Midlet.gameCanvas.startLoop();
        Midlet.showScreen(Midlet.gameCanvas);
    }

    public DanceNightAngel() {
        GameState.currentLevel = 0;

        GameState.modelPaths[0] = new String[]{"/girl-face01.m3g", "/girl-face02.m3g", "/girl-face03.m3g"};

        GameState.modelPaths[1] = new String[]{"/girl-hair01.m3g", "/girl-hair02.m3g", "/girl-hair03.m3g", "/girl-hair04.m3g", "/girl-hair05.m3g", "/girl-hair06.m3g", "/girl-hair07.m3g"};

        GameState.modelPaths[2] = new String[]{"/girl-upper01.m3g", "/girl-upper02.m3g", "/girl-upper03.m3g"};

        GameState.modelPaths[3] = new String[]{"/girl-lower01.m3g", "/girl-lower02.m3g", "/girl-lower03.m3g"};

        GameState.modelPaths[4] = new String[]{"/girl-shoe01.m3g", "/girl-shoe02.m3g", "/girl-shoe03.m3g", "/girl-shoe04.m3g"};

        GameState.modelPaths[5] = new String[]{"/girl-suit01.m3g", "/girl-suit02.m3g", "/girl-suit03.m3g", "/girl-suit04.m3g"};

        // One count per outfit slot, matching the lengths of the six path arrays above: 3, 7, 3,
        // 3, 4, 4.
        GameState.variantCounts = new int[]{3, 7, 3, 3, 4, 4};

        GameState.songName = "";
        GameState.scenePath = "/sce0";

        // The default sequence is a single track running from 0 to 1900 on the waiting model.
        GameState.sequence.trackStarts = new int[1];
        GameState.sequence.trackEnds = new int[]{1900};
        GameState.sequence.model = (Group) SceneLoader.loadNode("/wait.m3g");
        GameState.sequence.trackOrder = new int[1];

        if (SaveStore.open()) {
            GameState.playerName = SaveStore.getText(1);
            GameState.profileName = SaveStore.loadProfile(GameState.profileValues);
            SaveStore.loadPose(GameState.outfit);

            GameState.playedBefore = SaveStore.hasPlayed();

            // A first run forces sound on and saves that choice; later runs use the stored byte,
            // and only the value 1 enables sound.
            if (!GameState.playedBefore) {
            	DanceMenuScreen.savedSoundState = 1;
                SaveStore.setSoundState((byte) 1);

            } else {
            	DanceMenuScreen.savedSoundState = SaveStore.getSoundState();

            }
            Sound.enabled = DanceMenuScreen.savedSoundState == 1;

            GameState.currentLevel = SaveStore.getLevel();
            GameState.totalScore = SaveStore.getTotalScore();
            SaveStore.close();
        }

        GameState.dancer.loadModels(GameState.outfit);

        Midlet.gameCanvas = new ScreenNavigator(new TimerScreen());
    }



}
