/*
 * Saves and loads the sound setting, two stage lock flags and five high scores in MIDP record
 * stores. Each record holds a boolean true followed by one int or one UTF string, and loads skip
 * the boolean. A save that finds records deletes and recreates the store, so new records get IDs
 * from 1; loads read with id and id1, which default to 1 and 2. Errors are caught and printed or
 * dropped, so callers see no failure, and the open store, last bytes and last score live in shared
 * static fields.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RecordStoreManager {

    /**
     * Loads and saves look stores up by these fixed names, so changing one leaves earlier saved
     * data unread.
     */
    static String lock0StoreName = "LionS400LocksWX31";
    static String lock1StoreName = "LionS401LocksWX31";
    private static javax.microedition.rms.RecordStore rs = null;
    static String names[] = new String[10];
    static String[] highScoreStoreNames = null;
    static RecordStore openRs = null;
    static String soundSettingsName = "LionSndSettingsX";
    static String gameSettingsName = "LionSettingsX";
    static byte[] b;
    /**
     * Record ID read by every load; each save sets it to the ID of the record it just added.
     */
    static int id = 1;
    /**
     * Record ID of the high score name record, set by saveHighScore.
     */
    int id1 = 2;
    GameScreen2 game;
    static int value;
    byte[] b1;
    String val = "";

    public RecordStoreManager(GameScreen2 g) {
        game = g;
        // Slot k uses the store named LKData followed by k, for k 0 to 4.
        highScoreStoreNames = new String[5];
        for (int i = 0; i < 5; i++) {
            highScoreStoreNames[i] = "LKData" + i;
        }
    }

    static void logMessage(String s) {
        System.err.println("Msg: " + s);
    }

    public void loadSoundSetting() {
        try {
            try {
                // Opening with create true makes an empty store on first run, so the default
                // branch applies and later saves can open it with create false.
                openRs = RecordStore.openRecordStore(soundSettingsName, true);
                if (openRs.getNumRecords() > 0) {
                    b = openRs.getRecord(id);
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
                    dis.readBoolean();
                    // Any nonzero stored int maps to 1, and an empty store also gives 1.
                    if (dis.readInt() == 0) {
                        game.soundSetting = 0;
                    } else {
                        game.soundSetting = 1;
                    }
                } else {
                    game.soundSetting = 1;

                }
                openRs.closeRecordStore();
            } catch (RecordStoreException rse) {
                System.out.println("ERROR" + rse);
            }
        } catch (IOException i) {
            System.out.println("ERROR1" + i);
        }
    }

    public void saveSoundSetting(int n) {
        try {
            try {
                // Opening with create false throws RecordStoreNotFoundException when the store
                // does not exist, which is caught silently, so loadSoundSetting must have run
                // first to create it.
                openRs = RecordStore.openRecordStore(soundSettingsName, false);
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(bos);
                try {
                    dos.writeBoolean(true);
                    dos.writeInt(n);

                    b = bos.toByteArray();
                    // An empty store takes the record directly; otherwise the store is deleted and
                    // recreated so it holds only this record, which then gets ID 1.
                    if (openRs.getNumRecords() == 0) {
                        id = openRs.addRecord(b, 0, b.length);
                    } else {
                        // The store is closed first because deleteRecordStore throws on a store
                        // this suite still has open.
                        openRs.closeRecordStore();
                        openRs.deleteRecordStore(soundSettingsName);
                        openRs = RecordStore.openRecordStore(soundSettingsName, true);
                        id = openRs.addRecord(b, 0, b.length);
                    }
                    // Reads the record back into the static value, so value holds n after a
                    // successful save.
                    b = openRs.getRecord(id);
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
                    dis.readBoolean();
                    value = dis.readInt();
                    openRs.closeRecordStore();
                } catch (IOException e) {
                }
            } catch (RecordStoreNotFoundException e) {
            }
        } catch (RecordStoreException e) {
        }

    }

    public void loadLockSettings() {
        try {
            try {

                openRs = RecordStore.openRecordStore(lock0StoreName, true);
                if (openRs.getNumRecords() > 0) {
                    b = openRs.getRecord(id);
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
                    dis.readBoolean();
                    // Stage 0 counts as unlocked only when the stored int is nonzero; an empty
                    // store leaves it as "0".
                    if (dis.readInt() == 0) {
                        game.stageUnlocked[0] = "0";
                    } else {
                        game.stageUnlocked[0] = "1";
                    }
                } else {
                    game.stageUnlocked[0] = "0";

                }
                openRs.closeRecordStore();


                // Reads store 1 with the same static id, which a save leaves at the ID of the last
                // record written.
                openRs = RecordStore.openRecordStore(lock1StoreName, true);
                if (openRs.getNumRecords() > 0) {
                    b = openRs.getRecord(id);
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
                    dis.readBoolean();
                    if (dis.readInt() == 0) {
                        game.stageUnlocked[1] = "0";
                    } else {
                        game.stageUnlocked[1] = "1";
                    }
                } else {
                    game.stageUnlocked[1] = "0";

                }
                openRs.closeRecordStore();

            } catch (RecordStoreException rse) {
                System.out.println("ERROR" + rse);
            }
        } catch (IOException i) {
            System.out.println("ERROR1" + i);
        }
    }

    public void saveLockSettings() {
        try {
            try {
                // Both stores must already exist; if store 0 is missing, the caught exception also
                // skips store 1.
                openRs = RecordStore.openRecordStore(lock0StoreName, false);
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(bos);
                try {
                    dos.writeBoolean(true);
                    // stageUnlocked[0] must hold a number, since a NumberFormatException from
                    // parseInt is not caught here.
                    dos.writeInt(Integer.parseInt(game.stageUnlocked[0]));

                    b = bos.toByteArray();
                    if (openRs.getNumRecords() == 0) {
                        id = openRs.addRecord(b, 0, b.length);
                    } else {
                        openRs.closeRecordStore();
                        openRs.deleteRecordStore(lock0StoreName);
                        openRs = RecordStore.openRecordStore(lock0StoreName, true);
                        id = openRs.addRecord(b, 0, b.length);
                    }
                    openRs.closeRecordStore();
                } catch (IOException e) {
                }


                openRs = RecordStore.openRecordStore(lock1StoreName, false);
                final ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
                final DataOutputStream dos1 = new DataOutputStream(bos1);
                try {
                    dos1.writeBoolean(true);
                    dos1.writeInt(Integer.parseInt(game.stageUnlocked[1]));

                    b = bos1.toByteArray();
                    if (openRs.getNumRecords() == 0) {
                        id = openRs.addRecord(b, 0, b.length);
                    } else {
                        openRs.closeRecordStore();
                        openRs.deleteRecordStore(lock1StoreName);
                        openRs = RecordStore.openRecordStore(lock1StoreName, true);
                        id = openRs.addRecord(b, 0, b.length);
                    }
                    openRs.closeRecordStore();
                } catch (IOException e) {
                }
            } catch (RecordStoreNotFoundException e) {
            }
        } catch (RecordStoreException e) {
        }
    }

    public void loadHighScores() {
        try {
            try {
                for (int k = 0; k < 5; k++) {

                    // Each slot with records fills game.highScores[k] and game.highScoreNames[k];
                    // an empty slot leaves both unchanged, and an exception stops the loop for the
                    // slots after it.
                    openRs = RecordStore.openRecordStore(highScoreStoreNames[k], true);
                    if (openRs.getNumRecords() > 0) {
                        // Score comes from record id and name from record id1, matching the order
                        // saveHighScore adds them.
                        b = openRs.getRecord(id);
                        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
                        dis.readBoolean();
                        value = dis.readInt();


                        b1 = openRs.getRecord(id1);
                        DataInputStream dis1 = new DataInputStream(new ByteArrayInputStream(b1));
                        dis1.readBoolean();
                        val = dis1.readUTF();

                        openRs.closeRecordStore();
                        game.highScoreNames[k] = val;
                        game.highScores[k] = value;
                    } else {
                        openRs.closeRecordStore();
                    }
                }
            } catch (RecordStoreException rse) {
                System.out.println("RecordStoreException i run(GetHighScore)" + rse);
            }
        } catch (IOException i) {
            System.out.println("IOException" + i);
        }
    }

    public void saveHighScore(int score, int slot, String pName) {
        try {
            try {
                // slot indexes highScoreStoreNames, so it must be 0 to 4, and the store must
                // already exist, as loadHighScores creates it.
                openRs = RecordStore.openRecordStore(highScoreStoreNames[slot], false);
                final ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
                final DataOutputStream dos1 = new DataOutputStream(bos1);
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(bos);
                try {
                    dos1.writeBoolean(true);
                    dos1.writeUTF(pName);
                    b1 = bos1.toByteArray();
                    dos.writeBoolean(true);
                    dos.writeInt(score);
                    b = bos.toByteArray();
                    // The score record is added before the name record, so in a new or recreated
                    // store they get IDs 1 and 2, the defaults loadHighScores reads with.
                    if (openRs.getNumRecords() == 0) {
                        id = openRs.addRecord(b, 0, b.length);
                        id1 = openRs.addRecord(b1, 0, b1.length);
                    } else {
                        openRs.closeRecordStore();
                        openRs.deleteRecordStore(highScoreStoreNames[slot]);

                        openRs = RecordStore.openRecordStore(highScoreStoreNames[slot], true);
                        id = openRs.addRecord(b, 0, b.length);
                        id1 = openRs.addRecord(b1, 0, b1.length);
                    }
                    openRs.closeRecordStore();
                } catch (IOException e) {
                    System.out.println("Exception" + e);
                }
            } catch (RecordStoreNotFoundException e) {
                System.out.println("Exception" + e);
            }
        } catch (RecordStoreException e) {
            System.out.println("Exception" + e);
        }
    }
}
