/*
 * Ends stage 1 with a score of 30 against a prepared table, types a name, and checks the table
 * that a restart reads back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest {

    @Test
    public void aBeatenEntryTakesSixLettersThenTheTableIsSavedAndTheMenuShows() throws Exception {
        Phone.boot();
        String[] names = {"AAAAAA", "BBBBBB", "CCCCCC", "Anon", "Anon"};
        int[] scores = {100, 50, 20, 0, 0};
        for (int i = 0; i < 5; i++) {
            GameScreen2.highScoreNames[i] = names[i];
            GameScreen2.highScores[i] = scores[i];
        }
        Phone.play(1);
        GameScreen.score = 30;
        RunnerSprite.lives = 0;
        Phone.frames(1);
        // With no lives left, one frame reaches 14, the game-over scene; it moves on to 15, name
        // entry, because 30 beats the third score.
        assertEquals(14, GameScreen2.gameState);
        assertTrue(Phone.framesUntil(15, 25));

        // A, down wraps to Z; up wraps back to A; then B four times.
        Phone.keys(Phone.DOWN, Phone.LEFT_SOFT, Phone.UP, Phone.LEFT_SOFT, Phone.UP);
        // Each new letter starts as the one before it, so the last four presses keep B; after six
        // letters entry is still open.
        Phone.keys(Phone.LEFT_SOFT, Phone.LEFT_SOFT, Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertEquals("ZABBBB", Phone.screen.enteredName);
        assertEquals(15, GameScreen2.gameState);
        // A seventh left soft saves the entry and returns to the menu.
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);

        Phone.restart();
        // ZABBBB with 30 goes in above 20, the lower entries move down, and the last Anon drops
        // off.
        String[] savedNames = {"AAAAAA", "BBBBBB", "ZABBBB", "CCCCCC", "Anon"};
        int[] savedScores = {100, 50, 30, 20, 0};
        for (int i = 0; i < 5; i++) {
            assertEquals(savedNames[i], GameScreen2.highScoreNames[i]);
            assertEquals(savedScores[i], GameScreen2.highScores[i]);
        }
    }
}
