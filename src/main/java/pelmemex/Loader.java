package pelmemex;

import javax.microedition.midlet.MIDlet;

/**
 *  Buoc tai truoc khi vao game: khong con gi de tai, xong ngay buoc dau
 */
public final class Loader {

    public boolean done = false;

    public Loader(MIDlet midlet, ScreenNavigator navigator) {
    }

    public void update() {
        done = true;
    }
}
