/*
 * Checks where a new score goes: before the first entry strictly below it, with the rest moved
 * down and the last dropped. When no entry is lower, which includes a score of 0 against zero
 * slots, the game-over scene goes straight to the menu without name entry.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreRulesTest {

    /**
     * Ends a game with this score against this table, names N0 to N4; a name entry is taken with
     * the letters as they stand. Returns the state the game-over scene went to.
     */
    private static int gameOver(int score, int[] table) {
        for (int i = 0; i < 5; i++) {
            GameScreen2.highScoreNames[i] = "N" + i;
            GameScreen2.highScores[i] = table[i];
        }
        Phone.play(1);
        GameScreen.score = score;
        RunnerSprite.lives = 0;
        Phone.frames(1);
        // Paints up to 21 frames so that the game-over scene has time to move on to name entry
        // (15) or the menu (2).
        Phone.framesUntil(-2, 21);
        int after = GameScreen2.gameState;
        if (after == 15) {
            // Six presses take the starting letters, all A, and the seventh saves, so the name
            // stored is AAAAAA.
            for (int i = 0; i < 7; i++) {
                Phone.keys(Phone.LEFT_SOFT);
            }
        }
        assertEquals(2, GameScreen2.gameState);
        return after;
    }

    private static void assertNames(String... names) {
        assertArrayEquals(names, GameScreen2.highScoreNames);
    }

    @Test
    public void aNewScoreGoesAboveTheFirstItBeatsOrAFreeSlotAndShiftsTheRestDown() throws Exception {
        Phone.boot();
        // 60 is higher than every entry, so it goes first and 10 drops off.
        assertEquals(15, gameOver(60, new int[] {50, 40, 30, 20, 10}));
        assertArrayEquals(new int[] {60, 50, 40, 30, 20}, GameScreen2.highScores);
        assertNames("AAAAAA", "N0", "N1", "N2", "N3");

        // 30 does not beat the 30 already there, so it goes in before 20, at index 3.
        assertEquals(15, gameOver(30, new int[] {50, 40, 30, 20, 10}));
        assertArrayEquals(new int[] {50, 40, 30, 30, 20}, GameScreen2.highScores);
        assertNames("N0", "N1", "N2", "AAAAAA", "N3");

        // A 0 slot counts as lower, so 5 takes index 2.
        assertEquals(15, gameOver(5, new int[] {50, 40, 0, 0, 0}));
        assertArrayEquals(new int[] {50, 40, 5, 0, 0}, GameScreen2.highScores);
        assertNames("N0", "N1", "AAAAAA", "N2", "N3");
    }

    @Test
    public void aScoreBelowAFullTableOrOfZeroGoesStraightToTheMenu() throws Exception {
        Phone.boot();
        // 5 is below 10, the lowest of a full table, so the table is left as it was.
        assertEquals(2, gameOver(5, new int[] {50, 40, 30, 20, 10}));
        assertArrayEquals(new int[] {50, 40, 30, 20, 10}, GameScreen2.highScores);
        assertEquals(2, gameOver(0, new int[] {50, 0, 0, 0, 0}));
        assertArrayEquals(new int[] {50, 0, 0, 0, 0}, GameScreen2.highScores);
        assertNames("N0", "N1", "N2", "N3", "N4");
    }
}
