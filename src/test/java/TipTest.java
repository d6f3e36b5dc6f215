/*
 * Plays stage 1, moves right and jumps onto unit 1, where a tip is triggered: 11 frames later its
 * panel sits at y 0, the next frame shows the wrapped text, and the red health bar disappears.
 * After moving on to unit 2, the test waits until targetFound clears, which happens only after
 * more than 60 tip frames. One frame later the panel colour is gone and the health bar is full
 * again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TipTest {

    /**
     * Panel and health bar colours, counted as pixels in fixed screen regions.
     */
    private static final int PANEL = 0x4a9dfe;
    private static final int HEALTH = 0xff0000;

    @Test
    public void aTriggerUnitSlidesTheTipInShowsItsTextForItsTimeThenTheHudReturns() throws Exception {
        Phone.boot();
        Phone.play(1);
        Phone.frames(1);
        // A full health bar fills all 43 by 4 pixels at (24, 12).
        assertEquals(43 * 4, Phone.pixels(24, 12, 43, 4, HEALTH));

        Phone.hold(Phone.RIGHT, 7);
        Phone.jump();
        assertEquals(1, LevelScreen.unitIndex);
        Phone.frames(1);
        assertTrue(GameScreen.targetFound);
        Phone.frames(11);
        assertEquals(0, Phone.screen.level.popup.panelY);
        Phone.frames(1);
        assertEquals("Collect the stars ", Phone.screen.level.popup.line1);
        assertEquals("to guide you.", Phone.screen.level.popup.line2);
        assertTrue(Phone.pixels(10, 7, 114, 30, PANEL) > 0);
        assertEquals(0, Phone.pixels(24, 12, 43, 4, HEALTH));

        // Off the trigger unit the tip still shows its time, then slides out.
        Phone.hold(Phone.RIGHT, 14);
        Phone.jump();
        assertEquals(2, LevelScreen.unitIndex);
        assertTrue(GameScreen.slideTextPlaying);
        // Limited to 80 frames, so a tip that never ends fails the assertion below instead of
        // looping forever.
        for (int i = 0; i < 80 && GameScreen.targetFound; i++) {
            Phone.frames(1);
        }
        assertFalse(GameScreen.targetFound);
        assertTrue(GameScreen.tipFrames > 60);
        Phone.frames(1);
        assertEquals(0, Phone.pixels(10, 7, 114, 30, PANEL));
        assertEquals(43 * 4, Phone.pixels(24, 12, 43, 4, HEALTH));
    }
}
