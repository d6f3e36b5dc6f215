/*
 * Checks that the main menu cursor runs from 1 to 6 and wraps both ways, and that choosing item 6
 * ends the MIDlet, which is then left without a context.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    @Test
    public void upAndDownWrapOverTheSixItemsAndExitEndsTheMidlet() throws Exception {
        Phone.boot();
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(1, Phone.screen.menuCursor);
        Phone.keys(Phone.UP);
        assertEquals(6, Phone.screen.menuCursor);
        Phone.keys(Phone.DOWN);
        assertEquals(1, Phone.screen.menuCursor);
        Phone.keys(Phone.DOWN, Phone.DOWN);
        assertEquals(3, Phone.screen.menuCursor);
        // From 3, three ups go through 2 and 1 and then wrap to 6.
        Phone.keys(Phone.UP, Phone.UP, Phone.UP);
        assertEquals(6, Phone.screen.menuCursor);
        Phone.keys(Phone.LEFT_SOFT);
        assertNull(MIDletBridge.getMIDletContext(Phone.midlet));
    }
}
