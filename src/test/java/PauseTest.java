/*
 * Checks pausing: right soft or hideNotify sends play to state 101, where frames leave the scroll
 * still. Left soft resumes where play stopped; down then left soft goes to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest {

    @Test
    public void rightSoftKeyOrHidingPausesResumeGoesOnWhereItWasMainLeaves() throws Exception {
        Phone.boot();
        Phone.play(1);
        Phone.hold(Phone.RIGHT, 5);
        // Running right scrolls 3 pixels a frame: 5 frames give -15, and one more frame gives -18.
        assertEquals(-15, GameScreen.scrollX);

        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals(101, GameScreen2.gameState);
        Phone.frames(5);
        assertEquals(-15, GameScreen.scrollX);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(0, GameScreen2.gameState);
        Phone.hold(Phone.RIGHT, 1);
        assertEquals(-18, GameScreen.scrollX);

        Phone.screen.hideNotify();
        assertEquals(101, GameScreen2.gameState);
        Phone.keys(Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);
        Phone.frames(1);
    }
}
