/*
 * Checks that reaching a stage's last unit passes through state 12, which shows the next stage's
 * title. That stage then starts at unit 0 and scroll 0 with 5 lives and full health; the stages
 * reached stay unlocked after a restart and are listed on the stage list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class NextStageTest {

    private static final Font TITLE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /** From the stage's last unit but one, the runner reaches the last; its title shows. */
    private static void finishStage(int secondLast, boolean jump, String nextTitle) {
        // The runner leaves stage 1's unit 65 by a jump and stage 2's unit 78 by running right for
        // 30 frames.
        Phone.standOn(secondLast, 40);
        if (jump) {
            Phone.jump();
        } else {
            Phone.hold(Phone.RIGHT, 30);
        }
        assertEquals(LevelScreen.lastUnit, LevelScreen.unitIndex);
        Phone.frames(1);
        assertEquals(12, GameScreen2.gameState);
        Phone.frames(1);
        assertTrue(Phone.shows(nextTitle, TITLE, 64, 10, Graphics.HCENTER | Graphics.TOP));
        assertTrue(Phone.framesUntil(0, 25));
        assertEquals(0, LevelScreen.unitIndex);
        assertEquals(0, GameScreen.scrollX);
        assertEquals(5, RunnerSprite.lives);
        assertEquals(100, RunnerSprite.health);
    }

    @Test
    public void theLastUnitLeadsToTheNextStageWhichIsSavedAsUnlocked() throws Exception {
        Phone.boot();
        Phone.play(1);
        // Two lives are set so that the reset to 5 on the next stage shows.
        RunnerSprite.lives = 2;
        finishStage(65, true, "Tricky Woods");
        assertEquals(2, GameScreen.difficulty);
        // Stage 2 ends at unit 79 and stage 3 at unit 80.
        assertEquals(79, LevelScreen.lastUnit);
        finishStage(78, false, "Fiery Jungle");
        assertEquals(3, GameScreen.difficulty);
        assertEquals(80, LevelScreen.lastUnit);

        Phone.restart();
        assertEquals("1", GameScreen2.stageUnlocked[0]);
        assertEquals("1", GameScreen2.stageUnlocked[1]);
        // From the title, two left soft presses open the stage list (state 16).
        Phone.keys(Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertEquals(16, GameScreen2.gameState);
        Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Stage names are drawn with two leading spaces; the lines for stages 2 and 3 are 13
        // pixels apart, at y 62 and 75.
        assertTrue(Phone.shows("  Tricky Woods", small, 15, 62, Graphics.LEFT | Graphics.TOP));
        assertTrue(Phone.shows("  Fiery Jungle", small, 15, 75, Graphics.LEFT | Graphics.TOP));
    }
}
