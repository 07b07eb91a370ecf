/*
 * Static state shared between screens, such as the chosen song, level, venue path, outfit indices
 * and the single player Dancer. The static block sizes modelPaths and outfit to the six model
 * slots Dancer.loadModels reads, but leaves the modelPaths rows and variantCounts unallocated, so
 * they must be filled before any dancer loads models.
 */
package bravadex;

import javax.microedition.lcdui.Image;

public final class GameState {
    public static int levelIndex;
    public static int currentLevel;
    
    public static Dancer dancer = new Dancer();
    public static String songName;
    public static int selectedSong;
    
    public static String venueName;
    public static String modelPaths[][];
    public static int outfit[];
    public static AnimationData sequence;
    public static int profileValues[];
    public static String profileName;
    public static int totalScore;
    public static int songNumber;
    public static Image judgementImages[] = null;
    public static int sceneIndex;
    public static int venueIndex;
    public static boolean playedBefore = true;
    public static String scenePath;
    public static int variantCounts[];
    public static int screenWidth;
    public static int screenHeight;
    public static int menuIndex;
    public static String playerName;
 
    static {
      modelPaths = new String[6][];
      outfit = new int[6];
      sequence = new AnimationData();
      profileValues = new int[3];
    }
}
