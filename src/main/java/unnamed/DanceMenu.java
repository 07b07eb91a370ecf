/*
 * Drives the start menu: one dancer picture and one text label are drawn over a fixed background
 * for the item in GameState.menuIndex. LEFT and RIGHT cycle through nine items, and FIRE
 * dispatches on the index to the next screen. Three items first make sure the media record store
 * holds its default song list. startGame turns GameState.currentLevel into a song name and scene
 * path, pairs the player's dancer with a randomly dressed second one, and opens DanceGame.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

import bravadex.Dancer;
import bravadex.DanceMenuScreen;
import bravadex.GameState;
import bravadex.HelpScreen;
import bravadex.IntroScreen;
import bravadex.LinkScreen;
import bravadex.MenuText;
import bravadex.OptionsScreen;
import bravadex.SongSelectScreen;
import bravadex.ExitScreen;
import pelmemex.Constants;
import pelmemex.Midlet;
import pelmemex.ScreenNavigator;
import pelmemex.Sound;

public final class DanceMenu extends TimedView {
	/**
	 * Holds 1 when Sound.enabled was true at construction and 0 otherwise;
	 * DanceMenuScreen.savedSoundState gets the same value.
	 */
	public static int soundMode;
	public static boolean freePlay = false;
	/**
	 * 0 shows nothing. 1 is set when item 1 is chosen with no current level, and 2 when item 2 is
	 * chosen while a level is set. Any LEFT or RIGHT press resets it to 0.
	 */
	private int messageState; // which warning message to print
	private int textX = 120;
	private int textY = 150;
	private Image backImage;
	// dancer pos on screen
	private int[][] posTable = new int[][] {
			{ 0, 126 }, { 64, 58 },          { 178, 126 },    { 61, 218 },  { 76, 236 },  { 125, 211 },      { 187, 204 },
			{ 95, 148 },         { 73, 191 } };

	private int[][] slotPositions = new int[9][]; // text strip pos on screen

	private Image[] dancerImages = new Image[posTable.length];

	private Image stripImage;

	private int[] dancerOfItem = { 0, 1, 2, 6, 5, 4, 3, 7, 8 };

	private int[] labelOfDancer = { 1, 2, 0, 5, 7, 6, 4, 3, 8 };

	public DanceMenu() {
		for (int i = 0; i < 9; i++)
			slotPositions[i] = new int[] { 68, 288 };

		if (!Sound.enabled) {
			soundMode = 0;
			DanceMenuScreen.savedSoundState = 0;
		}

		else if (Sound.enabled) {
			soundMode = 1;
			DanceMenuScreen.savedSoundState = 1;
		}

		try {
			backImage = Image.createImage("/back.jpg");
			for (int i = 0; i < dancerImages.length; i++) {
				// Loads /n0.png to /n8.png. If one load fails, the catch ends the loop, so later
				// images and the label strip stay null.
				dancerImages[i] = Image.createImage(new StringBuffer("/n").append(i).append(".png").toString());
			}
			stripImage = Image.createImage(MenuText.menuTextImagePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// render the start menu
	public final void render(GraphicsContext g) {
		// Worked example: menuIndex 3 maps to dancer 6, drawn at posTable[6] = (187, 204).
		// labelOfDancer[6] is 4, so the 104x18 label is cut from strip row y = 4 * 18 = 72 and
		// drawn at slotPositions[4] = (68, 288). Anchor 20 is TOP|LEFT and 17 is TOP|HCENTER in
		// MIDP Graphics values.
		int frame = dancerOfItem[GameState.menuIndex];

		// start menu background
		g.drawImage(backImage, 0, 0, 20);
		// start  menu dancerimage
		g.drawImage(dancerImages[frame], posTable[frame][0], posTable[frame][1], 20);
		// start menu textimage
		g.drawRegion(stripImage, 0, labelOfDancer[frame] * 18, 104, 18, 0, slotPositions[labelOfDancer[frame]][0],
		slotPositions[labelOfDancer[frame]][1], 20);

		// Print warn message
		switch (messageState) {
		case 1: {
			g.setColor(0xffff00);
			g.setFont(Constants.smallFont);
			g.drawString("Ban hien dang giai phong", textX, textY, 17);
			g.drawString("Hay chon che do Free", textX, textY + 25, 17);
		}
			break;
		case 2: {
			g.setColor(0xffff00);
			g.setFont(Constants.smallFont);
			g.drawString("Ket thuc cau chuyen", textX, textY, 17);
			g.drawString("Nhap cac mo hinh tu do", textX, textY + 25, 17);
		}
		case 0:
		default:
			break;
		}
	}

	public final void onKeyPressed(int command) {
		switch (command) {
		// Dir key RIGHT
		case -4: {
			messageState = 0;
			
			// Wraps on dancerImages.length, so RIGHT from item 8 returns to 0 and LEFT from 0 goes
			// to 8.
			if (++GameState.menuIndex > dancerImages.length - 1) 
				GameState.menuIndex = 0; 
			
		}break;
		// Dir key LEFT
		case -3: {
			messageState = 0;
			
			if (--GameState.menuIndex < 0)
				GameState.menuIndex = dancerImages.length - 1;

		}break;
		// FIRE
		case -5:
			switch (GameState.menuIndex) {
			// Play
			case 0:
				ScreenNavigator.setScreen(new DanceScene());
				break;
			// Item 1 needs a current level other than -1. It then clears freePlay and opens
			// IntroScreen; otherwise it sets warning 1.
			case 1: {
				initMediaStore();
				if (GameState.currentLevel != -1) {
					freePlay = false;
					ScreenNavigator.setScreen(new IntroScreen());
				} else
					messageState = 1;
			}break;
			// FreePlay
			case 2: {
				// Item 2 is the reverse: free play opens SongSelectScreen only while currentLevel
				// is -1, otherwise it sets warning 2.
				initMediaStore();
				if (GameState.currentLevel == -1) {
					freePlay = true;
					ScreenNavigator.setScreen(new SongSelectScreen());
				} else
					messageState = 2;
			}break;
			case 3: // Option
				ScreenNavigator.setScreen(new OptionsScreen());
				break;
			case 4: // Help
				ScreenNavigator.setScreen(new HelpScreen(1));
				break;
			case 5: // Exit
				ScreenNavigator.setScreen(new ExitScreen());
				break;
			case 6: // Help
				ScreenNavigator.setScreen(new HelpScreen(2));
				break;
			case 7:
				initMediaStore();
				ScreenNavigator.setScreen(new DanceMenuScreen());
				break;
			case 8: // LinkList
				ScreenNavigator.setScreen(new LinkScreen());
				break;
			}
		}
	}

	/**
	 * Opens the media store, writes three song names when it holds no records, and closes it
	 * again. If open fails, nothing is written.
	 */
	private static void initMediaStore() {
		if (MediaStore.open()) {
			String[] entries = MediaStore.getEntries();
			if (entries.length == 0) {
				MediaStore.addEntry("Nhe nhang");
				MediaStore.addEntry("Ruc lua");
				MediaStore.addEntry("Dirrty");
			}

			MediaStore.close();
		}
	}

	/**
	 * Expects currentLevel in 0..5. Level 0 gives "Nhe nhang" on /sce2, 1 "Ruc lua" on /sce2, 2
	 * "Dirrty" on /sce1, 3 "Nhe nhang" on /sce1, 4 "Ruc lua" on /sce0 and 5 "Dirrty" on /sce0. Any
	 * other value keeps the previous song and scene.
	 */
	public static void startGame() {
		if (GameState.currentLevel == 0 || GameState.currentLevel == 3)
			GameState.songName = "Nhe nhang";
		if (GameState.currentLevel == 1 || GameState.currentLevel == 4)
			GameState.songName = "Ruc lua";
		if (GameState.currentLevel == 2 || GameState.currentLevel == 5)
			GameState.songName = "Dirrty";

		if (GameState.currentLevel == 0 || GameState.currentLevel == 1)
			GameState.scenePath = "/sce2";
		if (GameState.currentLevel == 2 || GameState.currentLevel == 3)
			GameState.scenePath = "/sce1";
		if (GameState.currentLevel == 4 || GameState.currentLevel == 5)
			GameState.scenePath = "/sce0";

		Dancer[] dancers = new Dancer[2];
		dancers[0] = GameState.dancer;
		Random random = new Random();
		int[] models = new int[6];

		for (int i = 1; i < dancers.length; i++) {
			dancers[i] = new Dancer();
			if (random.nextInt(2) == 0) {
				// Each of the six model parts gets a random variant from 0 to variantCounts[j] -
				// 1.
				for (int j = 0; j < models.length; j++)
					models[j] = random.nextInt(GameState.variantCounts[j]);
			} else {
				for (int j = 0; j < models.length; j++)
					models[j] = random.nextInt(GameState.variantCounts[j]); 
			}
			random.nextInt(2);
			// Shifts part 5 up by one, so a count of 4 yields 1..4 instead of 0..3.
			models[5]++;
			dancers[i].loadModels(models);
		}
		ScreenNavigator.setScreen(new DanceGame(dancers));

		Midlet.showGame();
	}
}
