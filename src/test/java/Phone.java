import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots GameMidlet on MicroEmulator's headless 128 x 128 device, with the record stores in
 * memory, and drives its canvas the way a player does: key presses and releases, and one paint a
 * frame. The headless device paints nothing by itself, so every frame here is one paint call.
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
    static Graphics graphics;

    /** Starts the MIDlet once per test JVM and waits until loading ends on the title screen. */
    static GameScreen2 boot() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "128", "128",
                    "--appclassloader", "system", "GameMidlet"});
            midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
            screen = midlet.canvas;
            graphics = Image.createImage(128, 128).getGraphics();
        }
        for (int i = 0; i < 200 && GameScreen2.gameState != 1; i++) {
            Thread.sleep(50);
        }
        return screen;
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
}
