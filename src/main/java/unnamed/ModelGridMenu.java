/*
 * Shows a paged grid of 3D model thumbnails, 2 columns by 3 rows, for picking one name from a
 * list. setup picks the page that holds the focused index and renders that page's models into
 * offscreen images. render only draws the frames, the cursor, those images and a page label. Keys
 * move the cursor, call setup again when it runs off the page, and then notify the listener.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.World;

public final class ModelGridMenu extends Widget {
	// number of Icon in every row and column
	private static final int wNum = 2, hNum = 3;

	private int cursor = 0;
	private String[] names;
	private int originX, originY;
	private Background background = new Background();
	private Image frameImage;
	private Image[] thumbs;
	private int pageIndex, pageCount;
	private String pageLabel;
	private Graphics3D g3d = Graphics3D.getInstance();
	private int visibleCount;

	public ModelGridMenu() {
		try {
			frameImage = Image.createImage("/iconbg.png");
			Image.createImage("/setting/lock.png");
		} catch (IOException e) {
		}
		// Stops the 3D render from clearing the thumbnail, so the frame backdrop drawn first stays
		// behind the model.
		background.setColorClearEnable(false);

		thumbs = new Image[wNum * hNum];
		for (int i = 0; i < thumbs.length; i++)
			thumbs[i] = Image.createImage(62 - 10, 62 - 10);
	}

	public void setup(String[] ns, int x, int y, int focus) {
		originX = x;
		originY = y;
		if (focus >= ns.length)
			focus = 0;

		// Example with 14 names and focus 8: pageIndex 1, pageCount 2 + 1 = 3, label "2 / 3",
		// cursor 2.
		pageIndex = focus / (wNum * hNum);
		names = ns;
		pageCount = ns.length / (wNum * hNum) + ((ns.length % (wNum * hNum)) == 0 ? 0 : 1);
		pageLabel = new StringBuffer(String.valueOf(pageIndex + 1)).append(" / ").append(pageCount).toString();
		cursor = focus - pageIndex * (wNum * hNum);

		System.gc();
		renderThumbnails();
	}

	private void renderThumbnails() {
		// Only the last page can be short: with 14 names, page 3 shows 14 - 12 = 2 cells.
		visibleCount = Math.min(names.length - pageIndex * (wNum * hNum), wNum * hNum);
		for (int i = 0; i < visibleCount; i++) {
			Graphics g = thumbs[i].getGraphics();
			g.drawRegion(frameImage, 64 - 60, 64 - 60, 60 - 8, 60 - 8, 0, 0, 0, 20);

			World w = SceneLoader.loadWorld(names[pageIndex * wNum * hNum + i]);
			w.getActiveCamera();
			w.setBackground(background);

			g3d.bindTarget(g);
			g3d.render(w);
			g3d.releaseTarget();
		}
	}

	// render the grid menu 
	public void render(GraphicsContext graphics) {
		for (int y = 0; y < hNum; y++) {
			for (int x = 0; x < wNum; x++) {

				// Cells sit on a 62-pixel pitch, and each thumbnail is inset 4 pixels inside its
				// 60-pixel frame.
				int px = originX + x * 62, py = originY + y * 62;

				graphics.drawRegion(frameImage, 0, 0, 60, 60, 0, px, py, 20); // render the icon's frame

				int index = x + y * wNum;
				if (index == cursor) // render the cursor
					graphics.drawRegion(frameImage, 60, 0, 60, 60, 0, px, py, 20);

				if (index < visibleCount)
					graphics.drawImage(thumbs[index], px + 4, py + 4, 20); // render the character icon
			}
		}

		graphics.setColor(0);
		graphics.drawString(pageLabel, originX + 60, originY + (hNum * 62), 17);
	}

	public void onKeyPressed(int command) {
		switch (command) {
		case -7: // Exit
			setEnabled(false);
			break;
		case -2: // Dir key DOWN
			cursor += wNum;
			break;
		case -1: // Dir key UP
			cursor -= wNum;
			break;
		case -4: // Dir key RIGHT
			cursor++;
			break;
		case -3: // Dir key LEFT
			cursor--;
			break;
		}
		// LEFT from cursor 0 on page 1 gives index -1 + 6 = 5, so setup lands on the last cell of
		// page 0. On page 0 the cursor stops at 0.
		if (cursor < 0) {
			if (pageIndex > 0)
				setup(names, originX, originY, getSelectedIndex());
			else
				cursor = 0;
		}
		if (cursor >= visibleCount) {
			// Running past the end turns to the next page, clamped to the last name when that page
			// is short. On the last page the cursor stops at the last visible cell.
			if (pageIndex < pageCount - 1)
				setup(names, originX, originY, Math.min(getSelectedIndex(), names.length - 1));
			else
				cursor = visibleCount - 1;
		}
		listener.onChildChanged(this);
	}

	public int getSelectedIndex() {
		return cursor + pageIndex * wNum * hNum;
	}
}
