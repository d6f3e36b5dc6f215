/*
 * Checks start-up through the Phone test harness: after boot the game state is 1, all five high
 * score entries are "Anon" with 0, the sound setting is 1 and both stage entries are "0", and the
 * left soft key then moves the state to 2. It also checks that a frame drawn while a back buffer
 * is set still puts colour 0x2a55aa on screen, and that an empty record in the sound settings
 * store still lets the title lead on to state 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

    @Test
    public void bootsToTitleWithRecordsReadAndLeftSoftKeyOpensMainMenu() throws Exception {
        Phone.boot();
        assertEquals(1, GameScreen2.gameState);
        for (int i = 0; i < 5; i++) {
            assertEquals("Anon", GameScreen2.highScoreNames[i]);
            assertEquals(0, GameScreen2.highScores[i]);
        }
        assertEquals(1, GameScreen2.soundSetting);
        assertEquals("0", GameScreen2.stageUnlocked[0]);
        assertEquals("0", GameScreen2.stageUnlocked[1]);
        Phone.frames(1);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);
    }

    @Test
    public void withoutDoubleBufferingTheFrameStillReachesTheScreen() throws Exception {
        Phone.boot();
        // The back buffer that the canvas makes on a device that does not double buffer.
        Phone.screen.backBuffer = Image.createImage(128, 128);
        // Paints the 128 by 128 area black first, so any 0x2a55aa pixel counted at the end was put
        // there by the frame.
        Phone.graphics.setColor(0);
        Phone.graphics.fillRect(0, 0, 128, 128);
        Phone.frames(1);
        // Cleared before the assertion, so a failing check cannot leave the back buffer set for
        // later tests.
        Phone.screen.backBuffer = null;
        assertTrue(Phone.pixels(0, 0, 128, 128, 0x2a55aa) > 0);
    }

    @Test
    public void aSettingThatFailsToReadStillLeavesLoadingForTheTitle() throws Exception {
        Phone.boot();
        RecordStore sound = RecordStore.openRecordStore("LionSndSettingsX", true);
        // A zero-length record gives the restart a sound setting with no bytes to read.
        int empty = sound.addRecord(new byte[0], 0, 0);
        Phone.restart();
        assertEquals(1, GameScreen2.gameState);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals(2, GameScreen2.gameState);

        // Removes the empty record and restarts, so the tests that follow boot from the store
        // without it.
        sound.deleteRecord(empty);
        sound.closeRecordStore();
        Phone.restart();
    }
}
