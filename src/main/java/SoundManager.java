/*
 * Loads eight tone sounds into static Sound fields when constructed, then plays one at a time.
 * Each play method first calls stopAll, and playIfEnabled starts the sound only when
 * GameScreen2.soundSetting is 1.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundManager {

    static Sound hitSound;
    static Sound healthSound;
    static Sound titleSound;
    static Sound winSound;
    static Sound loseSound;
    static Sound hallSound;
    static Sound hurtSound;
    static Sound levelSound;
    GameScreen2 game;

    public SoundManager(GameScreen2 game) {
        // All eight loads share one try block, so an exception in any load skips the ones after it
        // and leaves those fields null.
        try {
            this.game = game;
            // One buffer serves every load. loadSound copies out what it read before the next call
            // reuses the buffer.
            byte[] buff = new byte[1000];
            titleSound = loadSound(game.midlet, "/otts/title.ott", buff);
            hitSound = loadSound(game.midlet, "/otts/hit.ott", buff);
            healthSound = loadSound(game.midlet, "/otts/health.ott", buff);
            winSound = loadSound(game.midlet, "/otts/win.ott", buff);
            loseSound = loadSound(game.midlet, "/otts/lose.ott", buff);
            hallSound = loadSound(game.midlet, "/otts/hall.ott", buff);
            levelSound = loadSound(game.midlet, "/otts/level.ott", buff);
            hurtSound = loadSound(game.midlet,"/otts/hurt.ott",buff);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads with a single read call into buff, so a tone has to fit in its 1000 bytes. The bytes
     * read are copied into an exact-size array for the Sound. An empty stream makes read return
     * -1, and the array allocation then throws.
     */
    public static Sound loadSound(MIDlet midlet, String sound, byte[] buff) throws Exception {
        DataInputStream din = new DataInputStream(midlet.getClass().getResourceAsStream(sound));
        int index = din.read(buff);
        byte[] tone = new byte[index];
        System.arraycopy(buff, 0, tone, 0, tone.length);
        Sound resultTone = new Sound(tone, Sound.FORMAT_TONE);
        din.close();
        return resultTone;
    }

    /**
     * Stops six of the eight sounds; healthSound and levelSound are not stopped here.
     */
    public void stopAll() {
        titleSound.stop();
        hitSound.stop();
        hurtSound.stop();
        winSound.stop();
        loseSound.stop();
        hallSound.stop();
    }

    public void playHall() {
        stopAll();
        playIfEnabled(hallSound);
    }

    public void playHealth() {
        stopAll();
        playIfEnabled(healthSound);
    }

    public void playTitle() {
        stopAll();
        playIfEnabled(titleSound);
    }

    public void playWin() {
        stopAll();
        playIfEnabled(winSound);
    }

    public void playLose() {
        stopAll();
        playIfEnabled(loseSound);
    }

    public void playHit() {
        stopAll();
        playIfEnabled(hitSound);
    }

    public void playHurt(){
        stopAll();
        playIfEnabled(hurtSound);
    }

    public void playLevel(){
        stopAll();
        playIfEnabled(levelSound);
    }

    /**
     * The state check keeps a sound that is still playing from restarting. This matters for
     * healthSound and levelSound, which stopAll leaves running.
     */
    public void playIfEnabled(Sound sound) {
        if (GameScreen2.soundSetting == 1
                && sound.getState() != Sound.SOUND_PLAYING) {
            sound.play(1);
        }
    }
}
