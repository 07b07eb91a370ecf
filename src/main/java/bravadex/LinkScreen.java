/*
 * Single-stage prompt over a centred logo asking whether to open url and leave the game: key -6
 * opens it through platformRequest and quits, key -7 returns to a new DanceMenu.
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

public final class LinkScreen extends TimedView {
    private String url = "http://www.gamechannel.example";
    private Image logo = null;
    private int logoWidth;
    private int logoHeight;
    private int anchor;
    /**
     * Two prompt lines, stacked and vertically centred by render.
     */
    private String messages[] = { "Ban muon truy cap vao kenh", "Va thoat khoi game?" };
    private int lineHeight;

    public LinkScreen() {
      anchor = 0x11;
      lineHeight = 22;
    }

    public final void show() {
      try{
        // A missing image makes createImage throw, so logo stays null and render draws only the
        // text.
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
        if(logo != null)
          graphics.drawImage(logo, (Constants.screenWidth - logoWidth) / 2, (Constants.screenHeight - logoHeight) / 2, 0);
        graphics.setColor(0xffffff);
        // For two lines the first y is (height - 22) / 2, e.g. (320 - 22) / 2 = 149 on a 320-pixel
        // screen, and the second sits 22 pixels lower.
        for(int i = 0; i < messages.length; i++)
          graphics.drawString(messages[i], Constants.screenWidth / 2,
              (Constants.screenHeight - lineHeight * (messages.length - 1)) / 2 + i * lineHeight, anchor);

        graphics.drawString(MenuText.okLabel, 0, Constants.screenHeight, 36);
        graphics.drawString(MenuText.loadingLongMessage, Constants.screenWidth, Constants.screenHeight, 40);
		} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void onKeyPressed(int i) {
      try{
        switch(i) {
          case -7:
            ScreenNavigator.setScreen(new DanceMenu());
            break;

          case -6:
            try {
              Midlet.app.platformRequest(url);
              // quit runs only if platformRequest returns; an unsupported url is printed and the
              // screen stays.
              Midlet.quit();
            } catch(ConnectionNotFoundException _ex) {
              _ex.printStackTrace();
            }
            break;
        }
		} catch(Exception e) {
        e.printStackTrace();
     }
    }

    public final void hide() {
      try {
      if (logo == null)
        return;
      // Releasing the logo lets show load it again the next time the screen appears.
      logo = null;
	} catch(Exception e) {
        e.printStackTrace();
     }
    }


}
