/*
 * Checks the sound setting on the settings screen (state 6). Each left soft flips it, a restart
 * reads back the saved value, and the high score screen's tone plays only with sound on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void soundTogglesMenuSavesItItSurvivesARestartAndOffPlaysNoTone() throws Exception {
        Phone.boot();
        // Sound is expected on, as 1, after boot.
        assertEquals(1, GameScreen2.soundSetting);
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(6, GameScreen2.gameState);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(0, GameScreen2.soundSetting);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(1, GameScreen2.soundSetting);
        // A third flip leaves sound at 0; the next item then returns to the menu, and 0 is the
        // value the restart reads.
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);

        Phone.restart();
        assertEquals(0, GameScreen2.soundSetting);
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(5, GameScreen2.gameState);
        // With sound off, the high score screen's tone is not playing.
        assertTrue(SoundManager.hallSound.getState() != Sound.SOUND_PLAYING);

        // Sound on: the same screen plays its tone.
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        // One flip in settings turns sound back on before leaving.
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(1, GameScreen2.soundSetting);
        // Two downs from the first item open the high scores again.
        Phone.keys(Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals(5, GameScreen2.gameState);
        assertEquals(Sound.SOUND_PLAYING, SoundManager.hallSound.getState());
    }
}
