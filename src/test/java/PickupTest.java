import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PickupTest {

    @Test
    public void aStarScoresTenOnceWithThePopupAndThePotionAddsALifeUpToFive() throws Exception {
        Phone.boot();
        Phone.play(1);

        // The star three columns right of unit 2.
        Phone.standOn(2, -21);
        Phone.jump();
        assertEquals(10, GameScreen.score);
        assertTrue(GameScreen.showPopup);
        assertEquals(1, Phone.unit(2).effectDone[0]);
        Phone.frames(40);
        assertFalse(GameScreen.showPopup);
        Phone.standOn(2, -21);
        Phone.jump();
        assertEquals(10, GameScreen.score);

        // The potion one column right of unit 32.
        RunnerSprite.lives = 4;
        Phone.standOn(32, 30);
        Phone.jump();
        assertEquals(5, RunnerSprite.lives);
        assertEquals(1, Phone.unit(32).effectDone[0]);
        // At five lives a fresh potion is used up and adds none.
        Phone.unit(32).effectDone[0] = 0;
        Phone.standOn(32, 30);
        Phone.jump();
        assertEquals(5, RunnerSprite.lives);
        assertEquals(1, Phone.unit(32).effectDone[0]);
    }
}
