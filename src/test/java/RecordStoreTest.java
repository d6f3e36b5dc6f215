/*
 * Saves and reloads high score slots, the two stage locks and the sound setting through
 * RecordStoreManager, with no play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RecordStoreTest {

    @Test
    public void scoresLocksAndSoundReadBackWhatWasSavedLast() throws Exception {
        Phone.boot();
        RecordStoreManager stores = new RecordStoreManager(Phone.screen);

        stores.saveHighScore(90, 3, "ROUND");
        // The second save in slot 3 replaces the first. After the table is blanked, loading fills
        // slot 3 with TRIP and 95 and leaves the blank values in slot 2.
        stores.saveHighScore(95, 3, "TRIP");
        for (int i = 0; i < 5; i++) {
            GameScreen2.highScoreNames[i] = null;
            GameScreen2.highScores[i] = -1;
        }
        stores.loadHighScores();
        assertEquals("TRIP", GameScreen2.highScoreNames[3]);
        assertEquals(95, GameScreen2.highScores[3]);
        assertNull(GameScreen2.highScoreNames[2]);
        assertEquals(-1, GameScreen2.highScores[2]);

        // Each lock is set alone and then both together, so values read into the wrong place would
        // fail.
        String[][] locks = {{"1", "0"}, {"0", "1"}, {"1", "1"}};
        for (int i = 0; i < locks.length; i++) {
            GameScreen2.stageUnlocked[0] = locks[i][0];
            GameScreen2.stageUnlocked[1] = locks[i][1];
            stores.saveLockSettings();
            GameScreen2.stageUnlocked[0] = null;
            GameScreen2.stageUnlocked[1] = null;
            stores.loadLockSettings();
            assertEquals(locks[i][0], GameScreen2.stageUnlocked[0]);
            assertEquals(locks[i][1], GameScreen2.stageUnlocked[1]);
        }

        // Both values 0 and 1 make a round trip, and -1 is set in between, so a load that changes
        // nothing fails.
        for (int sound = 0; sound <= 1; sound++) {
            stores.saveSoundSetting(sound);
            GameScreen2.soundSetting = -1;
            stores.loadSoundSetting();
            assertEquals(sound, GameScreen2.soundSetting);
        }
    }
}
