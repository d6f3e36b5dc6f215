/*
 * LevelScreen builds the Sprite units of a chosen level, draws them and tests the runner against
 * them on each call from the game loop. loadLevel clears and refills units and resets shared
 * statics: health, background colour, the tip tables and lastUnit. Levels 2 and 3 also mark stages
 * as unlocked and save that through a RecordStoreManager. paintUnits draws the units and applies
 * damage from their moving hazards. checkFooting, collectPickups and updateHover each build a
 * small player box from RunnerSprite statics and compare it with the unit at unitIndex and its
 * listed neighbours. unitIndex is public static and is not reset by loadLevel, so it must already
 * be a valid index into the new list before any of those three methods runs.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

class LevelScreen {
	/**
	 * The owning GameScreen. It is handed to every Sprite, and it is the route to
	 * game.game.loader, game.game.sound and game.player.
	 */
	GameScreen game;
	/**
	 * Holds Sprite objects whose positions in the vector act as unit ids. The neighbour arrays
	 * given to each Sprite refer to other units by these positions.
	 */
	Vector units = new Vector();
	/**
	 * Index in units of the unit the runner is treated as standing on. checkFooting and
	 * updateHover move it to a neighbour, and all three per-frame checks read it with elementAt.
	 */
	public static int unitIndex = 0;
	/**
	 * Written by updateHover with the index of a neighbour that was not hit. It is not read
	 * anywhere in this file.
	 */
	public static int hoverIndex = 0;
	/**
	 * Set by loadLevel to the index of the last unit added: 66, 79 and 80 for levels 1, 2 and 3.
	 * Each equals units.size() - 1 for its level.
	 */
	static int lastUnit;
	int counter = 0;
	int tick = 0;
	/**
	 * Frame counter shared by every unit that uses the bob timer in checkFooting. It is static,
	 * so a count begun on one unit carries over to the next.
	 */
	static int waitFrames = 0;
	/**
	 * Refreshed from units.elementAt(unitIndex) at the start of every checkFooting call.
	 */
	Sprite currentUnit;

	public LevelScreen(GameScreen inGame) {
		game = inGame;
	}

	/**
	 * pair, triple, quad and quint build the neighbour index arrays that loadLevel passes to
	 * Sprite. Each returns a new array holding its arguments in order.
	 */
	private int[] pair(int a, int b) {
        return new int[] { a, b };
    }

    private int[] triple(int a, int b, int c) {
        return new int[] { a, b, c };
    }

    private int[] quad(int a, int b, int c, int d) {
        return new int[] { a, b, c, d };
    }

    private int[] quint(int a, int b, int c, int d, int e) {
        return new int[] { a, b, c, d, e };
    }

    private int[] sextet(int a, int b, int c, int d, int e, int f) {
        return new int[] { a, b, c, d, e, f };
    }
	/**
	 * Builds the level with the given id. Ids other than 1, 2 and 3 match no case, so the method
	 * changes nothing and the previous units and statics stay as they were.
	 */
	public void loadLevel(byte id) {
		switch (id) {
		case 1:
			// 66 is the fourth argument of the last row below, so lastUnit points at the final
			// unit of this level.
			lastUnit = 66;
			// Health goes back to 100 and the background colour is set. All three levels use the
			// same colour values.
			RunnerSprite.health = 100;
			GameScreen.bgr = 209;
			GameScreen.bgg = 135;
			GameScreen.bgb = 162;

			// Every tip slot is first filled with 99, so any slot not assigned below keeps 99.
			// Slots are then filled in matching pairs, with tipUnits[i] going with tipIds[i].
			for (int i = 0; i < GameScreen.tipUnits.length; i++) {
				GameScreen.tipUnits[i] = 99;
				GameScreen.tipIds[i] = 99;
			}

			GameScreen.tipUnits[0] = 1;
			GameScreen.tipIds[0] = 1;
			GameScreen.tipUnits[1] = 3;
			GameScreen.tipIds[1] = 2;
			GameScreen.tipUnits[2] = 16;
			GameScreen.tipIds[2] = 6;
			GameScreen.tipUnits[3] = 22;
			GameScreen.tipIds[3] = 3;
			GameScreen.tipUnits[4] = 30;
			GameScreen.tipIds[4] = 4;
			GameScreen.tipUnits[5] = 41;
			GameScreen.tipIds[5] = 9;
			GameScreen.tipUnits[6] = 12;
			GameScreen.tipIds[6] = 10;

			// Old units are dropped before the new list is built. Unlike levels 2 and 3, this case
			// does not call System.gc.
			units.removeAllElements();
			// In each row the second argument grows from one unit to the next, the fourth matches
			// the unit's position in units, and the int array lists the indices of neighbours that
			// checkFooting and updateHover may move to.
			units.addElement(new Sprite(game, 0, 0, pair(0, 1), 0, 0));
			units.addElement(new Sprite(game, 3, 0, pair(0, 2), 1, 0));
			units.addElement(new Sprite(game, 6, 0, pair(1, 3), 2, 0, 3, 11, 0));
			units.addElement(new Sprite(game, 10, 0, pair(2, 4), 3, 0, 1, 12, 0));
			units.addElement(new Sprite(game, 13, 0, pair(3, 5), 4, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 16, 0, pair(4, 6), 5, 0, 1, 0));
			units.addElement(new Sprite(game, 20, 0, pair(5, 7), 6, 2));
			units.addElement(new Sprite(game, 22, 0, pair(6, 8), 7, 0));
			units.addElement(new Sprite(game, 24, 0, pair(7, 9), 8, 0, 26, 0));
			units.addElement(new Sprite(game, 27, 0, pair(8, 10), 9, 0, 1, 0));
			
			units.addElement(new Sprite(game, 30, 0, pair(9, 11), 10, 0));
			units.addElement(new Sprite(game, 33, 0, pair(10, 12), 11, 0, 1, 0));
			// The path branches here. Unit 12 links to 13 and 14, unit 13 links back to 12 and on
			// to 14, and unit 14 links to 12, 13 and 15. The runner can therefore reach 15 by way
			// of either 13 or 14.
			units.addElement(new Sprite(game, 36, 0, triple(11, 13, 14), 12, 0));
			units.addElement(new Sprite(game, 39, 0, pair(12, 14), 13, 1, "9", 1));
			units.addElement(new Sprite(game, 40, 0, triple(12, 13, 15), 14, 0, 2, 0));
			units.addElement(new Sprite(game, 43, 0, pair(14, 16), 15, 0));
			units.addElement(new Sprite(game, 47, 0, pair(15, 17), 16, 0, 1, 12, 0));
			units.addElement(new Sprite(game, 51, 0, pair(16, 18), 17, 2));
			units.addElement(new Sprite(game, 53, 0, pair(17, 19), 18, 2,(byte)1,10));
			units.addElement(new Sprite(game, 55, 0, pair(18, 20), 19, 2));
			
			units.addElement(new Sprite(game, 57, 0, pair(19, 21), 20, 0, 2, 0));
			units.addElement(new Sprite(game, 60, 0, pair(20, 22), 21, 0));
			units.addElement(new Sprite(game, 63, 0, pair(21, 23), 22, 0, 0, 11));
			units.addElement(new Sprite(game, 67, 0, pair(22, 24), 23, 2,(byte)1,8));
			units.addElement(new Sprite(game, 69, 0, pair(23, 25), 24, 0, 2, 12, 0));
			units.addElement(new Sprite(game, 72, 0, pair(24, 26), 25, 0, 2, 13, 0));
			
			units.addElement(new Sprite(game, 75, 0, pair(25, 27), 26, 0, 0, 9));
			units.addElement(new Sprite(game, 78, 0, pair(26, 28), 27, 0, 1, 0));
			units.addElement(new Sprite(game, 82, 0, pair(27, 29), 28, 0, 1, 11, 0));
			units.addElement(new Sprite(game, 85, 0, pair(28, 30), 29, 0, 2, 0));
			units.addElement(new Sprite(game, 88, 0, pair(29, 31), 30, 0, 2, 11, 0));
			units.addElement(new Sprite(game, 92, 0, pair(30, 32), 31, 2, 0, 11));
			 
			units.addElement(new Sprite(game, 94, 0, pair(31, 33), 32, 2,1, 15, 0));
			units.addElement(new Sprite(game, 96, 0, pair(32, 34), 33, 2, (byte)1, 8));
			units.addElement(new Sprite(game, 98, 0, pair(33, 35), 34, 0, 1, 11, 0));
			units.addElement(new Sprite(game, 102, 0, pair(34, 36), 35, 2, (byte)1, 8));
			units.addElement(new Sprite(game, 104, 0, pair(35, 37), 36, 0, 2, 0));
			units.addElement(new Sprite(game, 107, 0, pair(36, 38), 37, 0, 2, 12, 0));
			
			units.addElement(new Sprite(game, 110, 0, pair(37, 39), 38, 0));
			units.addElement(new Sprite(game, 114, 0, pair(38, 40), 39, 2));
			units.addElement(new Sprite(game, 116, 0, pair(39, 41), 40, 2, 0, 11));
			units.addElement(new Sprite(game, 118, 0, pair(40, 42), 41, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 122, 0, pair(41, 43), 42, 3));
			units.addElement(new Sprite(game, 124, 0, pair(42, 44), 43, 2, 0, 9));
			
			units.addElement(new Sprite(game, 126, 0, pair(43, 45), 44, 0, 2, 0));
			units.addElement(new Sprite(game, 129, 0, pair(44, 46), 45, 0, 2, 0));
			units.addElement(new Sprite(game, 132, 0, pair(45, 47), 46, 0));
			units.addElement(new Sprite(game, 135, 0, pair(46, 48), 47, 0, 0, 11));
			units.addElement(new Sprite(game, 139, 0, pair(47, 49), 48, 3));
			units.addElement(new Sprite(game, 141, 0, pair(48, 50), 49, 2));
			units.addElement(new Sprite(game, 143, 0, pair(49, 51), 50, 3));
			units.addElement(new Sprite(game, 145, 0, pair(50, 52), 51, 2));
			units.addElement(new Sprite(game, 147, 0, pair(51, 53), 52, 0, 2, 0));
			units.addElement(new Sprite(game, 150, 0, pair(52, 54), 53, 0, 2, 0));
			units.addElement(new Sprite(game, 153, 0, pair(53, 55), 54, 0, 2, 0));
			units.addElement(new Sprite(game, 156, 0, pair(54, 56), 55, 0, 2, 0));
			units.addElement(new Sprite(game, 159, 0, pair(55, 57), 56, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 162, 0, pair(56, 58), 57, 0, 1, 0));
			units.addElement(new Sprite(game, 166, 0, pair(57, 59), 58, 3));
			units.addElement(new Sprite(game, 168, 0, pair(58, 60), 59, 2, 1, 13, 0));
			units.addElement(new Sprite(game, 170, 0, pair(59, 61), 60, 0, 2, 0));
			units.addElement(new Sprite(game, 173, 0, pair(60, 62), 61, 0, 1, 12, 0));
			units.addElement(new Sprite(game, 176, 0, pair(61, 63), 62, 0, 1, 0));
			units.addElement(new Sprite(game, 179, 0, pair(62, 64), 63, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 183, 0, pair(63, 65), 64, 3));
			units.addElement(new Sprite(game, 185, 0, pair(64, 66), 65, 2));
			// The last unit lists itself and its predecessor. A miss here can only move the
			// selection back to 65, or re-test 66 itself.
			units.addElement(new Sprite(game, 187, 0, pair(65, 66), 66, 2));
			break;

		case 2:
			// The previous level's sprites are released and a collection is requested before about
			// eighty new ones are allocated.
			units.removeAllElements();
			System.gc();
			// Stage slot 0 is marked "1" and saved through a new RecordStoreManager. The reference
			// is cleared right away, so game.game.loader is null when this method returns.
			GameScreen2.stageUnlocked[0] = "1";
			game.game.loader = new RecordStoreManager(game.game);
			game.game.loader.saveLockSettings();

			game.game.loader = null;

			RunnerSprite.health = 100;
			lastUnit = 79;
			GameScreen.bgr = 209;
			GameScreen.bgg = 135;
			GameScreen.bgb = 162;

			for (int i = 0; i < GameScreen.tipUnits.length; i++) {

				GameScreen.tipUnits[i] = 99;
				GameScreen.tipIds[i] = 99;

			}

			// Only slots 0, 1, 2 and 4 are set for this level. Slot 3 keeps the 99 written by the
			// loop above.
			GameScreen.tipUnits[0] = 4;
			GameScreen.tipIds[0] = 11;
			GameScreen.tipUnits[1] = 7;
			GameScreen.tipIds[1] = 5;
			GameScreen.tipUnits[2] = 9;
			GameScreen.tipIds[2] = 7;
			GameScreen.tipUnits[4] = 60;
			GameScreen.tipIds[4] = 8;

			units.addElement(new Sprite(game, 1, 0, pair(0, 1), 0, 2));
			units.addElement(new Sprite(game, 3, 0, pair(0, 2), 1, 0, 1, 13, 1));
			units.addElement(new Sprite(game, 6, 0, pair(1, 3), 2, 0, 1));
			units.addElement(new Sprite(game, 10, 0, pair(2, 4), 3, 2,(byte)1,10));
			units.addElement(new Sprite(game, 12, 0, pair(3, 5), 4, 2));
			units.addElement(new Sprite(game, 14, 0, triple(4, 6, 7), 5, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 17, 0, pair(5, 7), 6, 1,"2",0));
			units.addElement(new Sprite(game, 18, 0, triple(5, 6, 8), 7, 0, 2, 0));
			units.addElement(new Sprite(game, 21, 0, pair(7, 9), 8, 0,"1",3));
			units.addElement(new Sprite(game, 25, 0, pair(8, 10), 9, 0));
			units.addElement(new Sprite(game, 29, 0, pair(9, 11), 10, 3));
			units.addElement(new Sprite(game, 31, 0, pair(10, 12), 11, 2,0,17));
			units.addElement(new Sprite(game, 33, 0, pair(11, 13), 12, 2));
			units.addElement(new Sprite(game, 35, 0, pair(12, 14), 13, 0, 0, 12));
			units.addElement(new Sprite(game, 38, 0, pair(13, 15), 14, 0));
			units.addElement(new Sprite(game, 41, 0, pair(14, 16), 15, 0, 1, 0));
			units.addElement(new Sprite(game, 44, 0, pair(15, 17), 16, 0, 1, 0));
			 units.addElement(new Sprite(game, 47, 0, pair(16, 18), 17, 0,"1",3));
			
			units.addElement(new Sprite(game, 51, 0, pair(17, 19), 18, 0, 0, 17));
			units.addElement(new Sprite(game, 54, 0, pair(18, 20), 19, 0, 1, 0));
			units.addElement(new Sprite(game, 57, 0, pair(19, 21), 20, 0, 1, 0));
			// Units 21 to 24 form a cluster where each one lists up to two units behind and two
			// ahead. For example, unit 22 links to 20, 21, 23 and 24, so the selection can skip
			// one unit in either direction.
			units.addElement(new Sprite(game, 61, 0, triple(20, 22, 23), 21, 2));
			units.addElement(new Sprite(game, 62, 0, quad(20, 21, 23, 24), 22, 1));
			units.addElement(new Sprite(game, 64, 0, quad(21, 22, 24, 25), 23, 1));
			units.addElement(new Sprite(game, 65, 0, quad(22, 23, 25, 26), 24, 2));
			units.addElement(new Sprite(game, 67, 0, pair(24, 26), 25, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 70, 0, pair(25, 27), 26, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 73, 0, pair(26, 28), 27, 0));
			units.addElement(new Sprite(game, 76, 0, pair(27, 29), 28, 0, 1, 0));
			units.addElement(new Sprite(game, 80, 0, pair(28, 30), 29, 2,(byte)1,8));
			units.addElement(new Sprite(game, 82, 0, pair(29, 31), 30, 3));
			units.addElement(new Sprite(game, 84, 0, pair(30, 32), 31, 2,"9",1));
			// Units 32 to 34 list up to five neighbours. Unit 32 reaches 30, 31, 33, 34 and 35, so
			// a jump across the cluster can land on any of them.
			units.addElement(new Sprite(game, 86, 0, quint(30, 31, 33, 34, 35), 32, 1));
			units.addElement(new Sprite(game, 87, 0, quad(31, 32, 34, 35), 33, 1));
			units.addElement(new Sprite(game, 88, 0, quint(31, 32, 33, 35, 36), 34, 1));
			units.addElement(new Sprite(game, 89, 0, triple(33, 34, 36), 35, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 92, 0, pair(35, 37), 36, 0, 1, 0));
			units.addElement(new Sprite(game, 95, 0, pair(36, 38), 37, 0, 1, 13, 0));
			 units.addElement(new Sprite(game, 98, 0, pair(37, 39), 38, 0,"1",3));
			units.addElement(new Sprite(game, 102, 0, pair(38, 40), 39, 0));
			units.addElement(new Sprite(game, 106, 0, pair(39, 41), 40, 2));
			units.addElement(new Sprite(game, 108, 0, pair(40, 42), 41, 2,(byte)1,8));
			units.addElement(new Sprite(game, 110, 0, pair(41, 43), 42, 3));
			units.addElement(new Sprite(game, 112, 0, pair(42, 44), 43, 2,(byte)1,8));
			units.addElement(new Sprite(game, 114, 0, pair(43, 45), 44, 2));
			units.addElement(new Sprite(game, 116, 0, pair(44, 46), 45, 0));
			// The densest stretch of the level starts here. Units 47 to 57 each list five
			// neighbours, two behind and up to three ahead.
			units.addElement(new Sprite(game, 119, 0, triple(45, 47, 48), 46, 0));
			units.addElement(new Sprite(game, 122, 0, quint(45, 46, 48, 49, 50), 47, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 125, 0, quint(46, 47, 49, 50, 51), 48, 1));
			units.addElement(new Sprite(game, 126, 0, quint(47, 48, 50, 51, 52), 49, 1, 1, 13, 0));
			units.addElement(new Sprite(game, 127, 0, quint(48, 49, 51, 52, 53), 50, 2));
			units.addElement(new Sprite(game, 128, 0, quint(49, 50, 52, 53, 54), 51, 1, 1, 13, 0));
			units.addElement(new Sprite(game, 129, 0, quint(50, 51, 53, 54, 55), 52, 1,"9",1));
			units.addElement(new Sprite(game, 130, 0, quint(51, 52, 54, 55, 56), 53, 1));
			units.addElement(new Sprite(game, 131, 0, quint(52, 53, 55, 56, 57), 54, 2, 1, 13, 0));
			units.addElement(new Sprite(game, 132, 0, quint(53, 54, 56, 57, 58), 55, 1,"9",1));
			units.addElement(new Sprite(game, 133, 0, quint(54, 55, 57, 58, 59), 56, 1));
			units.addElement(new Sprite(game, 134, 0, quint(54, 55, 56, 58, 59), 57, 1));
			units.addElement(new Sprite(game, 135, 0, quad(56, 57, 59, 60), 58, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 139, 0, pair(58, 60), 59, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 142, 0, pair(59, 61), 60, 0,"1",3));
			units.addElement(new Sprite(game, 146, 0, pair(60, 62), 61, 1));
			units.addElement(new Sprite(game, 147, 0, pair(61, 63), 62, 0,"3",0));
			units.addElement(new Sprite(game, 150, 0, pair(62, 64), 63, 0));
			units.addElement(new Sprite(game, 153, 0, pair(63, 65), 64, 0));
			units.addElement(new Sprite(game, 156, 0, pair(64, 66), 65, 0, 1, 15, 0));
			units.addElement(new Sprite(game, 159, 0, pair(65, 67), 66, 0, 1, 0));
			units.addElement(new Sprite(game, 162, 0, pair(66, 68), 67, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 165, 0, pair(67, 69), 68, 0, 1, 0));
			units.addElement(new Sprite(game, 168, 0, pair(68, 70), 69, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 171, 0, pair(69, 71), 70, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 174, 0, pair(70, 72), 71, 0));
			units.addElement(new Sprite(game, 178, 0, pair(71, 73), 72, 2));
			units.addElement(new Sprite(game, 180, 0, pair(72, 74), 73, 2,1,1,8));
			units.addElement(new Sprite(game, 182, 0, pair(73, 75), 74, 3));
			units.addElement(new Sprite(game, 184, 0, pair(74, 76), 75, 2));
			units.addElement(new Sprite(game, 186, 0, pair(75, 77), 76, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 189, 0, pair(76, 78), 77, 0, 1, 0));
			units.addElement(new Sprite(game, 193, 0, pair(77, 79), 78, 0));
			// The final unit links to 78 and to itself, the same end pattern as level 1.
			units.addElement(new Sprite(game, 195, 0, pair(78, 79), 79, 0));
			break;
		case 3:
			units.removeAllElements();
			System.gc();
			GameScreen.bgr = 209;
			GameScreen.bgg = 135;
			GameScreen.bgb = 162;
			RunnerSprite.health = 100;
			// lastUnit is 80 because this level has 81 units, indexed 0 to 80.
			lastUnit = 80;

			// Stage slots 0 and 1 are marked "1" and saved. As in level 2, the loader reference is
			// dropped straight after the save.
			GameScreen2.stageUnlocked[0] = "1";
			GameScreen2.stageUnlocked[1] = "1";
			game.game.loader = new RecordStoreManager(game.game);
			game.game.loader.saveLockSettings();
			game.game.loader = null;
			// No tip slot is assigned after this loop, so every entry stays 99 for level 3.
			for (int i = 0; i < GameScreen.tipUnits.length; i++) {
				GameScreen.tipUnits[i] = 99;
				GameScreen.tipIds[i] = 99;
			}

			units.addElement(new Sprite(game, 1, 0, pair(0, 1), 0, 0));
			units.addElement(new Sprite(game, 5, 0, pair(0, 2), 1, 2,"1",1));
			units.addElement(new Sprite(game, 7, 0, pair(1, 3), 2, 2,"1",1));
			units.addElement(new Sprite(game, 9, 0, pair(2, 4), 3, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 13, 0, pair(3, 5), 4, 2));
			units.addElement(new Sprite(game, 15, 0, pair(4, 6), 5, 2,1,1,8));
			units.addElement(new Sprite(game, 17, 0, pair(5, 7), 6, 3));
			// Units 7 to 10 are linked in a small cluster where each lists three neighbours, so
			// unit 8 and unit 9 can each be skipped.
			units.addElement(new Sprite(game, 19, 0, triple(6, 8, 9), 7, 2));
			units.addElement(new Sprite(game, 20, 0, triple(7, 9, 10), 8, 1,"9",1));
			units.addElement(new Sprite(game, 21, 0, triple(7, 8, 10), 9, 1));
			units.addElement(new Sprite(game, 22, 0, triple(8, 9, 11), 10, 2));
			units.addElement(new Sprite(game, 24, 0, pair(10, 12), 11, 0));
			units.addElement(new Sprite(game, 27, 0, pair(11, 13), 12, 0, 1, 12, 0));
			units.addElement(new Sprite(game, 30, 0, pair(12, 14), 13, 0, 1, 0));
			units.addElement(new Sprite(game, 33, 0, triple(13, 15, 16), 14, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 36, 0, triple(14, 16, 17), 15, 1));
			units.addElement(new Sprite(game, 37, 0, triple(14, 15, 17), 16, 1));
			units.addElement(new Sprite(game, 38, 0, triple(16, 18, 19), 17, 0));
			units.addElement(new Sprite(game, 41, 0, triple(17, 19, 20), 18, 1));
			units.addElement(new Sprite(game, 42, 0, quad(17, 18, 20, 21), 19, 1,"9",1));
			units.addElement(new Sprite(game, 43, 0, quad(18, 19, 21, 22), 20, 1));
			units.addElement(new Sprite(game, 44, 0, quad(19, 20, 22, 23), 21, 1));
			units.addElement(new Sprite(game, 45, 0, pair(21, 23), 22, 0));
			units.addElement(new Sprite(game, 49, 0, pair(22, 24), 23, 3));
			units.addElement(new Sprite(game, 51, 0, pair(23, 25), 24, 3));
			units.addElement(new Sprite(game, 53, 0, pair(24, 26), 25, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 56, 0, pair(25, 27), 26, 0));
			
			units.addElement(new Sprite(game, 59, 0, pair(26, 28), 27, 0));
			units.addElement(new Sprite(game, 63, 0, pair(27, 29), 28, 2));
			units.addElement(new Sprite(game, 65, 0, pair(28, 30), 29, 0, 1, 12, 0));
			units.addElement(new Sprite(game, 68, 0, pair(29, 31), 30, 0, 1, 0));
			units.addElement(new Sprite(game, 72, 0, pair(30, 32), 31, 2));
			units.addElement(new Sprite(game, 74, 0, pair(31, 33), 32, 2,1,1,8));
			units.addElement(new Sprite(game, 76, 0, pair(32, 34), 33, 2));
			
			units.addElement(new Sprite(game, 78, 0, pair(33, 35), 34, 0));
			units.addElement(new Sprite(game, 81, 0, pair(34, 36), 35, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 84, 0, pair(35, 37), 36, 0));
			// Units 37 to 44 each list four neighbours, two behind and two ahead. For example,
			// unit 40 links to 38, 39, 41 and 42.
			units.addElement(new Sprite(game, 88, 0, quad(35, 36, 38, 39), 37, 2));
			units.addElement(new Sprite(game, 89, 0, quad(36, 37, 39, 40), 38, 1,"1",1));
			units.addElement(new Sprite(game, 90, 0, quad(37, 38, 40, 41), 39, 1,"9",1));
			units.addElement(new Sprite(game, 91, 0, quad(38, 39, 41, 42), 40, 2));
			units.addElement(new Sprite(game, 92, 0, quad(39, 40, 42, 43), 41, 1));
			units.addElement(new Sprite(game, 93, 0, quad(40, 41, 43, 44), 42, 2));
			units.addElement(new Sprite(game, 94, 0, quad(41, 42, 44, 45), 43, 1, 0, 17));
			units.addElement(new Sprite(game, 96, 0, quad(42, 43, 45, 46), 44, 0, 0, 12));

			units.addElement(new Sprite(game, 99, 0, pair(44, 46), 45, 0));
			units.addElement(new Sprite(game, 102, 0, pair(45, 47), 46, 0));

			units.addElement(new Sprite(game, 105, 0, pair(46, 48), 47, 0, 1, 13, 0));
			units.addElement(new Sprite(game, 109, 0, pair(47, 49), 48, 2,1,1,8));
			units.addElement(new Sprite(game, 111, 0, pair(48, 50), 49, 2,1,15,0));
			units.addElement(new Sprite(game, 113, 0, pair(49, 51), 50, 2,1,1,8));
			units.addElement(new Sprite(game, 115, 0, pair(50, 52), 51, 0));
			units.addElement(new Sprite(game, 118, 0, pair(51, 53), 52, 0));
			units.addElement(new Sprite(game, 121, 0, pair(52, 54), 53, 0, 0, 17));
			units.addElement(new Sprite(game, 125, 0, triple(53, 55, 56), 54, 2));
			units.addElement(new Sprite(game, 126, 0, quad(53, 54, 56, 57), 55, 1,"9",1));
			units.addElement(new Sprite(game, 127, 0, quad(54, 55, 57, 58), 56, 1));
			units.addElement(new Sprite(game, 129, 0, pair(56, 58), 57, 0));
			units.addElement(new Sprite(game, 132, 0, pair(57, 59), 58, 1, 1, 15, 0));
			units.addElement(new Sprite(game, 134, 0, pair(58, 60), 59, 0, 1, 12, 0));
			units.addElement(new Sprite(game, 137, 0, pair(59, 61), 60, 0,"3",0));
			units.addElement(new Sprite(game, 140, 0, triple(60, 62, 63), 61, 0));
			units.addElement(new Sprite(game, 144, 0, quad(60, 61, 63, 64), 62, 2));
			units.addElement(new Sprite(game, 145, 0, quad(61, 62, 64, 65), 63, 1));
			units.addElement(new Sprite(game, 146, 0, quad(62, 63, 65, 66), 64, 2));
			units.addElement(new Sprite(game, 147, 0, quad(63, 64, 66, 67), 65, 1,"9",1));
			units.addElement(new Sprite(game, 148, 0, quad(64, 65, 67, 68), 66, 2));
			units.addElement(new Sprite(game, 149, 0, quad(65, 66, 68, 69), 67, 1));
			units.addElement(new Sprite(game, 150, 0, triple(66, 67, 69), 68, 2));
			units.addElement(new Sprite(game, 152, 0, pair(68, 70), 69, 2));
			units.addElement(new Sprite(game, 154, 0, pair(69, 71), 70, 2,1,1,8));
			units.addElement(new Sprite(game, 156, 0, pair(70, 72), 71, 3));
			units.addElement(new Sprite(game, 158, 0, pair(71, 73), 72, 0));
			units.addElement(new Sprite(game, 161, 0, pair(72, 74), 73, 0));
			units.addElement(new Sprite(game, 165, 0, pair(73, 75), 74, 2));
			units.addElement(new Sprite(game, 167, 0, pair(74, 76), 75, 2,1,1,8));
			units.addElement(new Sprite(game, 169, 0, pair(75, 77), 76, 2));
			units.addElement(new Sprite(game, 171, 0, pair(76, 78), 77, 0, 1, 0));
			units.addElement(new Sprite(game, 174, 0, pair(77, 79), 78, 0,"1",3));
			units.addElement(new Sprite(game, 178, 0, pair(78, 80), 79, 3));
			// The level ends on unit 80, which lists 79 and itself.
			units.addElement(new Sprite(game, 180, 0, pair(79, 80), 80, 2));
			break;

		}
	}

	/**
	 * Runs over every unit, in list order, on each call. Damage is applied on the same pass as
	 * drawing, so a unit's hazards are tested even when the unit itself is not drawn.
	 */
	public void paintUnits(Graphics g) {

		Enumeration unitList = units.elements();
		Box chars;
		while (unitList.hasMoreElements()) {
			Sprite u = (Sprite) unitList.nextElement();

			// Only units whose pixel x lies in the range -128 to 255 are drawn. The hazard checks
			// below still run for units outside that range.
			if (u.getPixelX() >= -128 && u.getPixelX() < 256) {
				u.paint(g);
			}
			// The first hazard of a unit is a 24 by 16 box at animX, animY. It is tested only
			// while active is set.
			if (u.active) {

				// The hazard box is built before animateBees runs, so the overlap test uses the
				// coordinates read at this point.
				chars = new Box(u.animX, u.animY, 24, 16);
				// The player box is a 5-pixel strip, 16 pixels narrower than the runner image,
				// with 8 pixels taken off each side. RunnerSprite.mirrored selects whether its x
				// comes from baseX or spriteX.
				Box player = RunnerSprite.mirrored == 0
						? new Box(
								RunnerSprite.baseX + 8, RunnerSprite.groundY,
								RunnerSprite.currentImage.getWidth() - 8 - 8, 5)
						: new Box(
								RunnerSprite.spriteX + 8, RunnerSprite.groundY,
								RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
				u.animateBees(g);
				if (player.collidesWith(chars, 0, g)) {
					// Ducking is the only state that ignores the hit. Being hurt already
					// does not block it, so each call that finds the overlap takes another 5 from
					// health.
					if (RunnerSprite.state != RunnerSprite.STATE_DUCK) {
						RunnerSprite.state = RunnerSprite.STATE_HURT;
						RunnerSprite.health -= 5;
						// Sprite.animState is static, so a hit from any unit's first hazard sets
						// it for all units. For example, starting at 100 health, 20 calls that
						// each find an overlap bring health to 0.
						Sprite.animState = 4;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHurt();
						}
					}
				}
			}
			// The second hazard works like the first, but uses animX2, animY2, animateSkull and
			// the separate static animState2.
			if (u.playing) {
				chars = new Box(u.animX2, u.animY2, 24, 16);
				Box player = RunnerSprite.mirrored == 0
						? new Box(
								RunnerSprite.baseX + 8, RunnerSprite.groundY,
								RunnerSprite.currentImage.getWidth() - 8 - 8, 5)
						: new Box(
								RunnerSprite.spriteX + 8, RunnerSprite.groundY,
								RunnerSprite.currentImage.getWidth() - 8 - 8, 5);

				u.animateSkull(g);
				if (player.collidesWith(chars, 0, g)) {
					if (RunnerSprite.state != RunnerSprite.STATE_DUCK) {
						RunnerSprite.state = RunnerSprite.STATE_HURT;
						RunnerSprite.health -= 5;
						Sprite.animState2 = 4;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHurt();
						}
					}
				}
			}

		}
	}

	/**
	 * Checks whether the player is still on the selected unit and, if not, moves the selection to
	 * the first neighbour it overlaps. It returns false when the player is on no unit.
	 * unitIndex must be a valid index into units, or elementAt throws.
	 */
	public boolean checkFooting(Graphics g, boolean jump) {
		Sprite sel;
		boolean hit;
		Box player;
		// checkFooting receives currentUnit from here. The later steps read and change the cached
		// unit's fields rather than looking it up again.
		currentUnit = (Sprite) units.elementAt(unitIndex);
		// When jumping, x starts 10 pixels further in from baseX. When flipped, y comes from
		// scrollX instead of groundY. Both boxes are 26 pixels narrower than the image.
		if (jump) {
			// Unlike paintUnits, the x source here is chosen by jump rather than by mirrored. A
			// jump uses baseX and walking uses spriteX. For example, with a 40-pixel image the box
			// is 40 - 26 = 14 pixels wide.
			player = RunnerSprite.flipped ? new Box(
					RunnerSprite.baseX + 8 + 10, RunnerSprite.swayingUnitY,
					RunnerSprite.currentImage.getWidth() - 8 - 8 - 10, 5)
					: new Box(
							RunnerSprite.baseX + 8 + 10, RunnerSprite.groundY,
							RunnerSprite.currentImage.getWidth() - 8 - 8 - 10,
							5);

		} else {
			player = RunnerSprite.flipped ? new Box(
					RunnerSprite.spriteX + 8, RunnerSprite.swayingUnitY,
					RunnerSprite.currentImage.getWidth() - 8 - 8 - 10, 5)
					: new Box(
							RunnerSprite.spriteX + 8, RunnerSprite.groundY,
							RunnerSprite.currentImage.getWidth() - 8 - 8 - 10,
							5);
		}

		// The unit's box takes the size of rockImages[imageIndex] and is placed at the unit's
		// pixel position. Every imageIndex used in loadLevel must therefore be a valid index into
		// rockImages.
		hit = new Box(
				currentUnit.getPixelX(), currentUnit.getPixelY(),
				GameScreen2.rockImages[currentUnit.imageIndex].getWidth(),
				GameScreen2.rockImages[currentUnit.imageIndex].getHeight())
						.collidesWith(player, 0, g);
		// Touching the icon costs 5 from health only while the runner is not yet hurt, so one contact
		// is charged once until something else changes the state.
		if (currentUnit.iconColumn != 0) {
			// The icon's box is 18 by 8 pixels, offset 5 right and 12 down from iconX, iconY.
			// iconMode becomes 1 only on the call that charges damage. Later overlapping calls,
			// made while the runner is already hurt, set it back to 0.
			if (new Box(
					currentUnit.iconX + 5, currentUnit.iconY + 12, 18, 8)
							.collidesWith(player, 0, g)) {
				if (RunnerSprite.state != RunnerSprite.STATE_HURT) {
					currentUnit.iconMode = 1;
					RunnerSprite.state = RunnerSprite.STATE_HURT;
					RunnerSprite.health -= 5;
					if (GameScreen2.soundSetting == 1) {
						game.game.sound.playHurt();
					}
				} else {
					currentUnit.iconMode = 0;

				}
			} else {
				currentUnit.iconMode = 0;
			}
		}
		// Units with imageIndex 1 or 2, typeId 9 and slot 1 share this timer, and each unit can
		// match at most one of the two blocks. Once waitFrames exceeds 5, each call adds 3 to
		// bobOffset. For example, from bobOffset 0 the seventh addition reaches 21, which is above
		// 20. That forces hit to false and resets waitFrames, so the neighbour search below runs.
		if (currentUnit.imageIndex == 1 && currentUnit.typeId == 9
				&& currentUnit.slot == 1) {
			if (waitFrames > 5) {
				// bobOffset is not reset in this method. After the first drop, each later time
				// waitFrames exceeds 5 it is already above 20, so footing on this unit is lost
				// again.
				currentUnit.bobOffset += 3;
				if (currentUnit.bobOffset > (20)) {
					waitFrames = 0;
					hit = false;
				}
			}
			waitFrames++;
		}
		if (currentUnit.imageIndex == 2 && currentUnit.typeId == 9
				&& currentUnit.slot == 1) {
			if (waitFrames > 5) {
				currentUnit.bobOffset += 3;
				if (currentUnit.bobOffset > (20)) {
					waitFrames = 0;
					hit = false;
				}
			}
			waitFrames++;
		}
		// imageIndex 3 forces the walking state on every call, which replaces a hurt state set by
		// the icon check above in the same call.
		if (currentUnit.imageIndex == 3) {
			RunnerSprite.state = RunnerSprite.STATE_WALK;
		}
		if (hit) {
			// The ground line is the unit's row times 32; for example, row 3 gives a groundY of
			// 96.
			GameScreen.groundY = currentUnit.row * 32;
		} else {

			// Neighbours are tried in the order of the frames array, and the first overlap wins.
			// Every entry in frames must be a valid index into units.
			for (int i = 0; i < currentUnit.frames.length; i++) {
				sel = (Sprite) units.elementAt(currentUnit.frames[i]);
				hit = new Box(
						sel.getPixelX(), sel.getPixelY(),
						GameScreen2.rockImages[sel.imageIndex].getWidth(),
						GameScreen2.rockImages[sel.imageIndex].getHeight())
								.collidesWith(player, 0, g);
				if (hit) {
					// Leaving a type 1 unit clears flipped. Landing on a type 1 unit sets flipped
					// and leaves groundY unchanged; any other type sets groundY from the
					// neighbour's row.
					if (currentUnit.type == 1)
						RunnerSprite.flipped = false;
					unitIndex = currentUnit.frames[i];
					if (sel.type != 1)
						GameScreen.groundY = sel.row * 32;
					else
						RunnerSprite.flipped = true;
					break;
				}
			}
			// This also covers an empty frames array. The draw offset is reset and a fall is started
			// only when no unit was found.
			if (!hit) {
				// drawOffsetY is zeroed before startFall, so a fall begins from the runner's
				// undisplaced position.
				RunnerSprite.drawOffsetY = 0;
				game.player.startFall();
			}
		}

		return hit;
	}

	/**
	 * Collects star and potion pickups on the unit at unitIndex. It always returns false, and its
	 * results show only through effectDone, score, lives and the popup flags.
	 */
	public boolean collectPickups(Graphics g, boolean jump) {
		Box player;
		Sprite sel = (Sprite) units.elementAt(unitIndex);
		// The player box here is shifted 5 pixels in and, when not flipped, raised 10 pixels above
		// groundY.
		if (jump) {
			player = RunnerSprite.flipped ? new Box(
					RunnerSprite.baseX + 8 + 5, RunnerSprite.swayingUnitY,
					RunnerSprite.currentImage.getWidth() - 8 - 8 - 5, 5)
					: new Box(
							RunnerSprite.baseX + 8 + 5, RunnerSprite.groundY - 10,
							RunnerSprite.currentImage.getWidth() - 8 - 8 - 5,
							5);

		} else {
			player = RunnerSprite.flipped ? new Box(
					RunnerSprite.spriteX + 8 + 5, RunnerSprite.swayingUnitY,
					RunnerSprite.currentImage.getWidth() - 8 - 8 - 5, 5)
					: new Box(
							RunnerSprite.spriteX + 8 + 5, RunnerSprite.groundY - 10,
							RunnerSprite.currentImage.getWidth() - 8 - 8 - 5,
							5);
		}

		// When effectColumn is 0, no pickups are checked at all.
		if (sel.effectColumn != 0) {
			// effectType selects how many pickup slots are tested: one, two or three stars, or a
			// potion. Any other value tests nothing.
			switch (sel.effectType) {
			case Sprite.TYPE_ONE_STAR: {
				// Each pickup is a 10 by 10 box at effectXs[i], effectYs[i]. Setting effectDone[i]
				// to 1 stops it from being counted again on later calls.
				if (sel.effectDone[0] == 0) {
					if (new Box(
							sel.effectXs[0], sel.effectYs[0], 10, 10)
									.collidesWith(player, 0, g)) {
						sel.effectDone[0] = 1;
						// Each star adds 10, so clearing all three slots of a three-star unit in
						// one or more calls adds 30 to the score.
						GameScreen.score += 10;
						GameScreen.showPopup = true;
						GameScreen.showText = true;

						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHit();
						}
					}
				}
			}
				break;
			// The two slots are tested independently, so a player box that overlaps both stars
			// collects both in the same call.
			case Sprite.TYPE_TWO_STARS: {
				if (sel.effectDone[0] == 0) {
					if (new Box(
							sel.effectXs[0], sel.effectYs[0], 10, 10)
									.collidesWith(player, 0, g)) {
						sel.effectDone[0] = 1;
						GameScreen.score += 10;
						GameScreen.showPopup = true;
						GameScreen.showText = true;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHit();
						}
					}
				}
				if (sel.effectDone[1] == 0) {
					if (new Box(
							sel.effectXs[1], sel.effectYs[1], 10, 10)
									.collidesWith(player, 0, g)) {
						sel.effectDone[1] = 1;
						GameScreen.score += 10;
						GameScreen.showPopup = true;
						GameScreen.showText = true;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHit();
						}
					}
				}
			}
				break;
			// The same test is repeated for slots 0, 1 and 2. Each slot that overlaps adds 10 and
			// plays the hit sound on its own.
			case Sprite.TYPE_THREE_STARS: {
				if (sel.effectDone[0] == 0) {
					if (new Box(
							sel.effectXs[0], sel.effectYs[0], 10, 10)
									.collidesWith(player, 0, g)) {
						sel.effectDone[0] = 1;
						GameScreen.score += 10;
						GameScreen.showPopup = true;
						GameScreen.showText = true;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHit();
						}
					}
				}
				if (sel.effectDone[1] == 0) {
					if (new Box(
							sel.effectXs[1], sel.effectYs[1], 10, 10)
									.collidesWith(player, 0, g)) {
						sel.effectDone[1] = 1;
						GameScreen.score += 10;
						GameScreen.showPopup = true;
						GameScreen.showText = true;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHit();
						}
					}
				}
				if (sel.effectDone[2] == 0) {
					if (new Box(
							sel.effectXs[2], sel.effectYs[2], 10, 10)
									.collidesWith(player, 0, g)) {
						sel.effectDone[2] = 1;
						GameScreen.score += 10;
						GameScreen.showPopup = true;
						GameScreen.showText = true;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHit();
						}
					}
				}
			}
				break;
			case Sprite.TYPE_POTION: {
				if (sel.effectDone[0] == 0) {
					if (new Box(
							sel.effectXs[0], sel.effectYs[0], 10, 10)
									.collidesWith(player, 0, g)) {
						// The potion is marked collected even when lives is already 5. The sound
						// still plays, but no life is added above the cap of 5.
						sel.effectDone[0] = 1;
						if (RunnerSprite.lives < 5)
							RunnerSprite.lives++;
						if (GameScreen2.soundSetting == 1) {
							game.game.sound.playHealth();
						}
					}
				}
			}
				break;
			}
		}

		return false;
	}

	/**
	 * Tests the runner's footing against the unit at unitIndex and its neighbours, using a box
	 * raised 5 pixels. Unlike checkFooting, it never starts a fall when nothing is hit.
	 */
	public boolean updateHover(Graphics g) {

		boolean hit = false;
		Box player;
		Sprite hover = (Sprite) units.elementAt(unitIndex);
		// Here x is chosen by mirrored, and flipped picks between swayingUnitY and groundY. The
		// mirrored and not flipped case stands apart: it has no extra 10-pixel inset and is 16
		// rather than 26 pixels narrower than the image.
		if (RunnerSprite.mirrored == 0) {
			if (RunnerSprite.flipped)
				player = new Box(
						RunnerSprite.baseX + 8 + 10, RunnerSprite.swayingUnitY - 5,
						RunnerSprite.currentImage.getWidth() - 8 - 8 - 10, 5);
			else
				player = new Box(
						RunnerSprite.baseX + 8 + 10, RunnerSprite.groundY - 5,
						RunnerSprite.currentImage.getWidth() - 8 - 8 - 10, 5);
			
		} else {
			if (RunnerSprite.flipped)
				player = new Box(
						RunnerSprite.spriteX + 8 + 10, RunnerSprite.swayingUnitY - 5,
						RunnerSprite.currentImage.getWidth() - 8 - 8 - 10, 5);
			else
				player = new Box(
						RunnerSprite.spriteX + 8, RunnerSprite.groundY - 5,
						RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
			
		}
		// The current unit is tested with its full image height.
		hit = new Box(
				hover.getPixelX(), hover.getPixelY(),
				GameScreen2.rockImages[hover.imageIndex].getWidth(),
				GameScreen2.rockImages[hover.imageIndex].getHeight())
						.collidesWith(player, 0, g);
		if (hit) {
			GameScreen.groundY = hover.row * 32;
		} else {

			for (int i = 0; i < hover.frames.length; i++) {
				Sprite sel = (Sprite) units.elementAt(hover.frames[i]);
				// Neighbours are tested only against a 5-pixel strip along their top edge, so the
				// runner must be level with a neighbour's surface to move onto it.
				hit = new Box(
						sel.getPixelX(), sel.getPixelY(),
						GameScreen2.rockImages[sel.imageIndex].getWidth(), 5)
								.collidesWith(player, 0, g);
				// hoverIndex is overwritten by each missed neighbour. It ends as the last miss
				// before a hit, or as the last entry in frames when none is hit.
				if (!hit) {
					hoverIndex = hover.frames[i];
				} else {
					// A hit moves the selection and sets groundY or flipped, using the same type
					// test as checkFooting. Unlike checkFooting, it does not clear flipped when
					// leaving a type 1 unit.
					unitIndex = hover.frames[i];
					if (sel.type != 1)
						GameScreen.groundY = sel.row * 32;
					else
						RunnerSprite.flipped = true;
					// Taking the neighbour's yOffset here is what checkFooting undoes by
					// resetting drawOffsetY to 0 when nothing is hit.
					RunnerSprite.drawOffsetY = sel.yOffset;
					break;
				}
			}
		}

		// Returns true if the current unit or any neighbour was hit. An empty frames array after a
		// miss leaves hit false.
		return hit;
	}

}
