package bravadex;

import javax.microedition.lcdui.Image;

public final class GameState {
    public static int levelIndex;
    public static int currentLevel;
    
    public static Dancer dancer = new Dancer();
    public static String songName;
    public static int selectedSong;
    
    public static String venueName;
    public static String sceneGroups[][];
    public static int levelCounts[];
    public static AnimationData sequence;
    public static int levelWeights[];
    public static String difficultyName;
    public static int levelTotal;
    public static int songNumber;
    public static Image previewImages[] = null;
    public static int sceneIndex;
    public static int venueIndex;
    public static boolean musicOn = true;
    public static String scenePath;
    public static int songLengths[];
    public static int screenWidth;
    public static int screenHeight;
    public static int menuIndex;
    public static String playerName;
 
    static {
      sceneGroups = new String[6][];
      levelCounts = new int[6];
      sequence = new AnimationData();
      levelWeights = new int[3];
    }
}
