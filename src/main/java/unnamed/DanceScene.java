package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;

import bravadex.GameState;
import bravadex.MenuText;
import pelmemex.Constants;
import pelmemex.SoftKeys;
import pelmemex.ScreenNavigator;

/** initializes the scene of 3D model and provides rotation and exit option. */
public final class DanceScene extends WorldScene
{
    /** 
     * The main menu.
     */
    private ModelGridMenu menu = new ModelGridMenu();
    
    /**
     * The model menu.
     */
    private CarouselMenu carousel;
    
    /**
     * the background Image.
     */
    private Image backgroundImage;
    
    /** the model file names of each category */
	private String[][] modelPaths;
    /**
     * For example, a 240-pixel screen gives 116.
     */
    private static final int centerX = Constants.screenWidth / 2 - 4;
	
    /** The character in the middle of the view. */
	private bravadex.Dancer characterModel = GameState.dancer;

	/**
	 * the turn direction of the model: 1 - right, 2 - left, 0 - none
	 */
	private int turnDirection;

    /** Called when the view becomes active. */
	public final void show()
	{
		// The order fixes the category indices used in onChildChanged: 2 is the jacket slot and 5
		// the set slot. It must match the rows of GameState.modelPaths and GameState.outfit.
		String[] temp = {MenuText.expressionLabel, MenuText.hairLabel,MenuText.jacketLabel,MenuText.pantsLabel,MenuText.shoesLabel, MenuText.setLabel};
		carousel = new CarouselMenu("/cloth.png",temp,this);
		modelPaths = new String[temp.length][];
		int i;
		// Exactly six rows are copied, matching the six labels.
		for(i = 0; i <= 5; i++)
			modelPaths[i] = GameState.modelPaths[i];
		try {
			backgroundImage = Image.createImage("/home.jpg");
		} catch (IOException ex) {
			//
		}
		this.characterModel = GameState.dancer;
		// The grid opens on the current category with its saved choice preselected.
		menu.setup(modelPaths[this.selectedIndex], centerX, 80, GameState.outfit[this.selectedIndex]);
		menu.setListener(this);

		scene = SceneLoader.loadWorld("/sce0.m3g");

		Background background = new Background();
		// Color clearing is off so the 2D background drawn before the 3D pass stays visible.
		background.setColorClearEnable(false);
		scene.setBackground(background);
		
		// hide() resets this translation to zero before the model leaves the scene.
		this.characterModel.group.translate(-1,0,0);
		
		this.characterModel.setSequence(GameState.sequence);
		scene.addChild(this.characterModel.group);
		// This starts the clock that getElapsed() measures.
		this.start();
	}

    /** Draws the view. */
	public final void render(GraphicsContext context)
	{
		//draw background
		context.drawImageAt(backgroundImage);

		// The 3D pass sits between the background and the 2D widgets, and the widgets are drawn
		// only after endFrame.
		context.beginFrame();
		context.renderWorld(this.scene);
		context.endFrame();

		carousel.render(context);

		menu.render(context);
		
		//draw text
		context.setColor(0);
		context.setColor(Constants.textColor);
		context.drawString(MenuText.switchLabel, 10 , 290, Graphics.LEFT | Graphics.TOP);
		context.drawString(MenuText.loadingLongMessage, 185, 290, Graphics.LEFT | Graphics.TOP);
	}

    /** Called when a key is pressed. */
	public final void onKeyPressed(int keyCode)
	{		
		// # and * only set the turn; any key release clears it.
		if (keyCode == Canvas.KEY_POUND)
		{
			turnDirection = 1;
			return;
		}
		if (keyCode == Canvas.KEY_STAR)
		{
			turnDirection = 2;
			return;
		}
		// While the grid is enabled it takes every other key. Otherwise -7 leaves, -5/-2 return
		// focus to the grid, and -4/-3 go to the carousel.
		if (menu.isEnabled())
			menu.onKeyPressed(keyCode);
		else
		{
			switch (keyCode)
			{
				case -7:
					SoftKeys.setLabels("","");
					ScreenNavigator.setScreen(new DanceMenu());
					break;
				case -5:
				case -2:
					menu.setEnabled(true);
					break;
				case -4:
				case -3:
					carousel.onKeyPressed(keyCode);
					break;
			}
		}
		// The carousel is enabled exactly when the grid is not.
		this.carousel.setEnabled( !menu.isEnabled());
	}

  	/** Called when a child widget has changed (when the selected menu item is changed).  */ 
	public final void onChildChanged(Widget widget)
	{
		if (widget == carousel)
		{
			this.selectedIndex = carousel.selectedIndex;
			menu.setup(modelPaths[this.selectedIndex], centerX, 80, GameState.outfit[this.selectedIndex]);
		}

		if (widget == menu)
		{
			int temp = menu.getSelectedIndex();
			// In category 5 the stored outfit value is the grid index plus one.
			if (selectedIndex == 5) temp += 1;
			// A choice in category 2 while slot 5 holds a model first clears slot 5 and its outfit
			// entry.
			if (selectedIndex == 2 && characterModel.models[5] != null)
			{
				characterModel.models[5] = null;
				GameState.outfit[5] = 0;
				this.applyChoice();
				GameState.outfit[selectedIndex] = temp;	
			}
			// The model is reloaded only when the choice differs from the stored one.
			if (GameState.outfit[this.selectedIndex] != temp)
			{
				//modify character
				this.applyChoice();
				GameState.outfit[this.selectedIndex] = temp;
			}
		}
	}

	/**
	 * loads the currently picked models into the scene and applies the appropriate animation
	 * parameters 
	 */
	private void applyChoice()
	{
		this.characterModel.models[this.selectedIndex] = SceneLoader.loadGroup(modelPaths[this.selectedIndex][menu.getSelectedIndex()]);
		this.characterModel.rebuildModels();
		
		// This runs one frame update at once so the new model is animated before the next tick.
		this.getFrameDelay();
	}

    /** called when the view is hidden. */
	public final void hide()
	{
		// Translation and rotation are undone because GameState.dancer is shared and must come
		// back at the origin.
		characterModel.group.setTranslation(0, 0, 0);
		characterModel.group.setOrientation(0, 0, 0 , 0);
		scene.removeChild(this.characterModel.group);

		// The outfit is saved only if the store opens.
		if (SaveStore.open())
		{
			SaveStore.savePose(GameState.outfit);
			SaveStore.close();
		}
	}

    /** Called when a key is released. */
	public final void onKeyReleased(int keyCode)
	{
		this.turnDirection = 0;
	}

    /** updates the menu every frame. */
	public final int getFrameDelay()
	{
		carousel.getFrameDelay();
		int elapsed = this.getElapsed();
		
		if (turnDirection == 1)//right
			characterModel.group.postRotate(10, 0, 1, 0);
		else if (turnDirection == 2)//left
			characterModel.group.postRotate(-10, 0, 1, 0);
		// The value returned by animate() becomes the frame delay.
		this.characterModel.advance(1, elapsed);
		return scene.animate(elapsed);
	}
}
