/*
 * Checks the stage list (state 16): only unlocked stages are drawn and can be reached by the
 * cursor, and starting one begins that stage afresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StageSelectTest {

    /** Text pixels on a stage's line: white, or dark green on the highlighted one. */
    private static int stageLine(int stage) {
        Phone.frames(1);
        // Lines are 13 pixels apart from y 49, so stage 2's band starts at y 62.
        int y = 49 + 13 * (stage - 1);
        // Counting both colours finds a line whether or not it is highlighted.
        return Phone.pixels(15, y, 90, 12, 0xffffff) + Phone.pixels(15, y, 90, 12, 0x003300);
    }

    @Test
    public void listsUnlockedStagesMovesOverThemAndStartsTheChosenOne() throws Exception {
        Phone.boot();
        Phone.keys(Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertEquals(16, GameScreen2.gameState);
        assertTrue(stageLine(1) > 0);
        assertEquals(0, stageLine(2));
        assertEquals(0, stageLine(3));
        // With only stage 1 listed, the cursor ends back at 1.
        Phone.keys(Phone.DOWN, Phone.UP);
        assertEquals(1, Phone.screen.menuCursor);

        // Stage 2 unlocked by an earlier run: listed, reachable, stage 3 still not.
        GameScreen2.stageUnlocked[0] = "1";
        assertTrue(stageLine(2) > 0);
        assertEquals(0, stageLine(3));
        Phone.keys(Phone.DOWN, Phone.DOWN);
        assertEquals(2, Phone.screen.menuCursor);
        Phone.keys(Phone.UP, Phone.UP);
        assertEquals(2, Phone.screen.menuCursor);

        // Right soft goes back to the menu.
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals(2, GameScreen2.gameState);
        // play(2) moves the cursor to the first item and down once, so stage 2 starts at unit 0
        // and scroll 0 with five lives, full health and last unit 79.
        Phone.play(2);
        assertEquals(0, GameScreen2.gameState);
        assertEquals(2, GameScreen.difficulty);
        assertEquals(0, LevelScreen.unitIndex);
        assertEquals(0, GameScreen.scrollX);
        assertEquals(5, RunnerSprite.lives);
        assertEquals(100, RunnerSprite.health);
        assertEquals(79, LevelScreen.lastUnit);
        // Three more frames stay in play at unit 0, so the start does not move on by itself.
        Phone.frames(3);
        assertEquals(0, GameScreen2.gameState);
        assertEquals(0, LevelScreen.unitIndex);
    }
}
