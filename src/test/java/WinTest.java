/*
 * Sets both stage entries to "1", plays stage 3 with a score of 40 and jumps onto unit 80,
 * expecting state 11, a solid 100 by 60 block of 0x5a3c78, states 14 and 15 in turn, and finally
 * 40 as the top high score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest {

    @Test
    public void theLastUnitOfStageThreePlaysTheWinThenGameOverThenTheHighScoreCheck() throws Exception {
        Phone.boot();
        GameScreen2.stageUnlocked[0] = "1";
        GameScreen2.stageUnlocked[1] = "1";
        Phone.play(3);
        // Set here so that the final assertion shows the score carried into the first high score
        // entry.
        GameScreen.score = 40;
        Phone.standOn(79, 40);
        Phone.jump();
        assertEquals(80, LevelScreen.unitIndex);
        Phone.frames(1);
        assertEquals(11, GameScreen2.gameState);
        Phone.frames(1);
        assertTrue(Phone.pixels(14, 34, 100, 60, 0x5a3c78) == 100 * 60);
        assertTrue(Phone.framesUntil(14, 25));
        assertTrue(Phone.framesUntil(15, 25));
        assertEquals(40, GameScreen2.highScores[0]);
    }
}
