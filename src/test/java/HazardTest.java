import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HazardTest {

    @Test
    public void hitsCostFiveDuckingLetsBeesPassAndEmptyHealthCostsLivesToGameOver() throws Exception {
        Phone.boot();
        Phone.play(1);

        // The hyena one column right of unit 5.
        Phone.standOn(5, 40);
        Phone.screen.keyPressed(Phone.RIGHT);
        for (int i = 0; i < 20 && RunnerSprite.health == 100; i++) {
            Phone.frames(1);
        }
        Phone.screen.keyReleased(Phone.RIGHT);
        assertEquals(95, RunnerSprite.health);
        Phone.frames(6);

        // The bees of unit 26, diving at the runner: ducking lets them pass.
        Phone.standOn(26, 40);
        Phone.frames(1);
        Sprite bees = Phone.unit(26);
        assertTrue(bees.active);
        Phone.screen.keyPressed(Phone.DOWN);
        bees.animX = 40;
        bees.animY = 96;
        Phone.frames(1);
        assertEquals(95, RunnerSprite.health);
        Phone.screen.keyReleased(Phone.DOWN);
        bees.animX = 40;
        bees.animY = 96;
        Phone.frames(1);
        assertEquals(90, RunnerSprite.health);

        // Health gone: the lose-life scene; with the last life gone, game over.
        RunnerSprite.health = 5;
        RunnerSprite.lives = 1;
        bees.animX = 40;
        bees.animY = 96;
        Phone.frames(1);
        assertEquals(10, GameScreen2.gameState);
        assertTrue(Phone.framesUntil(0, 30));
        assertEquals(0, RunnerSprite.lives);
        Phone.frames(1);
        assertEquals(14, GameScreen2.gameState);
    }
}
