/*
 * Wires the MIDlet lifecycle to one GameScreen2 canvas: it is built once in the constructor and
 * made current on each startApp, and quitApp clears the display before notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public Display display;
    public GameScreen2 canvas;

    public GameMidlet() {
        display = Display.getDisplay(this);
        canvas = new GameScreen2(this);
    }

    public void showGame() {
        display.setCurrent(canvas);
    }

    protected void startApp() {
        showGame();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        System.gc();
        display.setCurrent(null);
    }

    public void quitApp() {
        destroyApp(true);
        notifyDestroyed();
    }
}
