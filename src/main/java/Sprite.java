/*
 * Each object is one level tile at a grid column and row. paint() turns that cell into screen
 * pixels through getPixelX and getPixelY, draws the tile image when it overlaps the screen and
 * then, by typeId, runs a hazard helper (paintFire, paintFireball or paintMushrooms) whose boxes
 * are tested against a foot box built from RunnerSprite's static fields, taking 5 health and
 * playing the hurt sound on overlap. Type 1 tiles sway up and down and report their y to
 * RunnerSprite. Overlays from image strips are clipped to one frame, and the clip is restored to
 * the full screen after each one. animateBees and animateSkull step a creature through a small
 * state machine whose state field is static, so paint() on marker tiles can start or send away
 * those creatures, and the static mushroom counters make every typeId 3 tile step together.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

// Level tile that draws itself together with its attached hazards and effects
class Sprite {

    /**
     * Owner screen; paint() reaches the sound player through game.game.sound and the restart
     * height through game.player.phaseStart.
     */
    GameScreen game;
    /**
     * Top-left of the tile on screen, recomputed at the start of every paint() call. Constructors
     * leave both at 0, and every helper and overlay positions itself from these values, so they
     * are only current after paint() has set them.
     */
    int screenX;
    int screenY;
    /**
     * Grid cell of the tile, 32 pixels per cell; column counts right from the scroll origin and
     * row counts up from the bottom of the screen, as getPixelX and getPixelY show.
     */
    int column;
    int row;
    /**
     * Depth of the sway for type 1 tiles: swayOffset runs down to -swayRange and back up to 0.
     */
    int swayRange = 0;
    /**
     * Added to the y position only for type 1 tiles. Example with swayRange 3: the first paint
     * raises it from 0 to 1 and turns direction, then it goes 0, -1, -2, -3, turns, -2, -1, 0,
     * turns, and from then on it repeats between -3 and 0.
     */
    int swayOffset = 0;
    /**
     * False while swayOffset is counting up toward 0, true while it counts down toward -swayRange.
     */
    private boolean swayingBack;
    /**
     * Grid cell size in pixels. Only the fireball constructor uses the name; the rest of the class
     * writes 32 directly, so both must change together.
     */
    public static final int TILE_SIZE = 32;
    static final int BASE_HEIGHT = 20;
    /**
     * Extra vertical shift used by the typeId 9, slot 1 branches of paint(). It grows by 3 per
     * paint only in the imageIndex 1 branch, which is reached only while bobOffset is already
     * nonzero; the imageIndex 2 branch draws with it but does not change it.
     */
    int bobOffset = 0;
    /**
     * Fixed vertical shift added last in getPixelY; set only by the yOff constructor.
     */
    int yOffset = 0;
    int[] frames;
    /**
     * Compared with LevelScreen.unitIndex in the type 1 branch of paint() to pick the tile whose y
     * goes to RunnerSprite.swayingUnitY.
     */
    int kind;
    /**
     * Index into GameScreen2.rockImages. It also selects branches in paint(), where 1 and 2
     * combine with typeId 9 and slot 1 for the bobbing draw.
     */
    int imageIndex = 0;
    /**
     * Horizontal offset, in tiles, of the iconMode overlay from this tile. A value of 0 means no
     * overlay, and it also turns on the iconMode marker checks at the end of type 0 painting.
     */
    int iconColumn = 0;
    /**
     * Horizontal offset, in tiles, of the star or potion overlay; 0 means no overlay is drawn.
     */
    int effectColumn = 0;
    /**
     * Top-left of the overlay frame, rewritten on every paint while iconColumn is nonzero.
     */
    int iconX;
    int iconY;
    /**
     * Per-item positions and done flags for the effect overlay, sized by the effect constructor to
     * the number of items. An item is drawn only while its effectDone entry is 0. Other
     * constructors leave these null, and effectColumn then stays 0, so paint() never reads them.
     */
    int[] effectXs;
    int[] effectYs;
    int[] effectDone;
    /**
     * Hazard selector parsed from typeStr: 1 runs paintFire, 2 runs paintFireball and 3 runs
     * paintMushrooms, each followed by a hit test against the runner; 9 combines with slot 1 for
     * the bobbing draw.
     */
    int typeId = 0;
    /**
     * Frame counter shared by paintFire (frames 0 to 5) and paintFireball (frames 0 to 2); typeId
     * decides which of the two a tile calls.
     */
    int animFrame = 0;
    boolean visible;
    /**
     * Paints spent on the current fire frame. It starts at 1 and the frame advances when it
     * reaches 3, so each fire frame lasts two paints and the six frames repeat every 12 paints.
     */
    int frameTick = 1;
    /**
     * Counted up by paintFire on each call and wrapped to 0 once it passes 20, so it cycles
     * through 0 to 20.
     */
    int animTick = 0;
    /**
     * Horizontal offset, in tiles, of the fire column and the fireball's first position from the
     * tile's left edge. Slot 1 with typeId 9 also enables the bobbing draw.
     */
    int slot = 0;
    /**
     * Sideways drift of the fireball: 0 means not yet chosen, 1 moves it 4 pixels left per paint
     * and 2 moves it 4 pixels right.
     */
    int fireballDir = 0;
    /**
     * Collision and draw box of the fireball, created only for typeId 2. Its coordinates are
     * absolute screen pixels that paintFireball moves and resets.
     */
    Box fireball;
    /**
     * With iconColumn nonzero, 0 shows the left half of the two-frame hyenasImage strip and 1 the
     * right half. With iconColumn 0, the values 9, 11, 12 and 17 instead drive the shared bee and
     * skull states from paint().
     */
    int iconMode = 0;
    /**
     * Hit boxes of the three mushrooms, created only for typeId 3. paintMushrooms rewrites all
     * three on every call, and an inactive mushroom gets a 0 by 0 box 50 pixels above the tile.
     */
    Box slotA;
    Box slotB;
    Box slotC;
    /**
     * Mushroom timing shared by every typeId 3 tile. tickCounter counts calls within a step,
     * stepIndex walks 0 to 11, and stepTick counts to 6 before flipping cycle between 0 and 1.
     * Each painted tile advances them, so with two such tiles on screen a step ends in half as
     * many frames.
     */
    static int tickCounter = 0;
    static int stepIndex = 0;
    static int cycle = 0;
    static int stepTick = 0;
    /**
     * Bee position in screen pixels and its value before the current step; the last check in
     * animateBees compares the two to detect a step that did not move.
     */
    int animX = 0;
    int animY = 0;
    int prevAnimX = 0;
    int prevAnimY = 0;
    /**
     * Static, so every bee animation and the iconMode 9 and 11 switches in paint() all act on
     * this one state.
     */
    static int animState = 1;
    /**
     * Bee wander direction: 1 moves left, 2 moves right.
     */
    int animDir = 1;
    /**
     * Fresh random value from 1 to 20 drawn on each wander step. Only a 1 ends the wander, a
     * chance of 1 in 20 per call.
     */
    int pauseTimer = 0;
    /**
     * Column of the four-frame, 24-pixel-wide bee strip, cycling 0 to 3 on every call.
     */
    int frameIndex = 0;
    /**
     * Set true when an iconMode 9 marker tile is painted, and false once the bees have flown above
     * the top of the screen in state 4.
     */
    boolean active;
    /**
     * Replaced by a new Random on each animate call and whenever the fireball picks a direction.
     */
    Random random;
    /**
     * Skull position and its value before the current step, used the same way as the bee fields.
     */
    int animX2 = 0;
    int animY2 = 0;
    int prevX2 = 0;
    int prevY2 = 0;
    /**
     * Static, like animState, and shared the same way by the skull animation and the iconMode 12
     * and 17 switches.
     */
    static int animState2 = 1;
    /**
     * Skull wander direction and per-step random draw, with the same meaning as animDir and
     * pauseTimer.
     */
    int animDir2 = 1;
    int pause2 = 0;
    /**
     * Set true when an iconMode 12 marker tile is painted, and false once the skull has risen
     * above the top of the screen in state 4.
     */
    boolean playing;
    /**
     * Values of type. paint() handles 0 (drawn in place, with hazards and overlays) and 1
     * (swaying); any other value takes the default case and draws nothing.
     */
    public static final byte TYPE_STATIC = 0;
    public static final byte TYPE_SWAYING = 1;
    public static final byte TYPE_BUBBLE = 2;
    public static final byte TYPE_PANEL = 3;
    public static final byte TYPE_EFFECT = 4;
    public byte type = 0;
    /**
     * Values of effectType. The star values size the effect arrays to one to four entries, and
     * paint() has cases for one, two and three stars and for the potion.
     */
    public static final byte TYPE_ONE_STAR = 11;
    public static final byte TYPE_TWO_STARS = 12;
    public static final byte TYPE_THREE_STARS = 13;
    public static final byte TYPE_FOUR_STARS = 14;
    public static final byte TYPE_POTION = 15;
    /**
     * effectPhase is one counter shared by all stars of a tile and advanced once per star drawn:
     * phases 0 to 3 show the left half of starsImage and 4 to 8 the right half. With three stars,
     * each paint advances it by 3.
     */
    int effectType = 0;
    int effectPhase = 0;

    /**
     * Builds a plain type 0 tile with typeId 0, so paint() draws only the image, with no hazard or
     * overlay.
     */
    public Sprite(GameScreen game2, int column, int row2, int[] frames, int rockNum, int img) {
        game = game2;
        this.column = column;
        row = row2;
        this.frames = frames;
        kind = rockNum;
        imageIndex = img;
    }

     public Sprite(GameScreen game2, int column, int row2, int[] frames, int rockNum, int img, String typeStr, int slot2) {
        game = game2;
        this.column = column;
        row = row2;
        this.frames = frames;
        kind = rockNum;
        imageIndex = img;
        // typeStr must be a decimal integer, or parseInt throws NumberFormatException. Only typeId
        // 2 and 3 create boxes, and paint() reads fireball for 2 and the three slots for 3, so
        // those boxes must exist before the first paint.
        typeId = Integer.parseInt(typeStr);
        slot = slot2;
        if (typeId == 2) {
            // screenX and screenY are still 0 here, so the box starts at (slot * 32 + 5, -16). The
            // first paintFireball call moves it up to -20, finds y <= 12, and resets it to (screenX
            // + 15, screenY).
            fireball = new Box(screenX + (slot * TILE_SIZE) + 5, screenY - 16, 15, 16);
        }
        // These starting positions last only until the first paintMushrooms call, which rewrites
        // all three boxes before paint() tests them.
        if (typeId == 3) {
            slotA = new Box(screenX, screenY - 10, 12, 12);
            slotB = new Box(screenX + 30, screenY - 10, 12, 12);
            slotC = new Box(screenX + 62, screenY - 10, 12, 12);
        }
    }

     /**
      * Same as the plain tile, plus a fixed vertical shift; for example, yOff -5 draws the tile 5
      * pixels higher.
      */
     public Sprite(GameScreen game2, int column, int row2, int[] frames, int rockNum, int img, int yOff) {
        yOffset = yOff;
        game = game2;
        this.column = column;
        row = row2;
        this.frames = frames;
        kind = rockNum;
        imageIndex = img;
    }

     /**
      * Tile with an iconMode overlay xOff tiles to the right. Passing xOff 0 with iconSym 9, 11,
      * 12 or 17 makes a marker tile that changes the shared bee or skull state each time it is
      * painted.
      */
     public Sprite(GameScreen game2, int column, int row2, int[] frames, int rockNum, int img, int xOff, int iconSym) {
        game = game2;
        this.column = column;
        row = row2;
        this.frames = frames;
        kind = rockNum;
        imageIndex = img;
        iconColumn = xOff;
        iconMode = iconSym;
    }

    /**
     * Tile with a star or potion overlay xOff tiles to the right. The extra int parameter gives
     * this constructor a signature distinct from the overlay constructor above.
     */
    public Sprite(GameScreen game2, int column, int row2, int[] frames, int rockNum, int img, int xOff, int iconSym, int dum) {
        game = game2;
        this.column = column;
        row = row2;
        this.frames = frames;
        kind = rockNum;
        imageIndex = img;
        effectColumn = xOff;
        effectType = iconSym;
        // Sizes the three effect arrays to the item count; for example, TYPE_THREE_STARS gives
        // length 3. Any other effectType leaves them null, and the effect switch in paint() has no
        // case that reads them for such a value.
        switch (effectType) {
            case TYPE_ONE_STAR:
            case TYPE_POTION:
                effectXs = new int[1];
                effectYs = new int[1];
                effectDone = new int[1];
                return;
            case TYPE_TWO_STARS:
                effectXs = new int[2];
                effectYs = new int[2];
                effectDone = new int[2];
                return;
            case TYPE_THREE_STARS:
                effectXs = new int[3];
                effectYs = new int[3];
                effectDone = new int[3];
                return;
            case TYPE_FOUR_STARS:
                effectXs = new int[4];
                effectYs = new int[4];
                effectDone = new int[4];
                return;
            default:
                return;
        }
    }

    /**
     * Delegates to the plain constructor, so typeId stays 0, then sets the behaviour type; type 1
     * with range 3 gives the sway traced at swayOffset.
     */
    public Sprite(GameScreen game2, int column, int row2, int[] frames, int rockNum, int img, byte type2, int range) {
        this(game2, column, row2, frames, rockNum, img);
        type = type2;
        swayRange = range;
    }

    /**
     * Column times 32 plus the shared horizontal scroll; for example, column 3 with scrollX -40
     * gives 96 - 40 = 56.
     */
    public int getPixelX() {
        return (column * 32) + GameScreen.scrollX;
    }

    /**
     * Rows count up from the bottom, row 0 sitting one tile above the bottom edge, then groundY
     * and 10 more are added. For example, screenHeight 208, row 1 and groundY 0 give 208 - 32 - 32
     * + 10 = 154. Type 1 tiles then add swayOffset, and every tile adds yOffset.
     */
    public int getPixelY() {
        int baseY = (GameScreen2.screenHeight - 32) - (row * 32);
        int pixelY = baseY + GameScreen.groundY + 10;
        if (type == 1) {
            pixelY += swayOffset;
        }
        return pixelY + yOffset;
    }

    /**
     * One frame for this tile: each call recomputes the position, draws, advances its animations
     * and runs the hit tests, so every timer here counts paint calls.
     */
    public void paint(Graphics g) {
        // The image size serves only the on-screen test. rockImages must have an entry at
        // imageIndex, or this throws even for off-screen tiles.
        int width = GameScreen2.rockImages[imageIndex].getWidth();
        int height = GameScreen2.rockImages[imageIndex].getHeight();
        screenX = getPixelX();
        screenY = getPixelY();
        switch (type) {
            case 0:
                // Skips drawing, hazards and overlays when the image lies fully outside the
                // screen. An image whose right edge lands exactly on x 0 still counts as visible.
                if (screenX + width >= 0 && screenX < GameScreen2.screenWidth && screenY + height >= 0 && screenY < GameScreen2.screenHeight) {
                    if (imageIndex == 0) {
                        // 4 | 16 is Graphics.LEFT | TOP, the same anchor as the literal 20 used
                        // elsewhere, so the tile's top-left corner is at (screenX, screenY).
                        g.drawImage(GameScreen2.rockImages[imageIndex], screenX, screenY, 4 | 16);
                    }
                    if (imageIndex == 1 && bobOffset == 0) {
                        g.drawImage(GameScreen2.rockImages[imageIndex], screenX, screenY, 4 | 16);
                    } else if (imageIndex == 1 && typeId == 9 && slot == 1) {
                        bobOffset += 3;
                        g.drawImage(GameScreen2.rockImages[imageIndex], screenX, screenY + bobOffset, 4 | 16);
                    } else if (imageIndex == 2 && typeId == 9 && slot == 1) {
                        g.drawImage(GameScreen2.rockImages[imageIndex], screenX, screenY + bobOffset, 4 | 16);
                    } else {
                        g.drawImage(GameScreen2.rockImages[imageIndex], screenX, screenY, 4 | 16);
                    }
                    if (typeId == 1) {
                        // Rebuilt on each paint. paintFire then overwrites its y and height for
                        // the current fire frame, so only those values reach the hit test.
                        Box fireBox = new Box(screenX + (slot * 32) + 5, screenY, 22, 63);
                        paintFire(g, fireBox, slot);
                        Box hitbox1;
                        // Foot box of the runner, inset 8 pixels on each side of the current image
                        // and 5 pixels high at groundY; for example, a 40-pixel image gives a
                        // 24-pixel box. The left edge comes from baseX when mirrored is 0 and from
                        // spriteX otherwise.
                        if (RunnerSprite.mirrored == 0) {
                            hitbox1 = new Box(RunnerSprite.baseX + 8, RunnerSprite.groundY, RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
                        } else {
                            hitbox1 = new Box(RunnerSprite.spriteX + 8, RunnerSprite.groundY, RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
                        }
                        // A jumping runner keeps its state but still loses 5 from health. In
                        // any other state it is hurt. The test runs on every paint, so
                        // the loss repeats for each frame the boxes overlap.
                        if (hitbox1.collidesWith(fireBox, 0, g) && RunnerSprite.state != RunnerSprite.STATE_JUMP) {
                            RunnerSprite.state = RunnerSprite.STATE_HURT;
                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        } else if (hitbox1.collidesWith(fireBox, 0, g) && RunnerSprite.state == RunnerSprite.STATE_JUMP) {
                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        }
                    }
                    if (typeId == 2) {
                        paintFireball(g, fireball, slot);
                        Box hitbox0;
                          if (RunnerSprite.mirrored == 0) {
                            hitbox0 = new Box(RunnerSprite.baseX + 8, RunnerSprite.groundY, RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
                        } else {
                            hitbox0 = new Box(RunnerSprite.spriteX + 8, RunnerSprite.groundY, RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
                        }

                        // Same rule as the fire column. A runner not jumping is hurt and
                        // loses 5, and then fails the jump test below, so it pays once per
                        // frame.
                        if (hitbox0.collidesWith(fireball, 0, g) && RunnerSprite.state != RunnerSprite.STATE_JUMP) {
                            RunnerSprite.state = RunnerSprite.STATE_HURT;
                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        }
                        if (hitbox0.collidesWith(fireball, 0, g) && RunnerSprite.state == RunnerSprite.STATE_JUMP) {

                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        }
                    }
                    if (typeId == 3) {
                        paintMushrooms(g);
                        Box hitbox;
                        if (RunnerSprite.mirrored == 0) {
                            hitbox = new Box(RunnerSprite.baseX + 8, RunnerSprite.groundY, RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
                        } else {
                            hitbox = new Box(RunnerSprite.spriteX + 8, RunnerSprite.groundY, RunnerSprite.currentImage.getWidth() - 8 - 8, 5);
                        }
                        // A hit while hurt costs nothing. Because of the else-if chain, at
                        // most one slot counts per frame. A hit also copies game.player.phaseStart
                        // into GameScreen.groundY.
                        if (hitbox.collidesWith(slotA, 0, g) && RunnerSprite.state != RunnerSprite.STATE_HURT) {
                            GameScreen.groundY = game.player.phaseStart;
 RunnerSprite.state = RunnerSprite.STATE_HURT;
                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        } else if (hitbox.collidesWith(slotB, 0, g) && RunnerSprite.state != RunnerSprite.STATE_HURT) {
                            GameScreen.groundY = game.player.phaseStart;
                            RunnerSprite.state = RunnerSprite.STATE_HURT;
                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        } else if (hitbox.collidesWith(slotC, 0, g) && RunnerSprite.state != RunnerSprite.STATE_HURT) {
                            GameScreen.groundY = game.player.phaseStart;
                            RunnerSprite.state = RunnerSprite.STATE_HURT;
                            RunnerSprite.health -= 5;
                            if (GameScreen2.soundSetting == 1) {
                                game.game.sound.playHurt();
                            }
                        }
                    }
                    if (iconColumn != 0) {
                        // The overlay starts iconColumn tiles right of the tile and 17 pixels
                        // above it; for example, iconColumn 2 puts it at screenX + 64.
                        iconX = screenX + (iconColumn * 32);
                        iconY = (screenY - 17);
                        // The clip is half the strip wide, so only one frame shows. It starts 4
                        // pixels lower than the image, which hides the top 4 rows of the frame.
                        g.setClip(screenX + (iconColumn * 32), screenY - 13, GameScreen2.hyenasImage.getWidth() / 2, GameScreen2.hyenasImage.getHeight());
                        switch (iconMode) {
                            case 0:
                                g.drawImage(GameScreen2.hyenasImage, iconX, iconY, 20);
                                break;
                            case 1:
                                // Drawing the strip half its width to the left slides its second
                                // frame under the clip.
                                g.drawImage(GameScreen2.hyenasImage, iconX - (GameScreen2.hyenasImage.getWidth() / 2), iconY, 20);
                                break;
                        }
                        // Each overlay restores the full-screen clip, so later drawing in this
                        // frame is not cut to the frame rectangle.
                        g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                    }
                                        if (effectColumn != 0) {
                        // Each star sits effectColumn tiles right of the tile. Its position is
                        // stored in effectXs and effectYs before drawing, and an entry whose
                        // effectDone is nonzero is skipped entirely.
                        switch (effectType) {
                            case TYPE_ONE_STAR:
                                if (effectDone[0] == 0) {
                                    effectXs[0] = screenX + (effectColumn * 32);
                                    effectYs[0] = screenY - 20;
                            g.setClip(effectXs[0], effectYs[0], GameScreen2.starsImage.getWidth() / 2, GameScreen2.starsImage.getHeight());
                                // effectPhase 0 to 3 shows the left frame of the strip and 4 to 8
                                // the right frame. The counter wraps after 8, so a single star
                                // shows the left frame for 4 paints, then the right frame for 5.
                                if (effectPhase < 4) {
                                    g.drawImage(GameScreen2.starsImage, effectXs[0], effectYs[0], 20);
                                } else {
                                    g.drawImage(GameScreen2.starsImage, effectXs[0] - (GameScreen2.starsImage.getWidth() / 2), effectYs[0], 20);
                                }
                                effectPhase++;
                                if (effectPhase > 8) {
                                    effectPhase = 0;
                                }
                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }
                            break;
                            case TYPE_TWO_STARS:

                                // Both stars share the same x, 20 and 30 pixels above the tile.
                                // The second star reads effectPhase after the first has advanced
                                // it, so within one paint the two can show different frames.
                                if (effectDone[0] == 0) {
                                    effectXs[0] = screenX + (effectColumn * 32);
                                    effectYs[0] = screenY - 20;
                            g.setClip(effectXs[0], effectYs[0], GameScreen2.starsImage.getWidth() / 2, GameScreen2.starsImage.getHeight());
                                if (effectPhase < 4) {
                                    g.drawImage(GameScreen2.starsImage, effectXs[0], effectYs[0], 20);
                                } else {
                                    g.drawImage(GameScreen2.starsImage, effectXs[0] - (GameScreen2.starsImage.getWidth() / 2), effectYs[0], 20);
                                }
                                effectPhase++;
                                if (effectPhase > 8) {
                                    effectPhase = 0;
                                }
                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }

                                 if (effectDone[1] == 0) {
                                    effectXs[1] = screenX + (effectColumn * 32);
                                    effectYs[1] = screenY - 30;
                            g.setClip(effectXs[1], effectYs[1], GameScreen2.starsImage.getWidth() / 2, GameScreen2.starsImage.getHeight());
                                if (effectPhase < 4) {
                                    g.drawImage(GameScreen2.starsImage, effectXs[1], effectYs[1], 20);
                                } else {
                                    g.drawImage(GameScreen2.starsImage, effectXs[1] - (GameScreen2.starsImage.getWidth() / 2), effectYs[1], 20);
                                }
                                effectPhase++;
                                if (effectPhase > 8) {
                                    effectPhase = 0;
                                }
                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }


                            break;
                            case TYPE_THREE_STARS:
                                // The three stars are spaced 0, 15 and 30 pixels right and 20, 30
                                // and 20 pixels above the tile, forming an arch.
                                if (effectDone[0] == 0) {
                                    effectXs[0] = screenX + (effectColumn * 32);
                                    effectYs[0] = screenY - 20;
                            g.setClip(effectXs[0], effectYs[0], GameScreen2.starsImage.getWidth() / 2, GameScreen2.starsImage.getHeight());
                                if (effectPhase < 4) {
                                    g.drawImage(GameScreen2.starsImage, effectXs[0], effectYs[0], 20);
                                } else {
                                    g.drawImage(GameScreen2.starsImage, effectXs[0] - (GameScreen2.starsImage.getWidth() / 2), effectYs[0], 20);
                                }
                                effectPhase++;
                                if (effectPhase > 8) {
                                    effectPhase = 0;
                                }
                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }
                                 if (effectDone[1] == 0) {
                                    effectXs[1] = screenX + (effectColumn * 32) + 15;
                                    effectYs[1] = screenY - 30;
                            g.setClip(effectXs[1], effectYs[1], GameScreen2.starsImage.getWidth() / 2, GameScreen2.starsImage.getHeight());
                                if (effectPhase < 4) {
                                    g.drawImage(GameScreen2.starsImage, effectXs[1], effectYs[1], 20);
                                } else {
                                    g.drawImage(GameScreen2.starsImage, effectXs[1] - (GameScreen2.starsImage.getWidth() / 2), effectYs[1], 20);
                                }
                                effectPhase++;
                                if (effectPhase > 8) {
                                    effectPhase = 0;
                                }
                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }
                            if (effectDone[2] == 0) {
                                    effectXs[2] = screenX + (effectColumn * 32) + 30;
                                    effectYs[2] = screenY - 20;
                            g.setClip(effectXs[2], effectYs[2], GameScreen2.starsImage.getWidth() / 2, GameScreen2.starsImage.getHeight());
                                if (effectPhase < 4) {
                                    g.drawImage(GameScreen2.starsImage, effectXs[2], effectYs[2], 20);
                                } else {
                                    g.drawImage(GameScreen2.starsImage, effectXs[2] - (GameScreen2.starsImage.getWidth() / 2), effectYs[2], 20);
                                }
                                effectPhase++;
                                if (effectPhase > 8) {
                                    effectPhase = 0;
                                }

                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }
                            break;
                            case TYPE_POTION:
                                // The potion sits 10 pixels left of its column and 20 pixels above
                                // the tile, drawn whole with no frame selection.
                                if (effectDone[0] == 0) {
                                    effectXs[0] = (screenX + (effectColumn * 32)) - 10;
                                    effectYs[0] = screenY - 20;
                            g.setClip(effectXs[0], effectYs[0], GameScreen2.potionImage.getWidth(), GameScreen2.potionImage.getHeight());
                                g.drawImage(GameScreen2.potionImage, effectXs[0], effectYs[0], 20);
                                    g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
                            }
                            break;
                        }
                    }
                    // Leaves the Graphics colour set to white for whatever draws after this tile.
                    g.setColor(255, 255, 255);
                }
                // These checks run on every paint, on screen or not, and write the shared static
                // states. While a tile with iconMode 9 is painted, it forces the bees back to
                // state 1 on every call.
                if (iconColumn == 0 && iconMode == 9) {
                    animState = 1;
                    active = true;
                }
                // An iconMode 11 marker sends the bees into state 4, flying up off the screen, on
                // every paint of that tile.
                if (iconColumn == 0 && iconMode == 11) {
                    animState = 4;
                }
                // Same pattern for the skull's shared state: 12 restarts it at state 1 and sets
                // playing, 17 sends it up and away.
                if (iconColumn == 0 && iconMode == 12) {
                    animState2 = 1;
                    playing = true;
                }
                if (iconColumn == 0 && iconMode == 17) {
                    animState2 = 4;
                    return;
                }
                return;
            // Swaying tile: it is drawn at its current offset, and the offset moves one pixel per
            // paint only while the tile is on screen, so an off-screen tile keeps its offset.
            case 1:
                if (screenX + width >= 0 && screenX < GameScreen2.screenWidth && screenY + height >= 0 && screenY < GameScreen2.screenHeight) {
                    g.drawImage(GameScreen2.rockImages[imageIndex], screenX, screenY, 4 | 16);
                    if (!swayingBack) {
                        swayOffset++;
                        if (swayOffset >= 0) {
                            swayingBack = true;
                        }
                    } else if (swayingBack) {
                        swayOffset--;
                        if (swayOffset <= -swayRange) {
                            swayingBack = false;
                        }
                    }
                }
                // Runs even when the tile is off screen. The tile whose kind equals
                // LevelScreen.unitIndex passes its screen y into RunnerSprite.swayingUnitY.
                if (kind == LevelScreen.unitIndex) {
                    RunnerSprite.swayingUnitY = screenY;
                    return;
                }
                return;
            // Types other than 0 and 1 draw nothing and update nothing.
            default:
                return;
        }
    }

    /**
     * Draws the bees at their current position, then moves them 4 pixels per call through
     * animState. State 1 heads for (32, 64), 5 wanders between x 8 and 88, 2 heads down toward
     * (32, 96), 3 rises to y 32 and returns to 1, and 4 flies up off the screen. Positions are
     * screen pixels, not relative to any tile.
     */
    void animateBees(Graphics g) {
        DirectUtils.getDirectGraphics(g);
        random = new Random();
        // The clip shows one 24 by 16 frame; shifting the strip left by 24 times frameIndex brings
        // frame 0, 1, 2 or 3 under it.
        g.setClip(animX, animY, 24, 16);
        g.drawImage(GameScreen2.beesImage, animX - (24 * frameIndex), animY, 20);
        g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        frameIndex++;
        if (frameIndex > 3) {
            frameIndex = 0;
        }
        // The position before this step, compared at the end to catch a step that moved nothing.
        prevAnimX = animX;
        prevAnimY = animY;
        if (animState == 1) {
            // From (0, 0), x reaches 32 after 8 calls and y reaches 64 after 16; only then does
            // wandering start.
            if (animX < 32) {
                animX += 4;
            }
            if (animY < 64) {
                animY += 4;
            }
            if (animX >= 32 && animY >= 64) {
                animState = 5;
            }
        } else if (animState == 5) {
            if (animDir == 1) {
                if (animX > 8) {
                    animX -= 4;
                } else {
                    // nextInt() >>> 1 is never negative, so Math.abs changes nothing and % 2 gives
                    // 0 or 1. The new direction is 1 or 2 with equal chance and may repeat the old
                    // one.
                    animDir = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
                }
            } else if (animDir == 2) {
                if (animX < 88) {
                    animX += 4;
                } else {
                    animDir = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
                }
            }
            // A new value from 1 to 20 is drawn on every wander call, so the wander ends with a
            // chance of 1 in 20 per call, with a fresh random direction.
            pauseTimer = 1 + (Math.abs(random.nextInt() >>> 1) % 20);
            if (pauseTimer == 1) {
                animDir = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
                animState = 2;
            }
        } else if (animState == 2) {
            // Example: leaving the wander at (8, 64), six calls bring x to 32 and y to 88. Neither
            // branch matches at x exactly 32, so the next call moves nothing and the stall check
            // switches to state 3. From (60, 64), the second branch walks x down to 32 in 7 calls
            // and stops the same way.
            if (animX < 32 && animY < 96) {
                if (animX < 32) {
                    animX += 4;
                }
                if (animY < 96) {
                    animY += 4;
                }
                if (animX >= 32 && animY >= 96) {
                    animState = 3;
                }
            } else if (animX > 32 && animY <= 96) {
                if (animX > 32) {
                    animX -= 4;
                }
                if (animY < 96) {
                    animY += 4;
                }
                if (animX <= 32 && animY <= 96) {
                    animState = 3;
                }
            }
        } else if (animState == 3) {
            // Rises 4 pixels per call until y is 32 or less, then returns to state 1, which moves
            // back down toward y 64.
            if (animY > 32) {
                animY -= 4;
            } else {
                animState = 1;
            }
        } else if (animState == 4) {
            // The 16-pixel-high frame is fully above the top edge once animY + 16 is 0 or less;
            // from then on the position stays put.
            if (animY + 16 > 0) {
                animY -= 4;
            } else {
                active = false;
            }
        }
        // Any state other than 1 that moved nothing this call becomes state 3. This also catches a
        // wander that picked direction 1 at x 8 or less, and state 4 once the bees have left the
        // screen; they then go back to state 1 on the next call unless an iconMode 11 tile sets 4
        // again.
        if (prevAnimX == animX && prevAnimY == animY && animState != 1) {
            animState = 3;
        }
    }

    /**
     * Same state machine as animateBees, applied to a single-frame 32 x 18 skullImage. It uses its
     * own position, the shared animState2 and the playing flag.
     */
    void animateSkull(Graphics g) {
        DirectUtils.getDirectGraphics(g);
        random = new Random();
        // The skull is a single 32 by 18 image, so it needs no frame index, unlike the bee strip.
        g.setClip(animX2, animY2, 32, 18);
        g.drawImage(GameScreen2.skullImage, animX2, animY2, 20);
        g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        prevX2 = animX2;
        prevY2 = animY2;
        if (animState2 == 1) {
            if (animX2 < 32) {
                animX2 += 4;
            }
            if (animY2 < 64) {
                animY2 += 4;
            }
            if (animX2 >= 32 && animY2 >= 64) {
                animState2 = 5;
            }
        } else if (animState2 == 5) {
            if (animDir2 == 1) {
                if (animX2 > 8) {
                    animX2 -= 4;
                } else {
                    animDir2 = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
                }
            } else if (animDir2 == 2) {
                if (animX2 < 88) {
                    animX2 += 4;
                } else {
                    animDir2 = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
                }
            }
            pause2 = 1 + (Math.abs(random.nextInt() >>> 1) % 20);
            if (pause2 == 1) {
                animDir2 = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
                animState2 = 2;
            }
        } else if (animState2 == 2) {
            if (animX2 < 32 && animY2 < 96) {
                if (animX2 < 32) {
                    animX2 += 4;
                }
                if (animY2 < 96) {
                    animY2 += 4;
                }
                if (animX2 >= 32 && animY2 >= 96) {
                    animState2 = 3;
                }
            } else if (animX2 > 32 && animY2 <= 96) {
                if (animX2 > 32) {
                    animX2 -= 4;
                }
                if (animY2 < 96) {
                    animY2 += 4;
                }
                if (animX2 <= 32 && animY2 <= 96) {
                    animState2 = 3;
                }
            }
        } else if (animState2 == 3) {
            if (animY2 > 32) {
                animY2 -= 4;
            } else {
                animState2 = 1;
            }
        } else if (animState2 == 4) {
            // Uses the same 16-pixel threshold as the bees, so the rise stops once animY2 is -16
            // or less.
            if (animY2 + 16 > 0) {
                animY2 -= 4;
            } else {
                playing = false;
            }
        }
        // As with the bees, state 4 ends in state 3 once the skull stops moving, unless an
        // iconMode 17 tile sets 4 again.
        if (prevX2 == animX2 && prevY2 == animY2 && animState2 != 1) {
            animState2 = 3;
        }
    }

    /**
     * Draws the hotspot under the tile and the fireball at its box, moves the box, then draws one
     * of three fire frames. The moved box is what paint() tests against the runner after this
     * returns.
     */
    void paintFireball(Graphics g, Box fireball2, int slot2) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        g.setClip(screenX + 10, screenY, 18, 4);
        g.drawImage(GameScreen2.hotspotImage, screenX + 10, screenY, 20);
        g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        g.setClip(fireball2.x, fireball2.y, 15, 16);
        g.drawImage(GameScreen2.fireballImage, fireball2.x, fireball2.y, 20);
        g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        // While y is 64 or more the fireball climbs straight up 4 pixels per call. Above that it
        // also drifts 4 pixels sideways, in a direction chosen at random on the first such call.
        // Example: reset at y 150, it climbs straight for 22 calls to y 62, then drifts for 13
        // calls (52 pixels) until y reaches 10 and it resets.
        if (fireball2.y < 64) {
            if (fireballDir == 0) {
                random = new Random();
                fireballDir = 1 + (Math.abs(random.nextInt() >>> 1) % 2);
            }
            if (fireballDir == 1) {
                fireball2.x -= 4;
            } else {
                fireball2.x += 4;
            }
            fireball2.y -= 4;
        } else {
            fireball2.y -= 4;
        }
        // At y 12 or less the direction is cleared and the box jumps back to the tile, 15 pixels
        // right of screenX at screenY. Between resets the box keeps absolute screen coordinates,
        // so scrolling does not carry it along.
        if (fireball2.y <= 12) {
            fireballDir = 0;
            fireball2.x = screenX + 15;
            fireball2.y = screenY;
        }
        // Fire frames 0, 1 and 2 each last one paint and are clipped to one 32 by 63 column
        // starting 32 pixels above the tile. Frame 1 mirrors the image with DirectGraphics and
        // draws it 64 pixels to the left to bring another part under the clip.
        if (animFrame == 0) {
            animFrame++;
            g.setClip(screenX, screenY - 32, 32, 63);
            g.drawImage(GameScreen2.fireImage, screenX - 0, screenY - 32, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        } else if (animFrame == 1) {
            animFrame++;
            g.setClip(screenX, screenY - 32, 32, 63);
            dg.drawImage(GameScreen2.fireImage, screenX - 64, screenY - 32, 20, DirectGraphics.FLIP_HORIZONTAL);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        } else if (animFrame == 2) {
            animFrame++;
            g.setClip(screenX, screenY - 32, 32, 63);
            g.drawImage(GameScreen2.fireImage, screenX - 0, screenY - 32, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
        } else {
            animFrame = 0;
        }
        // Frame 2 leaves animFrame at 3; this wraps it to 0 in the same call, so the next paint
        // starts again at frame 0.
        if (animFrame > 2) {
            animFrame = 0;
        }
    }

    /**
     * Draws one frame of a six-frame fire column in the slot2 column of the tile and resizes the
     * box paint() passed in, which is then tested against the runner. Frames 0 and 1 give a
     * 16-pixel box, 2 and 3 give 34 and 4 and 5 give 63, so the hit area grows with the flame and
     * drops back at frame 0.
     */
    void paintFire(Graphics g, Box fire, int slot2) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // Clips to one 32 by 63 column whose top is 42 pixels above the tile; each frame then
        // shifts or mirrors fireImage to bring a different part under it.
        g.setClip(screenX + (slot2 * 32), screenY - 42, 32, 63);
        if (animFrame == 0) {
            // frameTick trace: starting at 1, the first call raises it to 2 and keeps the frame,
            // and the second raises it to 3, moves to the next frame and resets it to 1. Drawing
            // follows the branch entered, so each frame is drawn on two calls.
            frameTick++;
            if (frameTick < 3) {
                animFrame = 0;
            } else if (frameTick == 3) {
                animFrame = 1;
                frameTick = 1;
            }
            // (screenY - 42) + 47 is screenY + 5; frame 1 uses screenY itself, 5 pixels higher.
            fire.y = (screenY - 42) + 47;
            fire.height = 16;
            g.drawImage(GameScreen2.fireImage, screenX + (slot2 * 32), screenY - 42, 20);
        } else if (animFrame == 1) {
            frameTick++;
            if (frameTick < 3) {
                animFrame = 1;
            } else if (frameTick == 3) {
                animFrame = 2;
                frameTick = 1;
            }
            fire.y = (screenY - 42) + 42;
            fire.height = 16;
            // Mirrored with DirectGraphics and drawn 64 pixels left. Frames 2 to 5 use offsets of
            // 32, 32 mirrored, 64 and 0.
            dg.drawImage(GameScreen2.fireImage, (screenX + (slot2 * 32)) - 64, screenY - 42, 20, DirectGraphics.FLIP_HORIZONTAL);
        } else if (animFrame == 2) {
            frameTick++;
            if (frameTick < 3) {
                animFrame = 2;
            } else if (frameTick == 3) {
                animFrame = 3;
                frameTick = 1;
            }
            fire.y = (screenY - 42) + 47;
            fire.height = 34;
            g.drawImage(GameScreen2.fireImage, (screenX + (slot2 * 32)) - 32, screenY - 42, 20);
        } else if (animFrame == 3) {
            frameTick++;
            if (frameTick < 3) {
                animFrame = 3;
            } else if (frameTick == 3) {
                animFrame = 4;
                frameTick = 1;
            }
            fire.y = (screenY - 42) + 47;
            fire.height = 34;
            dg.drawImage(GameScreen2.fireImage, (screenX + (slot2 * 32)) - 32, screenY - 42, 20, DirectGraphics.FLIP_HORIZONTAL);
        } else if (animFrame == 4) {
            frameTick++;
            if (frameTick < 3) {
                animFrame = 4;
            } else if (frameTick == 3) {
                animFrame = 5;
                frameTick = 1;
            }
            fire.y = (screenY - 42) + 47;
            fire.height = 63;
            g.drawImage(GameScreen2.fireImage, (screenX + (slot2 * 32)) - 64, screenY - 42, 20);
        } else if (animFrame == 5) {
            frameTick++;
            if (frameTick < 3) {
                animFrame = 5;
            } else if (frameTick == 3) {
                animFrame = 0;
                frameTick = 1;
            }
            fire.y = (screenY - 42) + 47;
            fire.height = 63;
            g.drawImage(GameScreen2.fireImage, (screenX + (slot2 * 32)) - 0, screenY - 42, 20);
        }
        animTick++;
        if (animTick > 20) {
            animTick = 0;
        }
        if (animFrame > 5) {
            animFrame = 0;
        }
        // Restores the full-screen clip set at the start, after whichever frame was drawn.
        g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
    }

    /**
     * Animates the three mushrooms of a typeId 3 tile and places their hit boxes for the test
     * paint() runs next. A round has 12 steps of 20 calls each, 240 calls in all. Steps 0 and 6
     * show all three at frame 0 with no live box, steps 1 to 5 make the outer two mushrooms live
     * with 16 by 16 boxes, and steps 7 to 11 make only the middle one live. Each mushroom is drawn
     * through a 12 by 12 clip, with the strip shifted left 12 pixels per frame.
     */
    void paintMushrooms(Graphics g) {
        // cycle flips between 0 and 1 every sixth call: stepTick counts 1 to 5, wraps to 0 on the
        // sixth call and bumps cycle, and a cycle of 2 is set back to 0.
        stepTick++;
        if (stepTick > 5) {
            stepTick = 0;
            cycle++;
        }
        if (cycle > 1) {
            cycle = 0;
        }
        // All three boxes shrink to 0 by 0, 50 pixels above the tile, so no hit can happen during
        // this step.
        if (stepIndex == 0) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, screenX + 2, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, screenX + 32, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, screenX + 64, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            // Each step lasts 20 calls of this method, counted across all typeId 3 tiles because
            // the counters are static.
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 1;
                tickCounter = 0;
            }
        } else if (stepIndex == 1) {
            // The outer mushrooms become live 2 and 64 pixels right of screenX and 10 above the
            // tile; the middle one stays out of reach.
            slotA.x = screenX + 2;
            slotA.y = screenY - 10;
            slotA.width = 16;
            slotA.height = 16;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 10;
            slotC.width = 16;
            slotC.height = 16;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            // Frame offsets for the live mushrooms over steps 1 to 5 are 12, 24, 36 or 48, 24 and
            // 12 pixels, that is frames 1, 2, 3 or 4, 2 and 1.
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 12, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 12, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 2;
                tickCounter = 0;
            }
        } else if (stepIndex == 2) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 10;
            slotA.width = 16;
            slotA.height = 16;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 10;
            slotC.width = 16;
            slotC.height = 16;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 24, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 24, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 3;
                tickCounter = 0;
            }
        } else if (stepIndex == 3) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 10;
            slotA.width = 16;
            slotA.height = 16;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 10;
            slotC.width = 16;
            slotC.height = 16;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            // 12 * (cycle + 3) is 36 or 48, so during this step the frame alternates between 3 and
            // 4 every six calls.
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - (12 * (cycle + 3)), screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - (12 * (cycle + 3)), screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 4;
                tickCounter = 0;
            }
        } else if (stepIndex == 4) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 10;
            slotA.width = 16;
            slotA.height = 16;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 10;
            slotC.width = 16;
            slotC.height = 16;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 24, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 24, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 5;
                tickCounter = 0;
            }
        } else if (stepIndex == 5) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 10;
            slotA.width = 16;
            slotA.height = 16;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 10;
            slotC.width = 16;
            slotC.height = 16;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 12, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 12, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 6;
                tickCounter = 0;
            }
        } else if (stepIndex == 6) {
            // The second half of the round begins like step 0, with every box disabled.
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 50;
            slotB.width = 0;
            slotB.height = 0;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, screenX + 2, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, screenX + 32, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, screenX + 64, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 7;
                tickCounter = 0;
            }
        } else if (stepIndex == 7) {
            // In steps 7 to 11 only the middle mushroom, 32 pixels right of screenX, is live, and
            // it cycles through the same frames the outer ones used.
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 10;
            slotB.width = 16;
            slotB.height = 16;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 12, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 8;
                tickCounter = 0;
            }
        } else if (stepIndex == 8) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 10;
            slotB.width = 16;
            slotB.height = 16;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 24, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 9;
                tickCounter = 0;
            }
        } else if (stepIndex == 9) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 10;
            slotB.width = 16;
            slotB.height = 16;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            // Same alternation between frames 3 and 4 as in step 3.
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - (12 * (cycle + 3)), screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 10;
                tickCounter = 0;
            }
        } else if (stepIndex == 10) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 10;
            slotB.width = 16;
            slotB.height = 16;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 24, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                stepIndex = 11;
                tickCounter = 0;
            }
        } else if (stepIndex == 11) {
            slotA.x = screenX + 2;
            slotA.y = screenY - 50;
            slotA.width = 0;
            slotA.height = 0;
            slotB.x = screenX + 32;
            slotB.y = screenY - 10;
            slotB.width = 16;
            slotB.height = 16;
            slotC.x = screenX + 64;
            slotC.y = screenY - 50;
            slotC.width = 0;
            slotC.height = 0;
            g.setClip(screenX + 2, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 2) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 32, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 32) - 12, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            g.setClip(screenX + 64, screenY - 10, 12, 12);
            g.drawImage(GameScreen2.mushroomImage, (screenX + 64) - 0, screenY - 10, 20);
            g.setClip(0, 0, GameScreen2.screenWidth, GameScreen2.screenHeight);
            tickCounter++;
            if (tickCounter >= 20) {
                // Step 11 returns to step 0, closing the 240-call round.
                stepIndex = 0;
                tickCounter = 0;
            }
        }
    }
}
