/*
 * Stand-in for the Nokia Sound API's Sound, a phone maker's device class that no registry serves.
 * The phone's tone player is a device, so this plays no audio: play marks the tone playing, stop
 * marks it stopped, and getState says which.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;
    public static final int SOUND_PLAYING = 0;
    private static final int SOUND_STOPPED = 1;

    private int state = SOUND_STOPPED;

    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
        state = SOUND_PLAYING;
    }

    public void stop() {
        state = SOUND_STOPPED;
    }

    public int getState() {
        return state;
    }
}
