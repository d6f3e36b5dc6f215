/*
 * Opens help (state 3) and about (state 7) from the main menu and checks their paging; text is
 * checked against a reference drawing with Phone.shows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class HelpAboutTest {

    private static final Font SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    @Test
    public void helpHasFivePagesAboutTwoNextOnTheLeftMenuOnTheRight() throws Exception {
        Phone.boot();
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(3, GameScreen2.gameState);
        // The first page is 0, so four left soft presses reach page 4, the fifth and last.
        for (int page = 1; page <= 4; page++) {
            Phone.keys(Phone.LEFT_SOFT);
            assertEquals(page, Phone.screen.helpPage);
        }
        assertTrue(Phone.shows("Right Soft Key - Pause", SMALL, 10, 99, Graphics.LEFT | Graphics.TOP));
        // On the last page right soft is ignored and left soft goes back to the menu.
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals(3, GameScreen2.gameState);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);
        Phone.keys(Phone.DOWN, Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertEquals(1, Phone.screen.helpPage);
        // On an earlier page right soft leaves at once.
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals(2, GameScreen2.gameState);

        // Four downs from the first item reach the fifth, about.
        Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(7, GameScreen2.gameState);
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals(2, GameScreen2.gameState);
        Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(1, Phone.screen.aboutPage);
        assertTrue(Phone.shows("@studio.example", Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                Font.SIZE_SMALL), 64, 90, Graphics.HCENTER | Graphics.TOP));
        // About follows the same rule on page 1, its last: right soft stays and left soft leaves.
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals(7, GameScreen2.gameState);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);
    }
}
