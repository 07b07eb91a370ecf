/*
 * Paged text screen with two modes: mode 1 shows three pages of credits, publisher and contact
 * lines, and mode 2 shows three pages of controls, game info and menu notes. The constructor loads
 * the shared images and binds the three page arrays for the mode. render draws the background, a
 * doubled title, two arrow buttons, the current page's lines and a page counter. Left and right
 * keys cycle the page between 1 and 3 and are kept in lastKey until release, so the matching arrow
 * is drawn highlighted; key -7 returns to DanceMenu.
 */
package bravadex;

import javax.microedition.lcdui.Image;

import pelmemex.Constants;
import pelmemex.ScreenNavigator;

import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.TimedView;

public final class HelpScreen extends TimedView {
    private String title;
    /**
     * 1 selects the about pages and 2 the help pages; any other value leaves title and the page
     * arrays null.
     */
    private int mode;
    private String[] items;
    private String[] details;
    private String[] notes;
    private int columnX;
    private int rowY;
    private int rowSpacing;
    /**
     * Current page, 1 to 3, for mode 1; page2Index is its mode 2 counterpart.
     */
    private int page1Index;
    /**
     * Static, so every instance shares it, but the constructor resets it to 1.
     */
    private static int page2Index;
    private Image itemIcon1;
    private Image itemIcon2;
    private Image background;
    private Image buttonImage;
    private Image buttonHighlight;
    private String[] creditsLines;
    private String[] publisherLines;
    private String[] contactLines;
    private String[] controlLines;
    private String[] infoLines;
    private String[] menuLines;
    /**
     * Key code of the key currently held, or -1000 when none is, which draws both arrows
     * unhighlighted.
     */
    private int lastKey;

    public HelpScreen(int mode) {
        lastKey = -1000;
        creditsLines = new String[]{"Audition phien ban mung sn ao Lan", "Phien ban 1.0", "", "MinhTuan chuc Lan mai yeu Mai", "Ban quyen", "", "Website", "www.gamesite.example"};
        publisherLines = new String[]{"Phan phoi tai Viet nam", "MinhTuan", "BlogMinhTuan www.blog.example", "Bavi Haoi", "Viet hoa game pm s60v3 jave MinhTuan", "Cac mang 2g cua gtgt nha dv", ""};
        contactLines = new String[]{"Lan love Mai", "Dick vu", "           yahoo: player01", "player01@mail.example"};
        controlLines = new String[]{"Hanh dong", "Lui", "Nut di chuyen trai hoac so 4", "Right", "Nut di chuyen phai hoac so 6", "Mui ten", "Nut di chuyen len hoac so 2", "Down Arrow", "Nut di chuyen xuong hoac so 4", "Game thu vi hon", "Nut giua hoac so 5"};
        infoLines = new String[]{"Mo ta", "", "Game tong cong 6 hai quan", "", "Tu do che do truy cap", "", "Tuy chon diem, ngu canh", "", "E:/thu muc mp3", "", "Go cai dat tin mp3"};
        menuLines = new String[]{"Game menu", "Gamer co the su nghiep dao tao", "Thack thuc", "Nguoi choi co the show xem", "Quan ao", "Trong cai dat de thay doi", "Music chon kho ", "O danh sack de xem thanh tuu you", "Hay xem phan gioi thieu", "Exit de thoat game", "Cac mui ten chon voi trai vao phong"};
        String[] propLines = {"Prop mo ta", "", "Su dung co the loai bo tren lcd", "Tat ca mui ten", "",
                "Nhan phim bat ki dat den de loai tru", "Khu giua mui ten", "", "\"*\" key \"0\" ph\u00edm \"#\"",
                "Dung dao cu"};
        
        this.mode = mode;
        // An image that fails to load leaves that field and every later one in this block null;
        // the stack trace is printed and construction continues.
        try {
            if (background == null) {
                background = Image.createImage("/LangSelect.jpg");
            }
            if (buttonImage == null) {
                buttonImage = Image.createImage("/setting/s2.png");
            }
            if (buttonHighlight == null) {
                buttonHighlight = Image.createImage("/setting/s2light.png");
            }
            if (itemIcon1 == null) {
                itemIcon1 = Image.createImage("/item1.png");
            }
            if (itemIcon2 == null) {
                itemIcon2 = Image.createImage("/item2.png");
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        switch (mode) {
            case 1:
                title = MenuText.aboutLabel;
                items = creditsLines;
                details = publisherLines;
                notes = contactLines;
                break;
            case 2:
                title = MenuText.helpLabel;
                items = controlLines;
                details = infoLines;
                notes = menuLines;
                break;
        }
        // Text starts at x=2, y=60 with 20 pixels per row, so row 7 of an 8-line page lands at
        // y=200.
        columnX = 2;
        rowY = 60;
        rowSpacing = 20;
        page2Index = 1;
        page1Index = 1;
    }

    public final void render(GraphicsContext g) {
        try {
            g.drawImage(background, 0, 0, 20);
            g.setColor(0xffffff);
            // The title is drawn twice, offset by one pixel, to thicken it.
            g.drawString(title, 98, 15, 20);
			g.drawString(title, 99, 16, 20);
			
            g.setColor(Constants.textColor);
            // highlight the arrow matching the last pressed left/right key
            if (lastKey == -3 || lastKey == 52) {
                g.drawImage(buttonHighlight, 1, 6, 20);
                // The right-hand arrow is the same 31x40 region drawn with transform 2 at the
                // right edge of the screen.
                g.drawRegion(buttonImage, 0, 0, 31, 40, 2, Constants.screenWidth - 31, 6, 20);
            }
            else if (lastKey == -4 || lastKey == 54) {
                g.drawImage(buttonImage, 1, 6, 20);
                g.drawRegion(buttonHighlight, 0, 0, 31, 40, 2, Constants.screenWidth - 31, 6, 20);
            }
            else {
                g.drawImage(buttonImage, 1, 6, 20);
                g.drawRegion(buttonImage, 0, 0, 31, 40, 2, Constants.screenWidth - 31, 6, 20);
            }

            if (mode == 1) {
                switch (page1Index) {
                    case 1:
                        for (int i = 0; i < items.length; i++) {
                            g.drawString(items[i], columnX, rowY + rowSpacing * i, 20);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < details.length; i++) {
                            g.drawString(details[i], columnX, rowY + rowSpacing * i, 20);
                        }
                        break;
                    case 3:
                        for (int i = 0; i < notes.length; i++) {
                            g.drawString(notes[i], columnX, rowY + rowSpacing * i, 20);
                        }
                        break;
                }
                // Page counter: the current number sits just left of centre at the screen height,
                // then "/3" is drawn in a second colour just right of it.
                g.drawString(String.valueOf(page1Index), Constants.screenWidth / 2 - 7, Constants.screenHeight, 33);
                g.setColor(16776960);
                g.drawString("/3", Constants.screenWidth / 2 + 4, Constants.screenHeight, 33);
            }
            else if (mode == 2) {
                switch (page2Index) {
                    case 1:
                        for (int i = 0; i < items.length; i++) {
                            g.drawString(items[i], columnX, rowY + rowSpacing * i, 20);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < details.length; i++) {
                            g.drawString(details[i], columnX, rowY + rowSpacing * i, 20);
                        }
                        break;
                    case 3:
                        for (int i = 0; i < notes.length; i++) {
                            g.drawString(notes[i], columnX, rowY + rowSpacing * i, 20);
                        }
                        break;
                }
                g.drawString(String.valueOf(page2Index), Constants.screenWidth / 2 - 7, Constants.screenHeight, 33);
                g.setColor(16776960);
                g.drawString("/3", Constants.screenWidth / 2 + 4, Constants.screenHeight, 33);
            }

            // Switches to the small font only at the end of drawing, for the footer string.
            g.setFont(Constants.smallFont);
            g.drawString(MenuText.loadingLongMessage, 185, 290, 20);
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public final void onKeyPressed(int kc) {
        try {
            lastKey = kc;
            // Right steps forward and left steps back, each wrapping within 1 to 3: page 3 plus
            // right gives 1, and page 1 plus left gives 3.
            switch (kc) {
                case -4:
                case 54:
                    // Only the counter for the current mode moves; other modes ignore the arrows.
                    if (mode == 2) {
                        ++page2Index;
                        if (page2Index > 3) {
                            page2Index = 1;
                        }
                        break;
                    }
                    if (mode == 1) {
                        ++page1Index;
                        if (page1Index > 3) {
                            page1Index = 1;
                        }
                        break;
                    }
                    break;
                case -3:
                case 52:
                    if (mode == 2) {
                        --page2Index;
                        if (page2Index < 1) {
                            page2Index = 3;
                        }
                        break;
                    }
                    if (mode == 1) {
                        --page1Index;
                        if (page1Index < 1) {
                            page1Index = 3;
                        }
                        break;
                    }
                    break;
                // Key -7 leaves for a new DanceMenu.
                case -7:
                    ScreenNavigator.setScreen(new DanceMenu());
                    break;
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Any release clears lastKey, removing the arrow highlight.
     */
    public final void onKeyReleased(int kc) {
        lastKey = -1000;
    }
}
