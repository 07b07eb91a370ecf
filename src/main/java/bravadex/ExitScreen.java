/*
 * Two-stage quit screen over a centred logo: the first stage asks whether to leave, and key -6
 * moves to a second stage listing the channel lines, where -6 opens url through platformRequest
 * and quits. Key -7 opens a new DanceMenu in the first stage, and in the second quits the MIDlet
 * and then also sets a DanceMenu screen.
 */
package bravadex;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import pelmemex.Constants;
import pelmemex.Midlet;
import pelmemex.ScreenNavigator;

import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.TimedView;

public final class ExitScreen extends TimedView {
    /**
     * False shows the question, true shows channelLines; only key -6 sets it, and nothing here
     * clears it.
     */
    private boolean confirming;
    private String channelLines[];
    private int lineHeight;
    private String url;
    private Image logo;
    private int logoWidth;
    private int logoHeight;
    private int anchor;
    private String question;

    public ExitScreen() {
      confirming = false;
      String as[] = {
          "Game thu vi hon", "kenh game", "www.gamechannel.example"
      };
      channelLines = as;
      lineHeight = 22;
      url = "http://www.gamechannel.example";
      logo = null;
      anchor = 0x11;
      question = "Ban muon bo game?";
    }

    public final void show() {
      try{
        // A missing image makes createImage throw, so the load lands in the catch with logo still
        // null and render draws no logo.
        if(logo == null)
          logo = Image.createImage("/logo/last.png");
        if(logo == null) {
          return;
        } else {
          logoWidth = logo.getWidth();
          logoHeight = logo.getHeight();
          return;
        }
		} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void render(GraphicsContext graphics) {
      try{
        graphics.setFont(Constants.mediumFont);
        graphics.setColor(0);
        graphics.fillRect(0, 0, Constants.screenWidth, Constants.screenHeight);
        graphics.setColor(0xffffff);
        if(logo != null)
          graphics.drawImage(logo, (Constants.screenWidth - logoWidth) / 2, (Constants.screenHeight - logoHeight) / 2, 0);
        if(!confirming) {
          graphics.drawString(question, Constants.screenWidth / 2, Constants.screenHeight / 2, anchor);
          // Labels sit at the bottom-left and bottom-right corners; the right one changes from
          // loadingLongMessage to exitLabel in the second stage.
          graphics.drawString(MenuText.okLabel, 0, Constants.screenHeight, 36);
          graphics.drawString(MenuText.loadingLongMessage, Constants.screenWidth, Constants.screenHeight, 40);
        }
        if(confirming) {
          // Centres the block vertically: on a 320-pixel screen with three lines and lineHeight
          // 22, lines sit at (320 - 44) / 2 = 138, then 160 and 182.
          for(int i = 0; i < channelLines.length; i++)
            graphics.drawString(channelLines[i], Constants.screenWidth / 2,
                (Constants.screenHeight - lineHeight * (channelLines.length - 1)) / 2 + i * lineHeight, anchor);

          graphics.drawString(MenuText.okLabel, 0, Constants.screenHeight, 36);
          graphics.drawString(MenuText.exitLabel, Constants.screenWidth, Constants.screenHeight, 40);
        }
		} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void onKeyPressed(int i) {
      try{
        switch(i) {
          case -7:
          {
            if(!confirming)
              ScreenNavigator.setScreen(new DanceMenu());
            else if(confirming)
              Midlet.quit();
            ScreenNavigator.setScreen(new DanceMenu());
            break;
          }

          case -6:
            if(!confirming) {
              confirming = true;
            } else if(confirming) {
              try {
                // If the platform cannot handle url, the exception is printed and the screen stays
                // on the second stage without quitting.
                Midlet.app.platformRequest(url);
                Midlet.quit();
              } catch(ConnectionNotFoundException _ex) {
                _ex.printStackTrace();
              }
            }
            break;
		 }
		} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void hide() {
      try{
        if(logo == null)
          return;
        // Dropping the reference lets the image be reclaimed; the next show reloads it.
        logo = null;
       }
	   catch(Exception e) {
        e.printStackTrace();
     }
    }




}
