/*
 * Checks that setDifficulty, given a stage, sends the runner back to the first unit and scroll of
 * the stretch holding its unit; the runner stands unmirrored and the popup panel returns to y -60.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckpointTest {

    private static void assertCheckpoint(int stage, int unit, int checkpoint, int scrollX) {
        // 12345 marks the scroll, so a unit past every stretch can be seen to keep it.
        GameScreen.scrollX = 12345;
        LevelScreen.unitIndex = unit;
        RunnerSprite.state = RunnerSprite.STATE_FALL;
        RunnerSprite.mirrored = 1;
        Phone.screen.level.setDifficulty((byte) stage);
        assertEquals(checkpoint, LevelScreen.unitIndex);
        assertEquals(scrollX, GameScreen.scrollX);
        assertEquals(RunnerSprite.STATE_STAND, RunnerSprite.state);
        assertEquals(0, RunnerSprite.mirrored);
        assertEquals(-60, Phone.screen.level.popup.panelY);
    }

    @Test
    public void eachStretchRestartsAtItsFirstUnitAndItsScroll() throws Exception {
        Phone.boot();
        Phone.play(1);
        assertCheckpoint(1, 21, 0, 0);
        // In stage 1, unit 21 still belongs to the first stretch and goes to 0, while unit 22
        // opens the next stretch at scroll -1984.
        assertCheckpoint(1, 22, 22, -1984);
        assertCheckpoint(1, 65, 44, -4000);
        assertCheckpoint(2, 25, 0, 0);
        assertCheckpoint(2, 30, 26, -2208);
        assertCheckpoint(2, 78, 53, -4128);
        assertCheckpoint(3, 51, 26, -1760);
        assertCheckpoint(3, 52, 52, -3744);
    }

    @Test
    public void aUnitPastTheStretchesKeepsItsPlace() throws Exception {
        Phone.boot();
        Phone.play(1);
        assertCheckpoint(1, 66, 66, 12345);
    }
}
