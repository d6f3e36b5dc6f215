import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots GameMidlet on MicroEmulator's headless 128 x 128 device, with the record stores in
 * memory, and drives its canvas the way a player does: key presses and releases, and one paint a
 * frame. Once the title screen is up, a blank Form takes the display, so that the device's own
 * repaints stop and every frame is one paint call made here.
 */
class Phone {

    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;

    static GameMidlet midlet;
    static GameScreen2 screen;
    static Image buffer;
    static Graphics graphics;

    /**
     * Starts the MIDlet, once per test JVM, and waits until its loading ends on the title screen.
     * A later call finds the game where the last test left it, loaded, and does not wait.
     */
    static void boot() throws Exception {
        if (midlet == null) {
            GameScreen2.gameState = -1;
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "128", "128",
                    "--appclassloader", "system", "GameMidlet"});
            midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
            screen = midlet.canvas;
            buffer = Image.createImage(128, 128);
            graphics = buffer.getGraphics();
        }
        for (int i = 0; i < 200 && GameScreen2.gameState < 0; i++) {
            Thread.sleep(50);
        }
        // MicroEmulator finds a resource through the current MIDlet, which it sets only in
        // startApp; on Java 9 and later its fallback finds none. The loading thread that the
        // canvas starts in its constructor can ask before that on a busy machine: then the title
        // images are loaded again, as the loading thread would have.
        if (GameScreen2.prideRockImage == null) {
            screen.loadTitleImages();
        }
        midlet.display.setCurrent(new Form(""));
        Thread.sleep(500);
    }

    /**
     * Exits and starts the game anew, as a player does: a new GameMidlet reads the record stores
     * again. What they fill is cleared first, so what it holds then is what was read.
     */
    static void restart() throws Exception {
        midlet.quitApp();
        for (int i = 0; i < 5; i++) {
            GameScreen2.highScoreNames[i] = null;
            GameScreen2.highScores[i] = 0;
        }
        GameScreen2.stageUnlocked[0] = null;
        GameScreen2.stageUnlocked[1] = null;
        GameScreen2.soundSetting = -1;
        GameScreen2.gameState = -1;
        midlet = new GameMidlet();
        screen = midlet.canvas;
        boot();
    }

    static void press(int key) {
        screen.keyPressed(key);
        screen.keyReleased(key);
    }

    /** Presses and releases each key, with a frame after each. */
    static void keys(int... keys) {
        for (int k : keys) {
            press(k);
            frames(1);
        }
    }

    /** Jumps from where the runner stands and paints until it has landed. */
    static void jump() {
        keys(UP);
        frames(9);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            screen.paint(graphics);
        }
    }

    /** Paints until gameState is state, at most max frames; returns whether it got there. */
    static boolean framesUntil(int state, int max) {
        for (int i = 0; i < max && GameScreen2.gameState != state; i++) {
            screen.paint(graphics);
        }
        return GameScreen2.gameState == state;
    }

    /** Holds key down for n frames, then releases it. */
    static void hold(int key, int n) {
        screen.keyPressed(key);
        frames(n);
        screen.keyReleased(key);
    }

    /**
     * From the title screen, the main menu or play (through the pause menu's Main), starts a new
     * game on the given stage, as a player does; later stages must be unlocked.
     */
    static void play(int stage) {
        if (GameScreen2.gameState == 1) {
            keys(LEFT_SOFT);
        } else if (GameScreen2.gameState == 0) {
            keys(RIGHT_SOFT, DOWN, LEFT_SOFT);
        }
        while (screen.menuCursor != 1) {
            keys(UP);
        }
        keys(LEFT_SOFT);
        for (int i = 1; i < stage; i++) {
            keys(DOWN);
        }
        keys(LEFT_SOFT);
    }

    static Sprite unit(int i) {
        return (Sprite) screen.level.stage.units.elementAt(i);
    }

    /**
     * Puts the runner on unit i, its left edge x pixels right of the screen's left edge, as if
     * it had run there. Saves a test from playing every unit before the one it is about.
     */
    static void standOn(int i, int x) {
        LevelScreen.unitIndex = i;
        GameScreen.scrollX = x - unit(i).column * 32;
        RunnerSprite.flipped = unit(i).type == 1;
    }

    /** The number of pixels in the rectangle of the last frame that have exactly this colour. */
    static int pixels(int x, int y, int w, int h, int rgb) {
        int[] argb = new int[w * h];
        buffer.getRGB(argb, 0, w, x, y, w, h);
        int n = 0;
        for (int i = 0; i < argb.length; i++) {
            if ((argb[i] & 0xffffff) == rgb) {
                n++;
            }
        }
        return n;
    }

    /**
     * Whether the last frame shows white text at x, y with this anchor and font: every pixel
     * that the text covers for the most part is nearly white there too.
     */
    static boolean shows(String text, Font font, int x, int y, int anchor) {
        Image ref = Image.createImage(128, 128);
        Graphics g = ref.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 128, 128);
        g.setColor(0xffffff);
        g.setFont(font);
        g.drawString(text, x, y, anchor);
        int[] want = new int[128 * 128];
        int[] got = new int[128 * 128];
        ref.getRGB(want, 0, 128, 0, 0, 128, 128);
        buffer.getRGB(got, 0, 128, 0, 0, 128, 128);
        int n = 0;
        for (int i = 0; i < want.length; i++) {
            if ((want[i] & 0xff) >= 0xc0) {
                n++;
                if ((got[i] & 0xff) < 0xc0 || (got[i] >> 8 & 0xff) < 0xc0 || (got[i] >> 16 & 0xff) < 0xc0) {
                    return false;
                }
            }
        }
        return n > 0;
    }
}
