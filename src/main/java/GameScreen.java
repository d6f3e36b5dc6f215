/*
 * Runs one level of the game on a GameScreen2 canvas: paint draws a scrolling, tiled background,
 * shifts its fill colour as the level goes on, then draws the level units, the runner, and either
 * a tip panel or the HUD, with a score popup on top when asked. Most state is static and shared
 * with LevelScreen and RunnerSprite, such as scrollX, LevelScreen.unitIndex and
 * RunnerSprite.state. init must run before setDifficulty and paint, and reset drops what init
 * made. handleKey turns key codes into RunnerSprite state changes.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Gameplay screen with level logic, scoring, and rendering
class GameScreen {

    public GameScreen2 game;
    TipPanel popup;
    public LevelScreen stage;
    public RunnerSprite player;
    public static byte difficulty = 0;
    public static int score = 0;
    public byte phase = 0;
    public static int scrollX = 0;
    public static int groundY = 0;
    /**
     * x offsets of three copies of backgroundImages[0]; each is drawn at scrollX plus its offset,
     * and the wrap steps in drawBackground and setDifficulty move them by whole image widths.
     */
    static int tx3 = 0;
    static int tx1 = 128;
    static int tx2 = -128;
    /**
     * Background fill colour channels, stepped by 2 per frame in updateBackground toward the
     * colour of the current bgphase.
     */
    static int bgr;
    static int bgg;
    static int bgb;
    /**
     * 0 at start; updateBackground sets it to 1 or 2 and then keeps it, because each phase block
     * also runs when bgphase already holds its number.
     */
    static int bgphase = 0;
    static boolean targetFound = false;
    static int targetValue = 0;
    static boolean showPopup = false;
    static boolean showText = false;
    /**
     * Frames since the popup text started; drawPopup turns showText off once it passes 10.
     */
    static int popupClock = 0;
    static int yResetPos = 120;
    /**
     * Top y of the popup score digits, moved 5 per call by drawScorePopup and drawScoreFadeOut.
     */
    static int yVal = 0;
    static boolean startAnimationPlaying = false;
    public static boolean debugBoxes = false;
    static boolean slideTextPlaying = false;
    static int tipFrames = 0;
    /**
     * Parallel arrays of 10 entries made in init: when LevelScreen.unitIndex equals tipUnits[a],
     * tipIds[a] picks the tip.
     */
    static int[] tipUnits;
    static int[] tipIds;

    /** Creates a new instance of GameScreen */
    public GameScreen(GameScreen2 g) {
        game = g;
    }

    /**
     * Needs stage to be non-null, so init must have run. init must run again before the next paint
     * or setDifficulty.
     */
    public void reset() {

        // Clearing the unit list needs stage, so it comes before stage is set to null.
        stage.units = null;
        tipUnits = null;
        tipIds = null;
        popup = null;
        stage = null;
        player = null;

    }

    /**
     * Must run before setDifficulty, which uses stage and popup.
     */
    public void init() {
        stage = new LevelScreen(this);
        stage.units = new Vector();
        player = new RunnerSprite(this);
        popup = new TipPanel();
        tipUnits = new int[10];
        tipIds = new int[10];
    }

    void resetRunner() {
        RunnerSprite.health = 100;
        RunnerSprite.lives = 5;
        RunnerSprite.flipped = false;
    }

    /**
     * Moves unitIndex back to the start of the stretch it is in and sets the matching scrollX.
     * For example, at difficulty 2, unitIndex 30 becomes 26 with scrollX -2208. A
     * unitIndex outside the listed ranges, or any other difficulty, leaves both unchanged.
     */
    public void setDifficulty(byte difficulty) {
        // difficulty is static, so this sets the value read by updateBackground at paint time for
        // every instance.
        this.difficulty = difficulty;
        if (difficulty == 1) {
            groundY = 0;

            if (LevelScreen.unitIndex >= 0 && LevelScreen.unitIndex < 22) {
                LevelScreen.unitIndex = 0;
                scrollX = 0;
            } else if (LevelScreen.unitIndex >= 22 && LevelScreen.unitIndex < 44) {
                LevelScreen.unitIndex = 22;
                scrollX = -1984;
            } else if (LevelScreen.unitIndex >= 44 && LevelScreen.unitIndex < 66) {
                LevelScreen.unitIndex = 44;
                scrollX = -4000;
            }
        }
        if (difficulty == 2) {
            groundY = 0;
            if (LevelScreen.unitIndex >= 0 && LevelScreen.unitIndex < 26) {
                LevelScreen.unitIndex = 0;
                scrollX = 0;
            } else if (LevelScreen.unitIndex >= 26 && LevelScreen.unitIndex < 53) {
                LevelScreen.unitIndex = 26;
                scrollX = -2208;
            } else if (LevelScreen.unitIndex >= 53 && LevelScreen.unitIndex < 79) {
                LevelScreen.unitIndex = 53;
                scrollX = -4128;
            }
        }
        if (difficulty == 3) {
            groundY = 0;
            if (LevelScreen.unitIndex >= 0 && LevelScreen.unitIndex < 26) {
                LevelScreen.unitIndex = 0;
                scrollX = 0;
            } else if (LevelScreen.unitIndex >= 26 && LevelScreen.unitIndex < 52) {
                LevelScreen.unitIndex = 26;
                scrollX = -1760;
            } else if (LevelScreen.unitIndex >= 52 && LevelScreen.unitIndex < 80) {
                LevelScreen.unitIndex = 52;
                scrollX = -3744;
            }
        }
        // Repeats the wrap steps of drawBackground 20 times so the tile offsets can move many
        // image widths to match a scrollX that just jumped, instead of one step per painted frame.
        for (int a = 0; a < 20; a++) {
            if (scrollX + tx1 + GameScreen2.backgroundImages[0].getWidth() < 128) {
                tx2 = tx1 + GameScreen2.backgroundImages[0].getWidth();
                tx3 = tx2 + GameScreen2.backgroundImages[0].getWidth();
            }
            if (scrollX + tx1 + GameScreen2.backgroundImages[0].getWidth() < 0) {
                tx1 = tx3 + GameScreen2.backgroundImages[0].getWidth();
            }
            if (scrollX + tx2 > 0) {
                tx1 = tx2 - GameScreen2.backgroundImages[0].getWidth();
                tx3 = tx1 - GameScreen2.backgroundImages[0].getWidth();
            }
            if (scrollX + tx2 > 128) {
                tx2 = tx3 - GameScreen2.backgroundImages[0].getWidth();
            }

        }
        // Clears any shown tip and puts the panel at -60, so drawTarget slides it in again from
        // above; the runner stands with mirrored 0.
        targetFound = false;
        slideTextPlaying = false;
        popup.panelY = -60;
        RunnerSprite.mirrored = 0;
        RunnerSprite.state = RunnerSprite.STATE_STAND;
        RunnerSprite.flipped = false;
        stage.loadLevel(difficulty);

    }

    /**
     * Digits are right-aligned to x 120: each goes through an 8x10 clip, and fontImage is shifted
     * left by digit*8 so its column digit*8 shows. For score 37, digit 3 clips at x 104 with the
     * image at 80, and digit 7 clips at 112 with the image at 56. score must not be negative,
     * since parseInt of a minus sign throws.
     */
    public void drawScorePopup(Graphics g) {
        yVal = yVal + 5;
        String s1 = Integer.toString(score);

        for (int j = 0; j < s1.length(); j++) {
            g.setClip(120 - 8 * s1.length() + j * 8, yVal, 8, 10);
            g.drawImage(GameScreen2.fontImage, 120 - 8 * s1.length() + j * 8 - (Integer.parseInt(s1.substring(j, j + 1)) * 8), yVal, Graphics.TOP | Graphics.LEFT);
            // Restores the full-screen clip after each digit so later drawing is not cut to the
            // digit cell.
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        }
    }

    public void drawScoreFadeOut(Graphics g) {

        // Moves up 5 per call and ends the popup once yVal reaches 0 or less.
        yVal = yVal - 5;
        String s1 = Integer.toString(score);
        for (int j = 0; j < s1.length(); j++) {
            g.setClip(120 - 8 * s1.length() + j * 8, yVal, 8, 10);
            g.drawImage(GameScreen2.fontImage, 120 - 8 * s1.length() + j * 8 - (Integer.parseInt(s1.substring(j, j + 1)) * 8), yVal, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        }
        if (yVal <= 0) {
            showPopup = false;
        }
    }

    void drawPopup(Graphics g) {
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // While showText holds, the digits drop 5 per frame until yVal passes 10 and then stay
        // put; after that they rise through drawScoreFadeOut. From yVal 0 they stop at 15.
        if (showText) {
            if (yVal <= 10) {
                drawScorePopup(g);
            } else if (yVal > 10) {
                String s1 = Integer.toString(score);
                for (int j = 0; j < s1.length(); j++) {
                    g.setClip(120 - 8 * s1.length() + j * 8, yVal, 8, 10);
                    g.drawImage(GameScreen2.fontImage, 120 - 8 * s1.length() + j * 8 - (Integer.parseInt(s1.substring(j, j + 1)) * 8), yVal, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);

                }
            }
        } else {
            drawScoreFadeOut(g);

        }

        // The reset comes before the increment, so starting from 0, showText goes false on the
        // 12th call and the next cycle begins with popupClock at 1.
        if (popupClock > 10) {
            popupClock = 0;
            showText = false;
        }
        popupClock++;
    }

    /**
     * Runs once per frame. When unitIndex matches a tipUnits entry, the tip for the matching
     * tipIds value is shown. Reaching LevelScreen.lastUnit sets gameState to 12 below difficulty 3
     * and to 11 at difficulty 3.
     */
    void updateBackground() {

        // Every entry is checked, so with duplicate units the last match's tipIds value wins.
        for (int a = 0; a < tipUnits.length; a++) {
            if (LevelScreen.unitIndex == tipUnits[a]) {
                targetFound = true;
                slideTextPlaying = true;
                targetValue = tipIds[a];
            }
        }
        if (LevelScreen.unitIndex == LevelScreen.lastUnit) {
            if (difficulty < 3) {
                game.gameState = 12;
            } else if (difficulty == 3) {
                game.gameState = 11;
            }
        }
        // bgphase 1 steers the colour near red 32, green 252 and blue 250, then swings by 2 around
        // those values, for example red going 34, 32, 34.
        if ((LevelScreen.unitIndex > 25 && LevelScreen.unitIndex < 50) || bgphase == 1) {
            bgphase = 1;
            if (bgr > 32) {
                bgr -= 2;
            } else {
                bgr += 2;
            }
            if (bgg + 2 <= 252) {
                bgg += 2;
            } else {
                bgg -= 2;
            }
            if (bgb + 2 < 252) {
                bgb += 2;
            } else {
                bgb -= 2;
            }
        }
        // Unit 50 itself starts neither phase unless one is already latched. bgphase 2 steers the
        // same way near red 251, green 177 and blue 77.
        if (LevelScreen.unitIndex > 50 || bgphase == 2) {
            bgphase = 2;
            if (bgr + 2 < 253) {
                bgr += 2;
            } else {
                bgr -= 2;
            }
            if (bgg > 177) {
                bgg -= 2;
            } else {
                bgg += 2;
            }
            if (bgb > 77) {
                bgb -= 2;
            } else {
                bgb += 2;
            }
        }
    }

    /**
     * Fills with the current colour, draws the three tiles at groundY, then moves offsets for the
     * next frame: when tile 1's right edge is left of 128, tiles 2 and 3 follow it; when tile 1 is
     * fully off the left it moves past tile 3; when tile 2's left edge is right of 0, tiles 1 and
     * 3 line up to its left; past 128 tile 2 moves before tile 3.
     */
    private void drawBackground(Graphics g) {

        g.setColor(bgr, bgg, bgb);
        g.fillRect(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        g.drawImage(GameScreen2.backgroundImages[0], scrollX + tx2, groundY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(GameScreen2.backgroundImages[0], scrollX + tx3, groundY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(GameScreen2.backgroundImages[0], scrollX + tx1, groundY, Graphics.TOP | Graphics.LEFT);
        if (scrollX + tx1 + GameScreen2.backgroundImages[0].getWidth() < 128) {
            tx2 = tx1 + GameScreen2.backgroundImages[0].getWidth();
            tx3 = tx2 + GameScreen2.backgroundImages[0].getWidth();
        }
        if (scrollX + tx1 + GameScreen2.backgroundImages[0].getWidth() < 0) {
            tx1 = tx3 + GameScreen2.backgroundImages[0].getWidth();
        }
        if (scrollX + tx2 > 0) {
            tx1 = tx2 - GameScreen2.backgroundImages[0].getWidth();
            tx3 = tx1 - GameScreen2.backgroundImages[0].getWidth();
        }
        if (scrollX + tx2 > 128) {
            tx2 = tx3 - GameScreen2.backgroundImages[0].getWidth();
        }
    }

    /**
     * updateBackground runs after drawBackground, so a colour change shows on the next frame and a
     * gameState change made there still lets this frame finish. The HUD is skipped while a tip is
     * shown.
     */
    public void paint(Graphics g) {
        drawBackground(g);
        updateBackground();
        stage.paintUnits(g);
        player.render(g);
        if (targetFound) {
            drawTarget(g, targetValue);
        } else {
            drawHud(g);
        }
        if (showPopup) {
            drawPopup(g);
        }
    }

    /**
     * Slides the panel in while panelY < 0, then shows the tip text. Once tipFrames exceeds 60,
     * the panel is hidden.
     */
    void drawTarget(Graphics g, int val) {
        if (slideTextPlaying) {
            if (popup.panelY < 0) {
                popup.show(g);
            } else if (popup.panelY >= 0 || slideTextPlaying) {
                popup.drawPanel(g, popup.getTip(val));
            }
        } else {
            popup.hide(g);
        }
        // updateBackground sets slideTextPlaying again on each frame the unit still matches a tip,
        // so this only holds it off once the unit moves on.
        if (tipFrames > 60) {
            slideTextPlaying = false;
        }

    }

    void drawHud(Graphics g) {
        g.drawImage(GameScreen2.scoreImage, 2, 3, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 0, 0);
        // Bar width maps health 0 to 100 onto 0 to 43 pixels with integer division, so health 50
        // gives 21.
        g.fillRect(24, 12, RunnerSprite.health * 43 / 100, 4);

        // Life icons stack leftwards from x 128, icon a drawn at 128 minus a icon widths minus 1.
        for (int a = 1; a <= RunnerSprite.lives; a++) {
            g.drawImage(GameScreen2.lifeImage, 128 - GameScreen2.lifeImage.getWidth() * a - 1, 5, Graphics.TOP | Graphics.LEFT);
        }
        // Health is refilled before gameState 10 is set; because drawHud only runs when no tip is
        // shown, this check waits while targetFound holds.
        if (RunnerSprite.health <= 0) {
            RunnerSprite.health = 100;
            GameScreen2.phaseTicks = 0;
            game.gameState = 10;
        }
    }

    /**
     * Keys are ignored while jumping, falling or ducking. Keypad 5 and 9 do nothing, 8 ducks and 2
     * jumps.
     */
    public void handleKey(int isKey) {
        // A duck set below also blocks further keys until RunnerSprite.state is changed elsewhere.
        if (RunnerSprite.state == RunnerSprite.STATE_JUMP || RunnerSprite.state == RunnerSprite.STATE_HIGH_JUMP || RunnerSprite.state == RunnerSprite.STATE_FALL || RunnerSprite.state == RunnerSprite.STATE_DUCK) {
        } else {

            // Caught first so these two keys do nothing even if upKey or downKey holds the same
            // code.
            if (isKey == Canvas.KEY_NUM9 || isKey == Canvas.KEY_NUM5) {
            } else if (isKey == game.upKey) {//Up
                // A jump is refused while hurt.
                if ((RunnerSprite.state == RunnerSprite.STATE_JUMP || RunnerSprite.state == RunnerSprite.STATE_HURT) && RunnerSprite.mirrored == 0) {
                } else if (RunnerSprite.mirrored == 0) {
                    // Both mirrored values lead to startJump; any other mirrored value makes this
                    // key do nothing.
                    player.startJump();
                }
                if ((RunnerSprite.state == RunnerSprite.STATE_JUMP || RunnerSprite.state == RunnerSprite.STATE_HURT) && RunnerSprite.mirrored == 1) {
                } else if (RunnerSprite.mirrored == 1) {
                    player.startJump();
                }
            }
            else if (isKey == game.downKey || isKey == Canvas.KEY_NUM8) {//Down
                RunnerSprite.state = RunnerSprite.STATE_DUCK;
            }
            else if (isKey == Canvas.KEY_NUM2) {
                // Keypad 2 jumps even when it is not game.upKey, with the same mirrored rule.
                if (RunnerSprite.mirrored == 0) {
                    player.startJump();
                }
                if (RunnerSprite.mirrored == 1) {
                    player.startJump();
                }
            }
            else if (isKey == -3 || isKey == Canvas.KEY_NUM4) {//Left
                // Already facing left keeps running. Turning around resets phase and sway and
                // turns.
                if (RunnerSprite.mirrored == 1) {
                    RunnerSprite.mirrored = 1;
                    RunnerSprite.state = RunnerSprite.STATE_RUN;
                } else {
                    player.phase = 0;
                    RunnerSprite.mirrored = 1;
                    player.sway = 0;
                    RunnerSprite.state = RunnerSprite.STATE_TURN;
                }
            } else if (isKey == -4 || isKey == Canvas.KEY_NUM6) // Right
            {
                if (RunnerSprite.mirrored == 0) {
                    RunnerSprite.mirrored = 0;
                    RunnerSprite.state = RunnerSprite.STATE_RUN;
                } else {
                    player.phase = 0;
                    RunnerSprite.mirrored = 0;
                    player.sway = 0;
                    RunnerSprite.state = RunnerSprite.STATE_TURN;
                }
            }
        }
    }
}
