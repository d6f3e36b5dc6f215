/*
 * Opens the high score screen (state 5) from the title and reads each row's pixels. Names are at x
 * 20 and scores at x 80; empty slots show Anon and 0, and a saved score shows after a restart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class HighScoresTest {

    private static final Font SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private static boolean row(int i, String name, String score) {
        // Row 2, for example, is at y 43 + 26 = 69.
        int y = 43 + 13 * i;
        return Phone.shows(name, SMALL, 20, y, Graphics.LEFT | Graphics.TOP)
                && Phone.shows(score, SMALL, 80, y, Graphics.LEFT | Graphics.TOP);
    }

    private static void openHighScores() {
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(5, GameScreen2.gameState);
    }

    @Test
    public void showsFiveNamesAndScoresAnonWhenEmptyAndWhatWasSavedBeforeARestart() throws Exception {
        Phone.boot();
        openHighScores();
        for (int i = 0; i < 5; i++) {
            assertTrue(row(i, "Anon", "0"));
        }
        // Left soft leaves the screen for the menu.
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);

        // The score goes straight into slot 0 without any play; restart empties the table in
        // memory, so the row can only come from the store.
        new RecordStoreManager(Phone.screen).saveHighScore(70, 0, "QWERTY");
        Phone.restart();
        openHighScores();
        assertTrue(row(0, "QWERTY", "70"));
        assertFalse(row(0, "Anon", "0"));
        assertTrue(row(1, "Anon", "0"));
    }
}
