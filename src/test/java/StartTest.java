import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void bootsToTitleWithRecordsReadAndLeftSoftKeyOpensMainMenu() throws Exception {
        Phone.boot();
        assertEquals(1, GameScreen2.gameState);
        for (int i = 0; i < 5; i++) {
            assertEquals("Anon", GameScreen2.highScoreNames[i]);
            assertEquals(0, GameScreen2.highScores[i]);
        }
        assertEquals(1, GameScreen2.soundSetting);
        assertEquals("0", GameScreen2.stageUnlocked[0]);
        assertEquals("0", GameScreen2.stageUnlocked[1]);
        Phone.frames(1);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);
    }
}
