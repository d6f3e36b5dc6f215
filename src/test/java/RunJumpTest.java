/*
 * Plays stage 1 to check running, a gap jump, ducking, a fall into a gap with its restart, a jump
 * backwards and a high jump. Key code 56 ducks, and holding 54 runs the runner into a gap.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RunJumpTest {

    @Test
    public void runsJumpsAGapDucksThenFallsIntoOneAndRestartsAtTheCheckpoint() throws Exception {
        Phone.boot();
        Phone.play(1);

        Phone.hold(Phone.RIGHT, 7);
        // Seven frames right at 3 pixels each give scroll -21, where the jump starts.
        assertEquals(-21, GameScreen.scrollX);
        Phone.keys(Phone.UP);
        assertEquals(RunnerSprite.STATE_JUMP, RunnerSprite.state);
        // Nine frames complete the jump, which lands on unit 1 at ground 0 with the runner
        // standing.
        Phone.frames(9);
        assertEquals(1, LevelScreen.unitIndex);
        assertEquals(0, GameScreen.groundY);
        assertEquals(RunnerSprite.STATE_STAND, RunnerSprite.state);

        Phone.screen.keyPressed(56);
        Phone.frames(1);
        assertEquals(RunnerSprite.STATE_DUCK, RunnerSprite.state);
        Phone.screen.keyReleased(56);
        // Releasing the duck key makes the runner stand at once, with no frame painted.
        assertEquals(RunnerSprite.STATE_STAND, RunnerSprite.state);

        Phone.hold(54, 20);
        assertEquals(RunnerSprite.STATE_FALL, RunnerSprite.state);
        // The fall leads to state 10, the lose-life scene, then back to play (0) with one life
        // fewer, at unit 0 and scroll 0.
        assertTrue(Phone.framesUntil(10, 30));
        assertTrue(Phone.framesUntil(0, 30));
        assertEquals(4, RunnerSprite.lives);
        assertEquals(0, LevelScreen.unitIndex);
        assertEquals(0, GameScreen.scrollX);
    }

    @Test
    public void aJumpBackLandsOnTheUnitBehind() throws Exception {
        Phone.boot();
        Phone.play(1);
        Phone.standOn(32, 38);
        // One left press turns the runner to face left, so the jump goes backwards.
        Phone.keys(Phone.LEFT);
        assertEquals(1, RunnerSprite.mirrored);
        Phone.jump();
        assertEquals(31, LevelScreen.unitIndex);
        assertEquals(RunnerSprite.STATE_STAND, RunnerSprite.state);
    }

    @Test
    public void aHighJumpComesBackToTheGround() throws Exception {
        Phone.boot();
        Phone.play(1);
        // The high jump is started directly, and 20 frames are enough for it to come back to
        // ground 0.
        Phone.screen.level.player.startHighJump();
        Phone.frames(20);
        assertEquals(RunnerSprite.STATE_STAND, RunnerSprite.state);
        assertEquals(0, GameScreen.groundY);
    }
}
