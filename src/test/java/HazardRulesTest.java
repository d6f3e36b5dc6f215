/*
 * Plays stages 2 and 3 and checks what their hazards cost: a fireball takes 5, the skull takes 5
 * unless the runner ducks, the fire column takes 5 a frame, and a mushroom hit ends a jump at its
 * starting ground.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HazardRulesTest {

    /** Paints until health falls, at most max frames. */
    private static void paintUntilHit(int max) {
        int before = RunnerSprite.health;
        for (int i = 0; i < max && RunnerSprite.health == before; i++) {
            Phone.frames(1);
        }
    }

    /**
     * Restores full health and a standing runner before placing it, so each case starts from the
     * same state.
     */
    private static void fresh(int unit, int x) {
        RunnerSprite.health = 100;
        RunnerSprite.state = RunnerSprite.STATE_STAND;
        Phone.standOn(unit, x);
    }

    @Test
    public void aFireballCostsFiveAsItPassesAndTheSkullPassesADuck() throws Exception {
        Phone.boot();
        // A lock of "1" makes stage 2 selectable, so play(2) can move down to it.
        GameScreen2.stageUnlocked[0] = "1";
        Phone.play(2);

        fresh(6, 20);
        paintUntilHit(12);
        assertEquals(95, RunnerSprite.health);
        assertEquals(RunnerSprite.STATE_HURT, RunnerSprite.state);

        fresh(13, 40);
        Phone.frames(1);
        Sprite skull = Phone.unit(13);
        Phone.screen.keyPressed(Phone.DOWN);
        // Before each frame the skull is put on the runner at 40 across and 96 down, so the only
        // difference between the two frames is the duck.
        skull.animX2 = 40;
        skull.animY2 = 96;
        Phone.frames(1);
        assertEquals(100, RunnerSprite.health);
        Phone.screen.keyReleased(Phone.DOWN);
        skull.animX2 = 40;
        skull.animY2 = 96;
        Phone.frames(1);
        assertEquals(95, RunnerSprite.health);
    }

    @Test
    public void theFireColumnCostsFiveAFrameAndAMushroomEndsAJumpOnItsGround() throws Exception {
        Phone.boot();
        GameScreen2.stageUnlocked[0] = "1";
        GameScreen2.stageUnlocked[1] = "1";
        Phone.play(3);

        fresh(1, 10);
        Phone.frames(2);
        // Two frames in the column take 10, 5 for each frame.
        assertEquals(90, RunnerSprite.health);

        // The middle mushroom of unit 60 is up; it meets the runner's feet at the jump's third
        // step, and the hit puts the ground back where the jump began.
        fresh(60, 30);
        // The shared animation counters are set by hand, so the mushroom's phase does not depend
        // on earlier frames.
        Sprite.stepIndex = 7;
        Sprite.tickCounter = 0;
        Phone.keys(Phone.UP);
        paintUntilHit(8);
        assertEquals(95, RunnerSprite.health);
        assertEquals(RunnerSprite.STATE_HURT, RunnerSprite.state);
        assertEquals(0, GameScreen.groundY);
        Phone.frames(1);
        // Another frame leaves health at 95, so the mushroom does not strike again at once.
        assertEquals(95, RunnerSprite.health);
    }
}
