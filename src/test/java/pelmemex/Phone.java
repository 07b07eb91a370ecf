package pelmemex;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import bravadex.GameState;
import unnamed.DanceGame;
import unnamed.DanceMenu;
import unnamed.GraphicsContext;
import unnamed.TimedView;

/** Starts the game in MicroEmulator's headless host, as the emulator starts a MIDlet, and drives it. */
public final class Phone {

    static {
        // The system class loader lets tests read the game's static fields directly. The 240x320
        // size matches draw, and the file connection gives the card scan its files.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "--impl", "org.microemu.cldc.file.FileSystem", "bravadex.DanceNightAngel"});
    }

    /** The screen the canvas shows now. */
    public static TimedView screen() {
        return (TimedView) read(ScreenNavigator.class, "currentScreen");
    }

    /** Waits until the canvas shows a screen of the given class. */
    public static <T> T waitFor(Class<T> type) throws InterruptedException {
        // Polls every 20 ms for at most 300 tries, about 6 s, then fails naming the screen shown.
        for (int i = 0; i < 300 && !type.isInstance(screen()); i++) {
            Thread.sleep(20);
        }
        if (!type.isInstance(screen())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but shown: " + screen());
        }
        return type.cast(screen());
    }

    /**
     * Needs the MIDlet made by the static block above, so this field must stay below that block.
     */
    private static final Display display = Display.getDisplay(Midlet.app);

    /** Runs an action on the emulator's event thread, where it sends keys and paints, and waits for it. */
    private static void serially(final Runnable action) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The latch is released even when the action throws, so the test never hangs, but the
        // exception stays on the event thread.
        display.callSerially(() -> {
            try {
                action.run();
            } finally {
                done.countDown();
            }
        });
        done.await();
    }

    /** Presses keys on the canvas, one by one as the emulator's keypad does. */
    public static void key(int... keys) throws InterruptedException {
        for (final int k : keys) {
            // Each key waits until the previous one has been handled.
            serially(() -> ScreenNavigator.sendKey(k));
        }
    }

    /** Touches the canvas at a point, as the emulator's pointer does. */
    public static void tap(final int x, final int y) throws InterruptedException {
        serially(() -> Midlet.gameCanvas.pointerPressed(x, y));
    }

    /** Draws one frame of a screen into a blank 240x320 image and returns its pixels. */
    public static int[] draw(final TimedView view) throws InterruptedException {
        final Image image = Image.createImage(240, 320);
        final GraphicsContext context = new GraphicsContext();
        context.setGraphics(image.getGraphics());
        serially(() -> view.render(context));
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }

    /** Shows the main menu with the paint loop running. */
    public static DanceMenu menu() throws InterruptedException {
        serially(() -> {
            // The loop may already run from the splash or an earlier test.
            if (!ScreenNavigator.isRunning()) {
                Midlet.gameCanvas.startLoop();
            }
            ScreenNavigator.setScreen(new DanceMenu());
        });
        return (DanceMenu) screen();
    }

    /** Waits for the game that the screens start, and continues it from the pause menu that MicroEmulator
     *  opens when the canvas is set current again. */
    public static DanceGame play() throws InterruptedException {
        DanceGame game = waitFor(DanceGame.class);
        // Waits up to 3 s for the loop to stop, then picks the first pause item, which continues
        // the game.
        for (int i = 0; i < 150 && ScreenNavigator.isRunning(); i++) {
            Thread.sleep(20);
        }
        Midlet.gameCanvas.selectedIndex = 0;
        key(-6);
        return game;
    }

    /** Ends the song of a game with the given scores and presses a key after it. */
    public static void finish(DanceGame game, int playerScore, int cpuScore) throws InterruptedException {
        // The player's score is static on DanceGame, while the CPU's score belongs to the game.
        write(DanceGame.class, "playerScore", Integer.valueOf(playerScore));
        write(game, "cpuScore", Integer.valueOf(cpuScore));
        // Moves the timer 206 s on, past the end of the song; the two frames let the game see the
        // end before the key.
        age(game, 206000);
        frames(2);
        key(49);
    }

    /** Opens a main menu item at a career stage and waits for its screen. */
    public static <T> T open(int item, int stage, Class<T> type) throws InterruptedException {
        menu();
        // Stage and menu position are set directly, so fire opens that item at that stage.
        GameState.currentLevel = stage;
        GameState.menuIndex = item;
        key(-5);
        return waitFor(type);
    }

    /** Lets some frames pass. */
    public static void frames(int count) throws InterruptedException {
        // About 35 ms a frame; this only waits and does not count frames drawn.
        Thread.sleep(count * 35L);
    }

    /** Moves a view's timer on by the given milliseconds. */
    public static void age(TimedView view, int millis) {
        // Ages the view by pulling its start time back, so age(view, 10000) makes the elapsed time
        // read 10 s more.
        write(view, "startTime", Long.valueOf(((Long) read(view, "startTime")).longValue() - millis));
    }

    /** Waits until a field that the frames rewrite holds the expected value, and returns what it holds then. */
    public static Object settle(Object target, String name, Object expected) throws InterruptedException {
        // Polls for at most 2 s and returns the last value even when it never matched, so the
        // caller's assert shows it.
        for (int i = 0; i < 100 && !expected.equals(read(target, name)); i++) {
            Thread.sleep(20);
        }
        return read(target, name);
    }

    /** Reads a field, static when the target is a class. */
    public static Object read(Object target, String name) {
        try {
            return field(target, name).get(target instanceof Class ? null : target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes a field, static when the target is a class. */
    public static void write(Object target, String name, Object value) {
        try {
            field(target, name).set(target instanceof Class ? null : target, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object target, String name) {
        // Walks up the superclasses, so fields declared in a parent class are found; a Class
        // target searches its own static fields.
        for (Class c = target instanceof Class ? (Class) target : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }
}
