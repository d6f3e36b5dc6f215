/*
 * Draws the player sprite once per frame based on a static state byte, and moves the level by
 * changing GameScreen.scrollX and GameScreen.groundY. The start methods set phase, phaseStart and
 * phaseEnd and switch state. render then sends each frame to a draw method that steps phase and,
 * when it finishes, returns to STATE_STAND. Ground and pickup checks go to game.stage with a
 * direction flag taken from mirrored. State, mirrored, flipped, currentImage and the position
 * fields are static, so every instance and any other class share one copy of each.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class RunnerSprite {

    GameScreen game;
    public static final byte STATE_STAND = 0;
    public static final byte STATE_TURN = 4;
    /**
     * Image last chosen by a draw method. drawFrame and drawSprite place the sprite vertically
     * from its height, and startFall reads it before drawFall replaces it.
     */
    public static Image currentImage;
    public static final byte STATE_RUN = 1;
    public static final byte STATE_HIGH_JUMP = 2;
    public static final byte STATE_JUMP = 3;
    public static final byte STATE_DUCK = 5;
    public static final byte STATE_FALL = 6;
    public static final byte STATE_HURT = 7;
    public static final byte STATE_WALK = 8;
    int frameIndex = 0;
    int bgOffset;
    int travelDistance = 0;

    /**
     * Each state is named by what render draws for it.
     */
    public static byte state = STATE_STAND;
    public static int swayingUnitY = 0;
    /**
     * 0 draws with plain drawImage and the default scroll direction. Any other value draws through
     * DirectGraphics with FLIP_HORIZONTAL and reverses the scroll direction of the moving states.
     */
    public static byte mirrored = 0;
    /**
     * Added to every drawn Y after the image height is subtracted, so it shifts all states drawn
     * by drawFrame and drawSprite alike.
     */
    static int drawOffsetY = 0;
    static int baseX;
    /**
     * drawFrame copies baseX into this on each call, so after any drawFrame frame it equals baseX.
     * drawFall and drawSprite still read it separately from baseX.
     */
    static int spriteX;
    /**
     * This class's own baseline, 108 after construction. The jump methods move GameScreen.groundY,
     * which is a different field.
     */
    static int groundY;
    /**
     * Shared step counter. startJump, startHighJump and startFall reset it to 0, the jump draws
     * use 0 to 3 as stages, and drawRun uses it as its frame cycle, so a run entered straight
     * after a jump starts its cycle wherever the jump left it.
     */
    int phase = 0;
    /**
     * Counts drawHurt frames and is reset to 0 on the fifth.
     */
    int stepCounter = 0;
    /**
     * Horizontal offset that only drawSprite adds. drawTurn changes it by 0, so it keeps whatever
     * value it already holds.
     */
    int sway = 0;
    public static boolean flipped = false;
    int frameOffset;
    int lastFrame = 0;
    int spriteY = 0;
    /**
     * Jump bounds in GameScreen.groundY units. phaseStart is the value at takeoff and phaseEnd is
     * 20 or 40 past it.
     */
    int phaseEnd = 0;
    static int health = 100;
    static int lives = 1;
    int phaseStart = 0;
    int lastX = 0;

    /**
     * spriteX and baseX both start at 32, so travelDistance is |32 - 32| = 0. While it stays 0,
     * drawTurn's |sway| >= travelDistance test holds on the first frame.
     */
    public RunnerSprite(GameScreen game) {
        this.game = game;
        //init values
        groundY = 108;
        spriteX = 32;
        baseX = 32;
        //calculate travel distance
        travelDistance = Math.abs(spriteX - baseX);
    }

    /**
     * Called once per frame. The RUN, HURT and WALK branches continue their animation only when
     * checkFooting returns true. STAND ignores that result.
     */
    public void render(Graphics g) {
        switch (state) {
            case STATE_STAND:
                drawStand(g);
                checkFooting(g);
                break;
            case STATE_RUN:
                if (checkFooting(g)) {
                    drawRun(g);
                }
                break;
            case STATE_HIGH_JUMP:
                drawHighJump(g);
                break;
            case STATE_JUMP:
                // Pickups are checked before each jump frame is drawn, on every frame of the jump.
                collectPickups(g);
                drawJump(g);
                break;
            case STATE_TURN:
                drawTurn(g);
                break;
            case STATE_DUCK:
                drawDuck(g);
                break;
            case STATE_FALL:
                drawFall(g);
                break;
            case STATE_HURT:
                if (checkFooting(g)) {
                    drawHurt(g);
                }
                break;
            case STATE_WALK:
                if (checkFooting(g)) {
                    drawWalk(g);
                }
        }
    }

    /**
     * Passes true when unmirrored and false when mirrored, and returns what checkFooting
     * reports.
     */
    private boolean checkFooting(Graphics g) {
        if (mirrored == 0) {
            return game.stage.checkFooting(g, true);
        } else {
            return game.stage.checkFooting(g, false);
        }
    }

    /**
     * Wrapper that drops the boolean from stage.collectPickups. drawHighJump calls the stage
     * directly when it needs that result.
     */
    void collectPickups(Graphics g) {
        if (mirrored == 0) {
            game.stage.collectPickups(g, true);
        } else {
            game.stage.collectPickups(g, false);
        }
    }

    /**
     * phaseEnd is 20 past the current GameScreen.groundY, and at 5 per frame that takes 4 frames
     * out and 4 back. Example: groundY 100 gives phaseEnd 120. Phase 1 leaves groundY at 105, 110,
     * 115 and 120, then phase 2 at 115, 110, 105 and 100.
     */
    public void startJump() {
        phaseEnd = GameScreen.groundY + 20;
        phaseStart = GameScreen.groundY;
        phase = 0;
        state = STATE_JUMP;
    }

    /**
     * Same as startJump but 40 pixels deep (8 frames each way). Clearing flipped makes drawFrame
     * measure from groundY instead of swayingUnitY.
     */
    public void startHighJump() {
        phaseEnd = GameScreen.groundY + 40;
        phaseStart = GameScreen.groundY;
        phase = 0;
        state = STATE_HIGH_JUMP;
        if (flipped) {
            flipped = false;
        }
    }

    /**
     * spriteY starts at the top of the current image standing on groundY. It must run while
     * currentImage is set, because it reads that image's height.
     */
    public void startFall() {
        spriteY = groundY - currentImage.getHeight();
        phase = 0;
        state = STATE_FALL;
    }

    /**
     * Moves spriteY down 5 per frame using jump frame 2 and drifts the scroll 2 per frame by
     * facing until spriteY reaches GameScreen2.screenHeight. From then on it resets
     * GameScreen2.phaseTicks and sets gameState to 10 instead of drawing, and state stays
     * STATE_FALL. The unmirrored branch draws at baseX and the mirrored one at spriteX.
     */
    private void drawFall(Graphics g) {
        if (mirrored == 0) {
            if (spriteY < GameScreen2.screenHeight) {
                frameIndex = 2;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                g.drawImage(GameScreen2.simbaJumpImages[frameIndex], baseX, spriteY, Graphics.TOP | Graphics.LEFT);
                spriteY += 5;
                GameScreen.scrollX -= 2;
            } else {
                GameScreen2.phaseTicks = 0;
                GameScreen2.gameState = 10;
            }
        } else {
            if (spriteY < GameScreen2.screenHeight) {
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                frameIndex = 2;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                dg.drawImage(GameScreen2.simbaJumpImages[frameIndex], spriteX, spriteY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                spriteY += 5;
                GameScreen.scrollX += 2;
            } else {
                GameScreen2.phaseTicks = 0;
                GameScreen2.gameState = 10;
            }
        }
    }

    /**
     * Phase 0 shows one frame. Phase 1 steps groundY by +5 until phaseEnd and phase 2 by -5 until
     * phaseStart. Snapping groundY back to phaseStart leaves the baseline exactly where startJump
     * found it. The unmirrored side spends one extra frame in phase 3 before returning to
     * STATE_STAND.
     */
    private void drawJump(Graphics g) {
        if (mirrored == 0) {
            if (phase == 0) {
                frameIndex = 0;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                phase = 1;
            } else if (phase == 1) {
                frameIndex = 1;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY += 5;
                GameScreen.scrollX -= 6;
                if (GameScreen.groundY >= phaseEnd) {
                    phase = 2;
                }
            } else if (phase == 2) {
                frameIndex = 2;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY -= 5;
                GameScreen.scrollX -= 6;
                if (GameScreen.groundY <= phaseStart) {
                    phase = 3;
                }
            } else if (phase == 3) {
                frameIndex = 3;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                // This moves GameScreen.groundY past phaseStart, so checkFooting runs at
                // phaseStart - 5 before the assignment below snaps it back.
                GameScreen.groundY -= 5;
                GameScreen.scrollX -= 6;
                checkFooting(g);
                GameScreen.groundY = phaseStart;
                state = STATE_STAND;
            }
        } else {
            if (phase == 0) {
                frameIndex = 0;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                phase++;
            } else if (phase == 1) {
                frameIndex = 1;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY += 5;
                // Mirrored jumps move scrollX only while it is negative, and a step of 6 can carry
                // it past 0; for example, -4 becomes 2.
                if (GameScreen.scrollX < 0) {
                    GameScreen.scrollX += 6;
                }
                if (GameScreen.groundY >= phaseEnd) {
                    phase++;
                }
            } else if (phase == 2) {
                frameIndex = 2;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY -= 5;
                if (GameScreen.scrollX < 0) {
                    GameScreen.scrollX += 6;
                }
                // The mirrored side has no phase 3, so footing is checked and state reset on the
                // same frame GameScreen.groundY gets back to phaseStart.
                if (GameScreen.groundY <= phaseStart) {
                    checkFooting(g);
                    GameScreen.groundY = phaseStart;
                    state = STATE_STAND;
                }
            }
        }

    }

    /**
     * Same phases as drawJump with a scroll of 3 per frame. A true result from collectPickups in
     * phase 2 switches to STATE_STAND, but only the phaseStart check below restores groundY.
     */
    private void drawHighJump(Graphics g) {
        if (mirrored == 0) {
            if (phase == 0) {
                frameIndex = 0;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                phase = 1;
            } else if (phase == 1) {
                frameIndex = 1;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY += 5;
                GameScreen.scrollX -= 3;
                if (GameScreen.groundY >= phaseEnd) {
                    phase = 2;
                }
            } else if (phase == 2) {
                frameIndex = 2;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY -= 5;
                GameScreen.scrollX -= 3;
                // The stage is called directly here because its boolean decides whether the jump
                // ends early.
                if (game.stage.collectPickups(g, true)) {
                    state = STATE_STAND;
                }
                if (GameScreen.groundY <= phaseStart) {
                    checkFooting(g);
                    GameScreen.groundY = phaseStart;
                    state = STATE_STAND;
                }
            }
        } else {
            if (phase == 0) {
                frameIndex = 0;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                phase++;
            } else if (phase == 1) {
                frameIndex = 1;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY += 5;
                // Unlike the mirrored jump, the mirrored high jump moves scrollX by 3 without
                // checking its sign.
                GameScreen.scrollX += 3;
                if (GameScreen.groundY >= phaseEnd) {
                    phase++;
                }
            } else if (phase == 2) {
                frameIndex = 2;
                currentImage = GameScreen2.simbaJumpImages[frameIndex];
                drawFrame(g);
                GameScreen.groundY -= 5;
                GameScreen.scrollX += 3;
                if (game.stage.collectPickups(g, false)) {
                    state = STATE_STAND;
                }
                if (GameScreen.groundY <= phaseStart) {
                    checkFooting(g);
                    GameScreen.groundY = phaseStart;
                    state = STATE_STAND;
                }
            }
        }
    }

    /**
     * Pushes the scroll 3 per frame against the running direction for 5 frames, then returns to
     * STATE_STAND. stepCounter is zeroed at that point so the next hurt lasts 5 frames again; the
     * == 5 test relies on it starting at 0.
     */
    private void drawHurt(Graphics g) {
        stepCounter++;
        if (mirrored == 0) {
            currentImage = GameScreen2.hurtImage;
            GameScreen.scrollX += 3;
        } else {
            currentImage = GameScreen2.hurtImage;
            GameScreen.scrollX -= 3;
        }
        if (stepCounter == 5) {
            state = STATE_STAND;
            stepCounter = 0;
        }
        drawFrame(g);
    }

    /**
     * Both branches pick the same image, and drawFrame does the flipping. This class never leaves
     * STATE_DUCK on its own.
     */
    private void drawDuck(Graphics g) {
        if (mirrored == 0) {
            currentImage = GameScreen2.duckImage;
        } else {
            currentImage = GameScreen2.duckImage;
        }
        drawFrame(g);
    }

    /**
     * Moves scrollX 8 per frame (-8 unmirrored, +8 mirrored) and draws wolf frame 0 through
     * drawSprite. While sway and travelDistance both stay 0, the test passes on the first call, so
     * a turn lasts a single frame.
     */
    private void drawTurn(Graphics g) {
        if (mirrored == 0) {
            GameScreen.scrollX -= 8;
            sway -= 0;
            currentImage = GameScreen2.wolfImages[0];
            drawSprite(g);
            if (Math.abs(sway) >= travelDistance) {
                state = STATE_STAND;
            }
        } else {
            GameScreen.scrollX += 8;
            sway += 0;
            currentImage = GameScreen2.wolfImages[0];
            drawSprite(g);
            if (Math.abs(sway) >= travelDistance) {
                state = STATE_STAND;
            }
        }
    }

    /**
     * Differs from drawFrame in two ways: it adds sway to x, and it does not copy baseX into
     * spriteX. The unmirrored branch draws from spriteX and the mirrored one from baseX.
     */
    private void drawSprite(Graphics g) {
        //calculate Y
        int drawY = 0;
        // When flipped, the swaying unit the runner stands on serves as the baseline.
        if (flipped) {
            drawY = swayingUnitY - currentImage.getHeight();
        } else {
            drawY = groundY - currentImage.getHeight();
        }
        drawY += drawOffsetY;
        if (mirrored == 0) {
            g.drawImage(currentImage, spriteX + sway, drawY, Graphics.TOP | Graphics.LEFT);
        } else {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            dg.drawImage(currentImage, baseX + sway, drawY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        }
    }

    /**
     * Common draw path that stands the bottom of currentImage on groundY, or on swayingUnitY when
     * flipped, plus drawOffsetY. Example: groundY 108 with a 30-pixel image and offset 0 puts the
     * top at 78. Both branches end up at x = baseX, since spriteX is set just below.
     */
    private void drawFrame(Graphics g) {
        //calculate Y
        int drawY = 0;
        spriteX = baseX;
        if (flipped) {
            drawY = swayingUnitY - currentImage.getHeight();
        } else {
            drawY = groundY - currentImage.getHeight();
        }
        drawY += drawOffsetY;
        if (mirrored == 0) {
            g.drawImage(currentImage, baseX, drawY, Graphics.TOP | Graphics.LEFT);
        } else {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            dg.drawImage(currentImage, spriteX, drawY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        }
    }

    /**
     * Draws frame 0 with no scroll change. render still calls checkFooting after it.
     */
    private void drawStand(Graphics g) {
        frameIndex = 0;
        currentImage = GameScreen2.wolfImages[0];
        drawFrame(g);
    }

    /**
     * Walking moves the scroll 1 per frame by facing with the fixed frame 1, against 3 per frame
     * in advanceScroll.
     */
    private void drawWalk(Graphics g) {
        if (mirrored == 0) {
            GameScreen.scrollX--;
        } else {
            GameScreen.scrollX++;
        }
        frameIndex = 1;
        currentImage = GameScreen2.wolfImages[frameIndex];
        drawFrame(g);
    }

    /**
     * Starting from 0, phase runs 0 to 6 and picks wolf frames 1, 1, 2, 2, 3, 3, 4, a seven-frame
     * cycle. At 6 it becomes 7 and is reset to 0, so the second phase++ in that branch is reached
     * only when phase entered as 7.
     */
    private void drawRun(Graphics g) {
        if (phase >= 0 && phase <= 1) {
            frameIndex = 1;
            phase++;
        } else if (phase >= 2 && phase <= 3) {
            frameIndex = 2;
            phase++;
        } else if (phase >= 4 && phase <= 5) {
            frameIndex = 3;
            phase++;
        } else if (phase >= 6 && phase <= 7) {
            frameIndex = 4;
            phase++;
            if (phase == 7) {
                phase = 0;
            } else {
                phase++;
            }
        }
        currentImage = GameScreen2.wolfImages[frameIndex];
        drawFrame(g);
        advanceScroll();
    }

    private void advanceScroll() {
        //when mirrored, only scroll back while the offset is negative
        if (mirrored == 0) {
            // Unmirrored running moves scrollX 3 per frame with no lower bound.
            GameScreen.scrollX -= 3;
        } else {
            if (GameScreen.scrollX < 0) {
                GameScreen.scrollX += 3;
            }
        }
    }
}
