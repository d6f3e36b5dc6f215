/*
 * Runs the whole game screen as a state machine on a full-screen canvas: the static gameState
 * picks what paint draws and how keyPressed reacts, covering loading, title, menus, help,
 * settings, play, cut scenes, game over, high-score entry and pause. The constructor starts a
 * LoadingThread, which shows a loading bar and creates the level, sound and record-store helpers.
 * It then reads saved scores and settings, switches to the title state and starts run, which
 * requests a repaint every frameDelayMs. Cut-scene states advance one step per paint, counting
 * phaseTicks to 20 before switching state, and they swap the static image groups (game, title, cut
 * scene) by nulling one group and loading another. Key handlers mostly change state and counters
 * and return without repainting, relying on the repaint loop to show the change.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Also serves as the Runnable of the repaint thread that LoadingThread starts once loading ends;
 * paint and keyPressed both read and write the shared static state below.
 */
class GameScreen2 extends FullCanvas implements Runnable {

    /**
     * Screen state read by paint and keyPressed: -1 loading, 0 play, 1 title, 2 main menu, 3 help,
     * 4 controls, 5 high scores, 6 settings, 7 about, 8 exit prompt, 10 lose-life scene, 11 win
     * scene, 12 between-stage scene, 14 game over and score check, 15 name entry, 16 stage select,
     * 101 pause. Being public and static, it can also be set from outside this class.
     */
    public static int gameState = 0;
	/**
	 * Raw key code of the left soft key (-6). The up and down keys are likewise held as raw codes
	 * (-1, -2), and the right soft key is matched in keyPressed as the literal -7.
	 */
	protected int leftSoftKey;
    protected int leftKeyCode;
    protected int rightKeyCode;
    protected int upKey;
    protected int downKey;
    protected int rightKey;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Off-screen image that paint draws into when the platform does not double-buffer; it stays
     * null otherwise, and paint then draws straight to the screen.
     */
    Image backBuffer;
    int helpPage = 0;
    /**
     * One-based highlighted row, shared by several screens with different ranges: main menu 1–6,
     * settings 1–2, stage select 1–3, pause 1–2. Most transitions into those screens set it to 1,
     * so a value from the previous screen is not carried over.
     */
    int menuCursor = 1;
    /**
     * 1 means sound on, 0 off; every sound call in this class is guarded by soundSetting == 1. It
     * is toggled on the settings screen and saved when leaving that screen.
     */
    static int soundSetting = 0;
    GameScreen level;
    SoundManager sound;
    private Thread repaintThread;
    int lives = 4;
    int startLives = 0;
    /**
     * The static images form three groups, each filled and cleared by its own load/unload pair:
     * game images, title images and cut-scene images. frameImage and prideRockImage belong to both
     * the title and the cut-scene group, so unloading either group nulls them until one of the two
     * groups is loaded again.
     */
    public static Image[] rockImages = new Image[4];
    public static Image[] wolfImages = new Image[5];
    public static Image[] simbaJumpImages = new Image[4];
    public static Image duckImage;
    public static Image hurtImage;
    public static Image[] backgroundImages = new Image[1];
    public static Image hyenasImage;
    public static Image starsImage;
    public static Image prideRockImage;//cutsc
    public static Image fireImage;
    public static Image hotspotImage;
    public static Image fireballImage;
    public static Image mushroomImage;
    public static Image beesImage;
    public static Image scoreImage;
    public static Image pauseMenuImage;
    public static Image lifeImage;
    public static Image simbaImage;
    public static Image titleTextImage;
    public static Image frameImage;
    public static Image potionImage;
    public static Image zazuImage;
    public static Image skullImage;
    public static Image extraRockImage;//cutsc
    public static Image fontImage;
    public static Image winImage;//cutscene
    public static Image winTextImage;//cutscene
    public static Image laImage;//cutsc
    public static Image noKingImage;//cutsc
    public static Image laughingHyenasImage;//cutsc
    GameMidlet midlet;
    static boolean mainMenuRequested;
    RecordStoreManager loader;
    static int scoreSlots = 5;
    public static String[] highScoreNames = new String[5];
    public static int[] highScores = new int[5];
    /**
     * Flags for the second and third stages. The stage-select screen and its keys treat a stage as
     * unlocked exactly when its entry equals "1"; both entries must be non-null once state 16 is
     * reached, since equals is called on them.
     */
    public static String[] stageUnlocked = new String[2];	//Tricky Woods, Fiery Jungle unlocked
    /**
     * Character code of the letter under the name-entry cursor, kept between 65 and 90 ('A' to
     * 'Z') by the wraparound in keyPressed case 15.
     */
    public int nameChar = 65;
    public char currentChar;
    public boolean newRecord;
    /**
     * Name built during high-score entry: drawHighScoreEntry appends the confirmed letters and
     * keyPressed stores the result in highScoreNames.
     */
    public String enteredName = "";
    public static boolean keyHeld;// set while a key is held during play
    public static boolean soundEnabled;
    /**
     * nameCharIndex counts left-soft-key confirmations during name entry, while nameLength is how
     * many of them drawHighScoreEntry has already appended; a mismatch tells the next paint to
     * append the current letter.
     */
    public int nameCharIndex = 0;
    public int nameLength = 0;
    /**
     * Row where the state 14 check inserted the new score, so name entry can store the name in the
     * matching row; -1 until a score has been placed.
     */
    static int newScoreSlot = -1;
    public static boolean paused;
    private LoadingThread startupLoader = null;
    static Image loadMask;
    private int loadFrame = 0;
    static int animFrame = 0;//lose life cutscene animation mode selection
    static int phaseTicks = 0;//frame counter for the cutscenes
    /**
     * Loading-bar step counter, each step widening the bar by 14 pixels. LoadingThread increments
     * it between its steps, and drawLoadingBar adds one more after each paint in state -1.
     */
    static int loadProgress = 0;
    /**
     * Pause, in milliseconds, between repaint requests in run.
     */
    public static int frameDelayMs = 80;
    static boolean fadeDone;
    int aboutPage = 0;
    int counter = 0;

    /**
     * Records the screen size, sets the key codes, loads the loading-bar mask, creates the back
     * buffer if needed and starts loading last. A missing mask is ignored and leaves loadMask
     * null.
     */
    public GameScreen2(GameMidlet midlet) {
    	this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        leftSoftKey = -6;
        leftKeyCode = getKeyCode(LEFT);
        rightKeyCode = getKeyCode(RIGHT);
        // Up and down are compared as raw codes rather than through game actions, so menu cursors
        // move only for keys that report -1 and -2.
        upKey = -1;
        downKey = -2;
        
        try {
			loadMask = Image.createImage("/loadmask.png");
		} catch (Exception e) {}
        
        // Without platform double buffering, paint draws into backBuffer and then copies it to the
        // screen.
        if (!isDoubleBuffered()) {
        	backBuffer = Image.createImage(screenWidth, screenHeight);
        }
        
        // Created last because its constructor starts its thread at once, and that thread begins
        // repainting through paint, which reads screenWidth, screenHeight and backBuffer set
        // above.
        startupLoader = new LoadingThread(this);
    }

    /**
     * Empty hook; LoadingThread calls onPrepare first and this one second during startup.
     */
    public void onStart() {
    }
	
    public void onPrepare() {
    }
    
    /**
     * Loads every image used during play from the JAR resources into the static fields. All loads
     * share one try block, so the first failure stops the remaining loads, leaves those fields as
     * they were and only prints the error.
     */
    public void loadGameImages(){
        try {
            
            backgroundImages[0] = Image.createImage("/bg0.png");
            for (int i = 0; i < rockImages.length; i++) {    //rock sprite structure  
                rockImages[i] = Image.createImage("/RElements/rock" + (i + 1) + ".png");
            } 
            for (int i = 0; i < wolfImages.length; i++) {
                wolfImages[i] = Image.createImage("/Simba/w" + (i + 1) + ".png");
            }
            // Only frames 0–2 come from the files sj1–sj3; frame 3 is filled afterwards by
            // pointing it at frame 0.
            for (int i = 0; i < simbaJumpImages.length -1; i++) {    //Simba jumping   
                simbaJumpImages[i] = Image.createImage("/Simba/sj" + (i + 1) + ".png");
            }
            simbaJumpImages[3] = simbaJumpImages[0]; //last jump frame reuses the first
            duckImage = Image.createImage("/Simba/duck.png");
            hurtImage = Image.createImage("/Simba/hurt.png");       
            hyenasImage = Image.createImage("/RElements/hyenas.png") ; 
            starsImage = Image.createImage("/RElements/stars.png");
            fireImage = Image.createImage("/fire.png");
            fireballImage = Image.createImage("/fireball.png");
            hotspotImage = Image.createImage("/hotspot.png");
            mushroomImage = Image.createImage("/mushroom.png");
            beesImage = Image.createImage("/bees.png");
            skullImage = Image.createImage("/skull.png");
            scoreImage = Image.createImage("/score.png") ;
            lifeImage = Image.createImage("/life.png") ; 
            potionImage = Image.createImage("/potion.png") ;
            zazuImage = Image.createImage("/zazu.png") ;
            fontImage = Image.createImage("/fontnos.png") ;
            
        } catch (Exception exc) {
            System.out.println("Error loading images : "+exc);
        }        
    }

    /**
     * Nulls every game image so the garbage collector can reclaim them before cut-scene or title
     * images are loaded, requesting gc after each of three batches. Calling it while the images
     * are already null changes nothing.
     */
    public void unloadGameImages(){
    	try {
    		// unload images
            
            backgroundImages[0] = null;
            for (int i = 0; i < rockImages.length; i++) {    //rock sprite structure  
                rockImages[i] = null;
            } 
            for (int i = 0; i < wolfImages.length; i++) {
                wolfImages[i] = null;
            }
            for (int i = 0; i < simbaJumpImages.length -1; i++) {    //Simba jumping   
                simbaJumpImages[i] = null;
            }
            simbaJumpImages[3] = null;
            duckImage = null;
            hurtImage = null;   
            System.gc();
            hyenasImage= null ; 
            starsImage= null;
            fireImage= null;
            fireballImage= null;
            hotspotImage= null;
            mushroomImage= null;
            System.gc();
            beesImage = null;
            skullImage = null;
            scoreImage = null ;
            lifeImage = null ; 
            potionImage = null ;
            zazuImage = null ;
            fontImage = null ;
            System.gc();
            
        } catch (Exception exc) {
            System.out.println("Error unloading images : "+exc);
        }        
    }

    /**
     * Loads the four images drawn by the title, main menu, stage select, stage title and game-over
     * screens; a failure stops the remaining loads and is only printed.
     */
    void loadTitleImages(){
        try { 
            prideRockImage = Image.createImage("/priderock.png");
            frameImage = Image.createImage("/frame.png");
            simbaImage = Image.createImage("/simba.png");
            titleTextImage = Image.createImage("/titletext.png");
        }
        catch (Exception exc) {
            System.out.println("Error loading title images"+exc);
        }     
    }

    /**
     * Nulls the title group, including frameImage and prideRockImage, which the cut-scene group
     * also uses.
     */
    void unloadTitleImages(){
        try { 
            prideRockImage = null;
            frameImage = null;
            System.gc();
            simbaImage = null;
            titleTextImage = null;
            Runtime.getRuntime().gc();
        } 
        catch (Exception exc) {
            System.out.println("Error unloading title images");
        }      
    }

    /**
     * Loads the win and lose-life art, together with the group's own copies of frameImage and
     * prideRockImage, which the title group also sets; the first failure stops the remaining
     * loads.
     */
    void loadCutSceneImages(){    
        try {
            frameImage = Image.createImage("/frame.png");
            winImage = Image.createImage("/win.png");
            winTextImage = Image.createImage("/wintext.png");
            laImage = Image.createImage("/la.png");
            noKingImage = Image.createImage("/noking.png");
            laughingHyenasImage = Image.createImage("/laughinghyenas.png");
            prideRockImage = Image.createImage("/priderock.png");
            extraRockImage= Image.createImage("/extrarock.png");
        }
        catch(Exception exc){
            System.out.println("Error loading cut scene images");
        }
    }

    /**
     * Clears the cut-scene group, including the shared frameImage and prideRockImage, so screens
     * that draw the frame need loadTitleImages or loadCutSceneImages again afterwards.
     */
    void unloadCutSceneImages(){     
        frameImage = null;
        prideRockImage = null;
        extraRockImage=null;
        winImage = null;
        System.gc();
        winTextImage = null;
        laImage = null;
        noKingImage = null;
        laughingHyenasImage = null;
        System.gc();     
    }
   
	/**
	 * Repaint loop of the thread started at the end of loading: repaint only queues a paint on the
	 * UI thread, and then this thread sleeps frameDelayMs. The loop has no exit; an interrupted
	 * sleep is printed and the loop continues. Cut-scene states sleep inside paint, and repaint
	 * requests queued meanwhile may be merged, so those scenes pace themselves.
	 */
	public final void run() {
    	while (true) {
    
    		repaint();
    		
            try {
                Thread.sleep(frameDelayMs);
			} catch (Exception e) {
				System.out.println("Error in run of Thread Class : " + e);
			}
    	}
    }
    
	/**
	 * When the canvas is hidden during play, the game switches to the pause menu so play does not
	 * continue unseen, with the cursor on Resume as the soft-key path sets it. Other states are
	 * left as they are.
	 */
	protected void hideNotify() {	// Pause menu
		if (gameState == 0) {
			try {
		        if(pauseMenuImage == null) pauseMenuImage = Image.createImage("/pmenu.png");
			} catch (Exception e) {
				System.out.println("error loading pause menu");
			}
			gameState = 101;
			menuCursor = 1;	// 1 = resume, 2 = main menu
		}
		
		// serviceRepaints blocks until the queued paint has run, so the pause screen is drawn
		// before hideNotify returns.
		repaint();
		serviceRepaints();
	}
	
	/**
	 * Draws the name-entry screen and also advances the name: when nameCharIndex has moved since
	 * the last paint, the letter now under the cursor is appended once. Example: cursor on 'C',
	 * the left soft key sets nameCharIndex to 1, and the next paint sees nameLength 0, appends 'C'
	 * and sets nameLength to 1. Two presses between paints append only one letter, because the
	 * test compares the counts for inequality.
	 */
	public void drawHighScoreEntry(Graphics g){
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);
        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.setColor(255,255,255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.drawString(GameScreen.score + " POINTS", 20, 10, Graphics.LEFT | Graphics.TOP);
        g.drawString("YOU GOT A", 20, 30, Graphics.LEFT | Graphics.TOP);
        g.drawString("HIGH SCORE!", 20, 50, Graphics.LEFT | Graphics.TOP);
        g.drawString("ENTER YOUR", 20, 70, Graphics.LEFT | Graphics.TOP);
        g.drawString("NAME:", 20, 90, Graphics.LEFT | Graphics.TOP);
	currentChar=(char)nameChar;
	if(nameLength != nameCharIndex){
	enteredName += currentChar;
	nameLength = nameCharIndex;
	}
	g.drawString(enteredName,60,90, Graphics.LEFT | Graphics.TOP);
	g.drawChar(currentChar, 30+enteredName.length(), 90 + 20, Graphics.LEFT | Graphics.TOP);
	g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);

	}
    
    /* lose life cutscene art mode modifier - count modulo 3 */
    public void drawLoseLifeAnimation(Graphics g){
    	// Each paint of the lose-life scene steps animFrame 1→2→3→1, so from its initial 0 the
    	// first call draws pose 1. Every pose draws the sprite strips through clip windows:
    	// setClip to a cell-sized box, draw the whole strip offset so the wanted cell falls in the
    	// box, then restore the full-screen clip so later drawing is not cut.
    	animFrame++;
    	if(animFrame > 3) animFrame = 1;
    	/* background and title */	
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // The left 49×13 part of noKingImage is shown twice, at x 12 and at x 62, each copy boxed
        // by its own clip.
        g.setClip(12, 7,  49,13);
        g.drawImage(noKingImage, 12, 7, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setClip(62, 7, 49,13);
        g.drawImage(noKingImage, 62, 7, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
        
        /* animation */
        if(animFrame==1){
        /* hyenas */
        	g.setClip(8, 41, 53, 61);
        	g.drawImage(laughingHyenasImage, 8, 41, Graphics.TOP | Graphics.LEFT);
        	g.setClip(0, 0, screenWidth, screenHeight);
        	g.setClip(69, 44, 53, 61);
        	g.drawImage(laughingHyenasImage, 69, 44, Graphics.TOP | Graphics.LEFT);
        	g.setClip(0, 0, screenWidth, screenHeight);
        	g.setClip(39, 41, 53, 61);
        	dg.drawImage(laughingHyenasImage, 39, 41, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        	g.setClip(0, 0, screenWidth, screenHeight);
        /* la */
        	g.drawImage(laImage, 15, 30, Graphics.LEFT | Graphics.TOP);
        	g.drawImage(laImage, 48, 25, Graphics.LEFT | Graphics.TOP);
        	g.drawImage(laImage, 79, 30, Graphics.LEFT | Graphics.TOP);
    	}
    	else if(animFrame == 2)
        {
    		/* hyenas */
    		g.setClip(8, 41, 53, 61);
    		// Offsetting the strip by 53 × (animFrame − 1) = 53 pixels moves the second 53-pixel
    		// cell into the box: x 8 − 53 = −45 puts image column 53 at screen x 8.
    		g.drawImage(laughingHyenasImage, 8 - (53*(animFrame -1)), 41, Graphics.TOP | Graphics.LEFT);
    		g.setClip(0, 0, screenWidth, screenHeight);
    		g.setClip(69, 44, 53, 61);
    		g.drawImage(laughingHyenasImage, 69 - (53 * (animFrame - 1)), 44, Graphics.TOP | Graphics.LEFT);
    		g.setClip(0, 0, screenWidth, screenHeight);
    		g.setClip(39, 41, 53, 61);
    		g.drawImage(laughingHyenasImage, 39, 41, Graphics.TOP | Graphics.LEFT);
    		g.setClip(0, 0, screenWidth, screenHeight);
    		/* la */
    		g.drawImage(laImage, 15, 25, Graphics.LEFT | Graphics.TOP);
    		g.drawImage(laImage, 48, 30, Graphics.LEFT | Graphics.TOP);
    		g.drawImage(laImage, 79, 25, Graphics.LEFT | Graphics.TOP);
        }
    	else if(animFrame == 3)
        {
    		/* hyenas */
    		g.setClip(8, 41, 53, 61);
    		dg.drawImage(laughingHyenasImage, 8, 41, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
    		g.setClip(0, 0, screenWidth, screenHeight);
    		g.setClip(69, 44, 53, 61);
    		dg.drawImage(laughingHyenasImage, 69, 41, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
    		g.setClip(0, 0, screenWidth, screenHeight);
    		g.setClip(39, 41, 53, 61);
    		// With the image at x −14 and the clip box starting at 39, image columns 53 to 105 are
    		// visible, which is the second cell, placed in the middle slot.
    		g.drawImage(laughingHyenasImage, -14, 41, Graphics.TOP | Graphics.LEFT);
    		g.setClip(0, 0, screenWidth, screenHeight);
    		/* la */
    		g.drawImage(laImage, 15, 30, Graphics.LEFT | Graphics.TOP);
    		g.drawImage(laImage, 48, 25, Graphics.LEFT | Graphics.TOP);
    		g.drawImage(laImage, 79, 30, Graphics.LEFT | Graphics.TOP);
        }
        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.drawImage(extraRockImage, 0, 100, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Single still frame of the win scene, redrawn on each of the 20 paints of state 11.
     */
    public void drawWinScreen(Graphics g){
        
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);
        g.drawImage(extraRockImage, 0, 100, Graphics.TOP | Graphics.LEFT);
        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.drawImage(winImage, 14, 34, Graphics.TOP | Graphics.LEFT);
        g.drawImage(winTextImage, 13, 6, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Game-over frame for state 14, drawn from the title group's images, which that state loads on
     * its first tick.
     */
    public void drawGameOver(Graphics g){
        g.fillRect(0,0,screenWidth,screenHeight);
        drawBackground(g);
        g.drawImage(simbaImage, 27, 27, Graphics.TOP | Graphics.LEFT);
        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
        g.drawString("Game Over", 20, 10, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    }

    /**
     * Shown by state 12 before GameScreen.difficulty is incremented, so it names the stage about
     * to start: difficulty 1 shows "Tricky Woods" and 2 shows "Fiery Jungle", matching the second
     * and third stage-select rows. Any other value draws no heading.
     */
    public void drawStageTitle(Graphics g){
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);
        drawBackground(g);
        g.drawImage(simbaImage, 27, 27, Graphics.TOP | Graphics.LEFT);
        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
        if(GameScreen.difficulty == 1) g.drawString("Tricky Woods", screenWidth/2, 10,Graphics.HCENTER | Graphics.TOP);
        else if(GameScreen.difficulty == 2) g.drawString("Fiery Jungle", screenWidth/2, 10,Graphics.HCENTER | Graphics.TOP);
        g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        
    }
   
    /**
     * Draws the loading screen on a fixed 128×128 area: a yellow bar loadProgress × 14 pixels wide
     * at y 65 under the loadMask overlay, so 4 steps give 56 pixels. It then sleeps 350 ms inside
     * paint and adds one more step, so the bar also grows with each repaint and not only with the
     * loader's steps.
     */
    public void drawLoadingBar(Graphics g){
    	g.setColor(255, 255, 255);
    	g.fillRect(0, 0, 128, 128);
    	g.setColor(255, 255, 0);
    	g.fillRect(2, 65, loadProgress * 14, 5);
    	g.drawImage(loadMask, 0, 45, Graphics.LEFT | Graphics.TOP);
    	try {
			Thread.sleep(350);
			loadProgress++;
		} catch (Exception e) {
		}
    }
    
    /**
     * Title screen (state 1); the "Start" label sits over the left soft key, which keyPressed
     * accepts along with key 5.
     */
    public void drawTitleScreen(Graphics g) {
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);
        drawBackground(g);
        g.drawImage(simbaImage, 27, 27, Graphics.TOP | Graphics.LEFT);
        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.drawImage(titleTextImage, 15, 10, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.drawString("Start", 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
    }  
    
    /**
     * Shared base for the text screens: fills the blue backdrop and overlays frameImage, so those
     * screens show the frame only while the title or the cut-scene group is loaded.
     */
    public void drawBackground(Graphics g) {
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);
        g.drawImage(frameImage, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Help pages 0–4, chosen by helpPage. Lines are placed with y += spacing inside each call, so
     * the first line is at y 15, the second at 27, and so on; pages 3 and 4 add two spacings after
     * the heading to leave a blank row. Page 4 moves the margin 5 pixels left for its longer lines
     * and labels only the left key, as Menu, which matches keyPressed.
     */
    private void drawHelpPage( Graphics g ) {
    	drawBackground(g);
    	g.setColor(255, 255, 255);
    	g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL  ) );
    	g.drawString("Help", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);
    	
    	g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL  ) );
    	int y = 15;
    	final int spacing = 12;
    	final int margin = 15;
    	
    	
    	if( helpPage == 0 ) {
    		g.drawString("After the death of", margin, y, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Mufasa, Scar toys", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("with Simba as he", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("plants the seeds", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("of guilt. Simba", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("flees from Pride", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Lands with the", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("hyenas in close", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Next", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    		g.drawString("Menu", screenWidth - 3, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);
    		
    	} else if( helpPage == 1 ) {
    		g.drawString("pursuit. He must", margin, y, Graphics.LEFT | Graphics.TOP);
    		g.drawString("escape the hyenas", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("and reach Timon", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("the meerkat and", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Pumba the warthog", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("who introduce him", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("to their philosophy", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Hakuna Matata -", margin, y += spacing, Graphics.LEFT | Graphics.TOP);

    		g.drawString("Next", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    		g.drawString("Menu", screenWidth - 3, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);
    		
    	} else if( helpPage == 2 ) {
    		g.drawString("which means no", margin, y, Graphics.LEFT | Graphics.TOP);
    		g.drawString("worries at all.", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Next", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    		g.drawString("Menu", screenWidth - 3, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);

    	} else if( helpPage == 3 ) {
    		g.drawString("Controls:", margin, y, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Arrow Keys:", margin, y += spacing + spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Left - Move left", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Right - Move right", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Up - Jump", margin, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Down - Duck", margin, y += spacing, Graphics.LEFT | Graphics.TOP);

    		g.drawString("Next", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    		g.drawString("Menu", screenWidth - 3, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);

    	} else if( helpPage == 4 ) {
    		g.drawString("Controls:", margin - 5, y, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Number Keys:", margin - 5, y += spacing + spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Keypad 4 - Move left", margin - 5, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Keypad 6 - Move right", margin - 5, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Keypad 2 - Jump", margin - 5, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Keypad 8 - Duck", margin - 5, y += spacing, Graphics.LEFT | Graphics.TOP);
    		g.drawString("Right Soft Key - Pause", margin - 5, y += spacing, Graphics.LEFT | Graphics.TOP);

    		g.drawString("Menu", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    	}

    }
    
    /**
     * Two about pages, chosen by aboutPage. Page 0 labels both Next and Menu; page 1 labels only
     * Menu, over the left key, which is the key that leaves from it in keyPressed.
     */
    private void drawAboutPage( Graphics g ) {

    	drawBackground(g);
    	g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		g.drawString("About", screenWidth / 2, 14, Graphics.HCENTER
				| Graphics.TOP);

    	if( aboutPage == 0 ) {
    		g.drawString("\u00a9 Example Studio.", screenWidth / 2, 40, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("All Rights", screenWidth / 2, 50, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("Reserved.", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("Version 1.1.8", screenWidth / 2, 70, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("NOK-S40-En", screenWidth / 2, 80, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("Next", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    		g.drawString("Menu", screenWidth - 3, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);
    	} else if( aboutPage == 1 ) {
    		g.drawString("For technical support", screenWidth / 2, 40, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("Contact", screenWidth / 2, 50, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("Example Studio Support", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("at", screenWidth / 2, 70, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("help.desk", screenWidth / 2, 80, Graphics.HCENTER | Graphics.TOP);
    		g.drawString("@studio.example", screenWidth / 2, 90, Graphics.HCENTER | Graphics.TOP);

    		g.drawString("Menu", 3, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    	}

    }
    
    /**
     * Controls list for state 4. Rows are placed at base − yShift, e.g. the Jump row at 80 − 50 =
     * 30, and the action column starts at screenWidth / 2 − 25, which is 39 pixels on a
     * 128-pixel-wide screen.
     */
    private void drawControlsPage( Graphics g ) {

    	drawBackground(g);
		final int yShift = 50;
		final int xShift = 15;
		final int yInc = 10;
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(255, 255, 255);
		g.drawString("CONTROLS", screenWidth / 2, 4, Graphics.HCENTER | Graphics.TOP);

		g.drawString("Keys         Actions", 25 - xShift, 65 - yShift,
				Graphics.LEFT | Graphics.TOP);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.drawString("2", 25 - xShift, 80 - yShift, Graphics.LEFT
				| Graphics.TOP);
		g.drawString(" : Jump up", screenWidth / 2 - 25, 80 - yShift,
				Graphics.LEFT | Graphics.TOP);
		g.drawString("6", 25 - xShift, 95 - yShift, Graphics.LEFT
				| Graphics.TOP);
		g.drawString(" : Move right", screenWidth / 2 - 25, 95 - yShift,
				Graphics.LEFT | Graphics.TOP);
		g.drawString("8", 25 - xShift, 110 - yShift, Graphics.LEFT
				| Graphics.TOP);
		g.drawString(" : Duck", screenWidth / 2 - 25, 110 - yShift,
				Graphics.LEFT | Graphics.TOP);
		g.drawString("4", 25 - xShift, 125 - yShift, Graphics.LEFT
				| Graphics.TOP);
		g.drawString(" : Move left", screenWidth / 2 - 25, 125 - yShift,
				Graphics.LEFT | Graphics.TOP);
		g.drawString("Right soft key: Menu", 25 - xShift, 155 - yShift, Graphics.LEFT
				| Graphics.TOP);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.drawString("Menu", 2, screenHeight - 2, Graphics.BOTTOM
				| Graphics.LEFT);

    }
    
    /**
     * Draws only the menu panel and its text without clearing the screen, so when drawing into
     * backBuffer the last play frame stays visible around it. Resume (row 1) or Main (row 2) is
     * drawn yellow when menuCursor selects it.
     */
    public void drawPauseMenu(Graphics g) {
    	
    	g.drawImage(pauseMenuImage, 42, 41, Graphics.TOP | Graphics.LEFT);
    	
    	g.setColor(255, 255, 255);
    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    	g.drawString("Paused", 47, 47, Graphics.TOP | Graphics.LEFT);
    	
    	if(menuCursor - 1 == 0) {
    		g.setColor(255, 255, 0);
    		g.drawString("Resume", 50, 57, Graphics.TOP | Graphics.LEFT);
    		g.setColor(255, 255, 255);
    	} else {
    		g.setColor(255, 255, 255);
    		g.drawString("Resume", 50, 57, Graphics.TOP | Graphics.LEFT);
    	}
    	
    	if(menuCursor - 1 == 1) {
    		g.setColor(255, 255, 0);
    		g.drawString("Main", 50, 67, Graphics.TOP | Graphics.LEFT);
    	} else {
    		g.setColor(255, 255, 255);
    		g.drawString("Main", 50, 67, Graphics.TOP | Graphics.LEFT);
    	}
    	
    }

    /**
     * Table of the stored entries, one row every 13 pixels from y 43, with names at x 20 and
     * scores at x 80; concatenating with "" turns each entry into text.
     */
    public void drawHighScores(Graphics g) {
        
        drawBackground(g);

        final int lineSize = 13;

        int y = 43;

           
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL  ) );
        g.setColor(255, 255, 255);
        g.drawString("HIGH SCORES", 60, 7, Graphics.HCENTER | Graphics.TOP);
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL  ) );
        g.drawString("Name           Score", 64, 27, Graphics.HCENTER | Graphics.TOP);
        
       for( int i = 0; i < GameScreen2.highScoreNames.length; i++) {
    	   g.drawString("" + GameScreen2.highScoreNames[i], 20, y + (i * lineSize), Graphics.LEFT | Graphics.TOP);
    	   g.drawString("" + GameScreen2.highScores[i], 80, y + (i * lineSize), Graphics.LEFT | Graphics.TOP);
       }

       g.drawString("Menu", 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
        
    }

    /**
     * Settings screen: row 1 shows the sound state and row 2 returns to the menu. The selected row
     * gets an orange rounded bar, and its text is drawn again in dark green on top of it.
     */
    public void drawSettings(Graphics g) {
    	
        drawBackground(g);
        g.setColor(255,255,255);
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL) );
        g.drawString("SETTINGS", screenWidth / 2, 8, Graphics.HCENTER | Graphics.TOP);
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL  ) );

        int y = 35;
        
        if( soundSetting == 1 ) {
        	 g.drawString(" Sound on  ", 15, y, Graphics.LEFT | Graphics.TOP);
        } else {
        	 g.drawString(" Sound off ", 15, y, Graphics.LEFT | Graphics.TOP);
        }
        g.drawString(" Menu", 15, y + 20, Graphics.LEFT | Graphics.TOP);
        
        switch (menuCursor) {
        	case 1 : 
        		 g.setColor(217, 136, 14);
        		 g.fillRoundRect( 15, y - 5, 100, 18, 5, 5 );
                 g.setColor(0, 51, 0);
                
                 if( soundSetting == 1 ) {
                         g.drawString(" Sound on", 15, y, Graphics.LEFT | Graphics.TOP);
                 } else {
                 	 g.drawString(" Sound off", 15, y, Graphics.LEFT | Graphics.TOP);
                 }

                 break;
             
        	case 2 : 
        		 g.setColor(217, 136, 14);
        		 g.fillRoundRect( 15, y + 20 - 5, 100, 18, 5, 5 );
                 g.setColor(0, 51, 0);
                
                 g.drawString(" Menu", 15, y + 20, Graphics.LEFT | Graphics.TOP);
                 break;
        }

        g.setColor(255, 255, 255);
        g.drawString("Select", 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);

    }

    /**
     * Main menu with six rows, 13 pixels apart from y 10. The top of the highlight bar is 10 +
     * (menuCursor − 1) × 13 − 1, e.g. 35 for High scores (menuCursor 3), and the selected label is
     * redrawn over the bar. With sound on, every paint of this screen calls stopAll.
     */
    public void drawMainMenu(Graphics g) {
    	if(soundSetting == 1) {
    		sound.stopAll();
    	}
    	
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);

        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frameImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL  ) );
        g.setColor(255,255,255);
		
		final int x = 30;
		int y = 10;
		final int inc = 13;
        
        g.drawString("  New game", x, y + (inc * 0), Graphics.LEFT | Graphics.TOP);
		g.drawString("  Help", x, y + (inc * 1), Graphics.LEFT | Graphics.TOP);
		g.drawString("  High scores", x, y + (inc * 2), Graphics.LEFT | Graphics.TOP);
		g.drawString("  Settings", x, y + (inc * 3), Graphics.LEFT | Graphics.TOP);
		g.drawString("  About", x, y + (inc * 4), Graphics.LEFT | Graphics.TOP);
    	g.drawString("  Exit", x, y + (inc * 5), Graphics.LEFT | Graphics.TOP);
		
		final int highlightWidth = 70;
		final int highlightHeight = 12;

		g.setColor(217, 136, 14);
		g.fillRoundRect( x - 2, y + (menuCursor - 1) * inc - 1, highlightWidth, highlightHeight, 5, 5 );

    	g.setColor(0, 51, 0);

    	switch( menuCursor - 1) {
    	case 0: g.drawString("  New game", x, y + (inc * 0), Graphics.LEFT | Graphics.TOP);break;
    	case 1: g.drawString("  Help", x, y + (inc * 1), Graphics.LEFT | Graphics.TOP);break;
    	case 2 : g.drawString("  High scores", x, y + (inc * 2), Graphics.LEFT | Graphics.TOP);break;
    	case 3 : g.drawString("  Settings", x, y + (inc * 3), Graphics.LEFT | Graphics.TOP);break;
    	case 4 : g.drawString("  About", x, y + (inc * 4), Graphics.LEFT | Graphics.TOP);break;
    	case 5 : g.drawString("  Exit", x, y + (inc * 5), Graphics.LEFT | Graphics.TOP);break;
    		
    	}
    	
	 g.setColor(255,255,255);
	 g.setFont( Font.getFont(  Font.FACE_PROPORTIONAL , Font.STYLE_PLAIN, Font.SIZE_SMALL  ));
	 g.drawString("Select", 3, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);

    }

    /**
     * Stage list on rows 3–5 (y 49, 62, 75). Locked stages are not drawn, and keyPressed keeps the
     * cursor off them. The top of the bar is 10 − 2 + (menuCursor + 2) × 13, which is 47 for the
     * first stage.
     */
    public void drawStageSelect(Graphics g) {
        
        g.setColor(42, 85, 170);        
        g.fillRect(0,0,screenWidth,screenHeight);

        g.drawImage(prideRockImage, 9, 95, Graphics.TOP | Graphics.LEFT);
        g.drawImage(titleTextImage, 15, 10, Graphics.TOP | Graphics.LEFT);
        
        g.drawImage(frameImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL  ) );
        g.setColor(255,255,255);
		
		final int x = 15;
		int y = 10;
		final int inc = 13;
        
		g.drawString("  Hyenas on Trail", x, y + (inc * 3), Graphics.LEFT | Graphics.TOP);

		if( stageUnlocked[0].equals("1") ) g.drawString("  Tricky Woods", x, y + (inc * 4), Graphics.LEFT | Graphics.TOP);
		if( stageUnlocked[1].equals("1") ) g.drawString("  Fiery Jungle", x, y + (inc * 5), Graphics.LEFT | Graphics.TOP);
		
		final int highlightWidth = 90;
		final int highlightHeight = 12;

		g.setColor(217, 136, 14);
		g.fillRoundRect( x, y - 2 + (menuCursor - 1 + 3) * inc, highlightWidth, highlightHeight, 5, 5 );

    	g.setColor(0, 51, 0);

    	switch( menuCursor - 1) {
    	case 0: g.drawString("  Hyenas on Trail", x, y + (inc * 3), Graphics.LEFT | Graphics.TOP);break;
    	case 1: if( stageUnlocked[0].equals("1") )  g.drawString("  Tricky Woods", x, y + (inc * 4), Graphics.LEFT | Graphics.TOP);break;
    	case 2 : if( stageUnlocked[1].equals("1") ) g.drawString("  Fiery Jungle", x, y + (inc * 5), Graphics.LEFT | Graphics.TOP);break;
    	}
    	
    	g.setColor(255,255,255);
    	 g.setFont( Font.getFont(  Font.FACE_PROPORTIONAL , Font.STYLE_PLAIN, Font.SIZE_SMALL  ));
    	 g.drawString("Select", 3, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
    	 g.drawString("Menu", screenWidth - 30, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
    	
    }

    /**
     * Draws the current state into backBuffer or straight to the screen, then copies the buffer
     * out. Several states do more than draw: play checks for lost lives, and the cut-scene states
     * 10, 11, 12 and 14 load and unload image groups, play sounds, sleep and change gameState,
     * each taking one step per paint as counted by phaseTicks.
     */
    public void paint(Graphics mainGraphics) {
    	
    	// Image.getGraphics returns a new Graphics object for the buffer on each frame.
    	Graphics g = backBuffer == null ? mainGraphics : backBuffer.getGraphics();
    	
        g.setClip(0, 0, screenWidth, screenHeight);

    	switch (gameState) {
        	case -1 : 
			    drawLoadingBar(g);
        		break;
            
        	case 0  : /* Play Game */
        		// Play continues only while RunnerSprite.lives is nonzero. A zero switches to
        		// the game-over sequence (14), and each lose-life scene decrements it once.
        		if(RunnerSprite.lives != 0){
        			level.paint(g);
        		} else {
        			gameState = 14;
        		}
               break;
                
            case 1  : /* Title Scene */
                drawTitleScreen(g);
                break;
                
            case 2  : /* Main Menu */
                drawMainMenu(g);
                break;    
                
            case 3  : /* Help Page */
                drawHelpPage(g);
                break;

            case 4  : /* Controls Page */
                drawControlsPage(g);
                break;
                
            case 5  : /* High Scores */
                drawHighScores(g);
                break;

            case 6  : /* Settings Page */
                drawSettings(g);
                break;
                
            case 7  : /* About */
                drawAboutPage(g);
                break;

            case 8  : /* Exit */
                drawExitConfirm(g);
                break;

            // Lose-life scene. The first tick takes a life and swaps the game images for cut-scene
            // images; ticks 0–19 each draw one pose after a 250 ms sleep, so the scene lasts at
            // least 5 seconds. Tick 20 swaps the images back, reapplies the current difficulty and
            // resumes play. If the life taken was the last one, the play state's check then sends
            // the game on: lives 1 becomes 0 here, and the first paint back in state 0 switches to
            // 14.
            case 10:     // Lose Life Scene
        		if(phaseTicks < 20){
        			if(phaseTicks == 0){
        				System.out.println(Runtime.getRuntime().freeMemory());
        				RunnerSprite.lives--;
        				unloadGameImages();
        				System.gc();
        				loadCutSceneImages();
            			Runtime.getRuntime().gc();
            			if(soundSetting==1) sound.playLose();
        			}
                    try {//introduction animation speed
                        Thread.sleep(250);
                    } catch(Exception e){}
        			drawLoseLifeAnimation(g);
        			phaseTicks++;
        		}
        		else {//if length of cutscene complete
        			unloadCutSceneImages();
        			System.gc();
        			loadGameImages();
        			Runtime.getRuntime().gc();
        			//debug
        			System.out.println("After lose life" + Runtime.getRuntime().freeMemory());
        			phaseTicks = 0;
        			level.setDifficulty(GameScreen.difficulty);
        			gameState = 0;
        		}
                break;

            // Win scene: tick 0 swaps in cut-scene images and plays the win sound, drawWinScreen
            // is shown for 20 ticks of at least 150 ms each, and then the images are cleared and
            // the game goes to the game-over score check (14).
            case 11:     // Stage Win Scene
        		if(phaseTicks < 20){
        			if(phaseTicks == 0){
        				unloadGameImages();
        				loadCutSceneImages();
            			Runtime.getRuntime().gc();
            			if(soundSetting==1) sound.playWin();
        			}
        			drawWinScreen(g);
        			phaseTicks++;
                    try {//introduction animation speed
                        Thread.sleep(150);
                    } catch(Exception e){}
        		}
        		else {//if length of cutscene complete
        			unloadCutSceneImages();
        			Runtime.getRuntime().gc();
        			phaseTicks = 0;
        			gameState = 14;
        		}
                break;
                
            // Between-stage scene. Tick 0 swaps the game images for title images and plays the
            // level sound, which plays again at tick 10. After 20 ticks difficulty moves to the
            // next stage and the unit index resets. Past stage 3 the run ends through state 14,
            // with the title images still loaded; otherwise the game images return, and health,
            // lives and the tip counter are reset before play resumes.
            case 12:     // Intermediate Stage Scene
        		if(phaseTicks < 20){
        			if(phaseTicks == 0){
        				unloadGameImages();//from current difficulty
        				loadTitleImages();//for stage title
            			Runtime.getRuntime().gc();
            			if(soundSetting==1) sound.playLevel();
        			}
        			if(phaseTicks == 10 && soundSetting==1) sound.playLevel();
        			drawStageTitle(g);
        			phaseTicks++;
                    try {//introduction animation speed
                        Thread.sleep(150);
                    } catch(Exception e){}
        		}
        		else {//if length of cutscene complete
        			phaseTicks = 0;
        			RunnerSprite.lives = 5;//introduction
        			GameScreen.difficulty++;//next stage
        			LevelScreen.unitIndex = 0;
        			if(GameScreen.difficulty > 3){//greater than max
        				gameState = 14;
        			}
        			else {//if maximum difficulty is not reached, i.e. final level not completed
        				unloadTitleImages();
        				loadGameImages();
        				Runtime.getRuntime().gc();
        				GameScreen.tipFrames = 0;
        	            RunnerSprite.health = 100;
        	            RunnerSprite.lives = 5;
        			    level.setDifficulty(GameScreen.difficulty);
        				gameState = 0;
        			}
        		}
                break;

            // Game over. Tick 0 swaps to title images, resets the level and creates the
            // RecordStoreManager that name entry later saves through. After 20 ticks the score is
            // either placed in the table or the game returns to the main menu.
            case 14:     // Game over scene, then high score check
        		if(phaseTicks < 20){
        			if(phaseTicks == 0){
        				unloadGameImages();
        				loadTitleImages();
        			    level.reset();
        	            loader = new RecordStoreManager(GameScreen2.this);
            			Runtime.getRuntime().gc();
            			System.out.println(Runtime.getRuntime().freeMemory());
            			if(soundSetting==1) sound.playTitle();
        			}
        			drawGameOver(g);
        			phaseTicks++;
        		}
        		else {//if length of cutscene complete
        			phaseTicks = 0;
                    // Finds the first row the score beats, or the first empty (zero) row. A score
                    // of zero or less, or one that fits no row, goes to the main menu. Rows from
                    // the slot downward shift one place toward the end, and the last row is
                    // dropped. Example: scores 500, 300, 200, 0, 0 and a new 250 give slot 2 and
                    // the table 500, 300, 250, 200, 0.
                    for(int i = 0; i < scoreSlots; i++) {
                    	if(GameScreen.score <= 0) { // New score less or equal zero goto main menu
                    		gameState = 2;
                    		break;
                    	} else if(GameScreen.score > GameScreen2.highScores[i] || GameScreen2.highScores[i] == 0) {
                    		newScoreSlot = i;
                    		System.out.println(newScoreSlot);
                          	for(int j = scoreSlots-1; j >= newScoreSlot; j--) {
                           		// The j > 0 test keeps the copy from reading index −1 when the
                           		// slot is 0. The copy into the slot itself is then overwritten by
                           		// the new score below, and for the name by the entry made in state
                           		// 15.
                           		if( j > 0 ) {
                           	  		GameScreen2.highScores[j] = GameScreen2.highScores[j-1];
                           	  		GameScreen2.highScoreNames[j] = GameScreen2.highScoreNames[j-1];                               	
                           		}
                           	}
                          	GameScreen2.highScores[newScoreSlot] = GameScreen.score;
                       	  	gameState = 15;
                       	  	break;
                    	} else if( i == scoreSlots - 1) {
                    		gameState = 2;
                    		break;
                    	}
                    }
        		}
                break;

            case 15 : // High Score Entry
            	drawHighScoreEntry(g);
            	break;

            case 16 : // Stage Select
            	drawStageSelect(g);
            	break;
            	
            case 101 :	// Pause Menu
            	drawPauseMenu(g);
            	break;
        }
        // Copies the finished buffer to the screen in a single draw.
        if (backBuffer != null) mainGraphics.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Exit prompt (state 8): Yes sits over the left soft key, which quits, and No over the right
     * soft key (-7), which returns to the main menu.
     */
    private void drawExitConfirm(Graphics g) {
    	g.setColor(255, 255, 255);
    	g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont( Font.getFont(  Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL  ) );
        g.drawString("Do you want to exit ?", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Yes", 1, screenHeight - 1, Graphics.LEFT | Graphics.BOTTOM);
        g.drawString("No", screenWidth - 1, screenHeight - 1, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * Set to 1 by a key press and cleared on its release. Outside play, a press that arrives while
     * it is set is ignored; during play, presses pass through regardless of it.
     */
    int keyBusy = 0;
    protected void keyPressed(int key) {
    	
    	if( keyBusy != 0 && gameState != 0 ) return;
    	
    	keyBusy = 1;

    	// The negative states, including loading (-1), take no input.
    	if( gameState == -3 || gameState == -2 || gameState == -1) return;
    	
    	switch (gameState) {
    		// In play, the right soft key opens the pause menu and loads its image if none is
    		// held. Every other key goes to the level and returns without a repaint, leaving the
    		// repaint loop to show the result.
    		case 0  : /* Play Game */
    	            keyHeld=true;
                    if(key == -7){// right soft key opens the pause menu
                        try {
                            if(pauseMenuImage == null) pauseMenuImage = Image.createImage("/pmenu.png");
                        } catch (Exception e) {
                            System.out.println("error loading pause menu");
                        }
                        gameState = 101;//pause
                        menuCursor = 1;	// 1 = resume, 2 = main menu
                    }
                    else {
                    	level.handleKey(key);
                    	return;
                    }
                    break;

                // Title: key 5 or the left soft key opens the main menu and drops the references
                // to the loading mask and the LoadingThread.
                case 1  : /* Title Scene */
                    if(key == KEY_NUM5 || key == leftSoftKey) {
                    	
                    	loadMask = null;
                    	startupLoader = null;
                       menuCursor = 1;
                       gameState = 2;
                    }
                    return;
                    
                // Up and down wrap the cursor over the six rows, e.g. up from New game (1) goes to
                // Exit (6); key 5 or the left soft key opens the selected row's screen. New game
                // leaves menuCursor at 1, which the stage-select screen reads as its first stage.
                case 2  : /* Main Menu */
                	if(key == upKey) {
                        if(menuCursor <= 1)
                            menuCursor = 6;
                        else
                            menuCursor--;
                    } else if(key == downKey) {
                        if(menuCursor >= 6)
                            menuCursor =1;
                        else
                            menuCursor++;
                    } else if(key == KEY_NUM5 || key == leftSoftKey) {
                        switch(menuCursor) {
                            case 1:
	                            	// New game zeroes the score and the entered name before stage
	                            	// selection, so the next run starts with both empty.
	                            	GameScreen.score = 0;
	                            	enteredName = "";
	                            	gameState = 16;
                            	
                                return;
                            case 2:
                            	helpPage = 0;
                               gameState = 3;
                                return;
                            case 3:
                               if(soundSetting==1){
                            	   sound.playHall();
                               }
                               gameState = 5;
                                return;
                            case 4:
                               menuCursor = 1;
                               gameState = 6;
                               return;
                            case 5:
                               aboutPage = 0;
                               gameState = 7;
                               return;
                            case 6 : 
                            	midlet.quitApp();
                            	return;
                        }
                    }
                    return;
                    
                // Help pages 0..4. On pages 0–3 the left key is Next and the right key is Menu.
                // Page 4 labels its left key Menu, and the left soft key leaves from there.
                case 3  : /* Help Page */
                	// Left soft key: pages 0–3 advance one page and page 4 returns to the menu.
                	// Right soft key: returns to the menu from pages 0–3 only.
                	if(key == leftSoftKey) {
                		if(helpPage <= 3) {
                			helpPage++;
                		} else {
                			helpPage = 0;
                			menuCursor = 1;
                			gameState = 2;
                		}
                	} else if(key == -7) {
                		if(helpPage <= 3) {
                			helpPage = 0;
                			menuCursor = 1;
                			gameState = 2;
                		}
                	}
                    return;

                case 4  : /* Controls Page */
                	if(key == KEY_NUM5 || key == leftSoftKey) {
                		menuCursor = 1;
                		gameState = 2;
                	}
                    return;
                    
                case 5  : /* High Scores */
                	if(key == KEY_NUM5 || key == leftSoftKey) {
                		menuCursor = 1;
                		gameState = 2;
                	}
                    return;

                // Row 1 toggles sound in memory only; row 2 saves the setting through a
                // RecordStoreManager and returns to the menu.
                case 6  : /* Settings Page */
                	if(key == upKey) {
                        if(menuCursor <= 1)
                            menuCursor = 2;
                        else
                            menuCursor--;
                    } else if(key == downKey) {
                        if(menuCursor >= 2)
                            menuCursor = 1;
                        else
                            menuCursor++;
                    } else if(key == KEY_NUM5 || key == leftSoftKey) {
                        switch(menuCursor) {
                        	case 1 : 
                        		if(soundSetting == 0) {
                        			soundSetting = 1; // Sound on
                        		} else {
                        			soundSetting = 0;
                        		}
                        		return;
                            case 2 : 
                            	// loader is null after stage select and after an earlier save, so
                            	// one is created here when needed and released again once the
                            	// setting is saved.
                            	if(loader == null) loader = new RecordStoreManager(GameScreen2.this);
                            	if(soundSetting == 0) {
                            		loader.saveSoundSetting(0);
                            	} else {
                            		loader.saveSoundSetting(1);                            		
                            	}
                            	loader = null;
                            	menuCursor = 1;
                            	gameState = 2;
                            	return;
                        }
                    }
                    return;
                    
                // Same pattern as the help pages, but with two pages: the left soft key goes from
                // page 0 to page 1 and from page 1 to the menu, while the right soft key leaves
                // only from page 0.
                case 7  : /* About */
                	if(key == leftSoftKey) {
                		if(aboutPage < 1) {
                			aboutPage++;
                		} else {
                			aboutPage = 0;
                			menuCursor = 1;
                			gameState = 2;
                		}
                	} else if(key == -7) {
                		if(aboutPage < 1) {
                			aboutPage = 0;
                			menuCursor = 1;
                			gameState = 2;
                		}
                	}
                    return;

                case 8  : /* Exit */
                	if( key == leftSoftKey ) {
                		midlet.quitApp();
                	} else if( key == -7 ) {//rsk goto main menu
                		menuCursor = 1;
                		gameState = 2;
                	}
                	
                    return;
                   
                // Name entry: the left soft key confirms the current letter, which the next paint
                // appends. On the seventh press the name is stored at newScoreSlot and all five
                // rows are saved through the loader created in state 14, so six presses with a
                // paint after each give a six-letter name. Up and down step the letter through
                // 'A'–'Z' with wraparound, and nameChar is not reset between entries.
                case 15 :
                	if(key == leftSoftKey) {
                		nameCharIndex++;
                			if(nameCharIndex >= 7 ) {
                					nameCharIndex = 0;
                					//store value
                					nameLength = 0;
                					// enteredName is not cleared here; New game clears it before
                					// the next run.
                					highScoreNames[newScoreSlot] = enteredName;
                					for(int i = 0; i < 5; i++) {
                	                loader.saveHighScore(highScores[i], i, highScoreNames[i]);
                					}
 
                					gameState = 2;
              
                			}
                      }
                     
                      if(key == upKey)
                     	 	if(nameChar < 90)
                     	 		nameChar++;
                     	 		else nameChar = 65;
                            
                      if(key == downKey)
                      	 	if(nameChar > 65)
                      	 		nameChar--;
                      	 	   else nameChar = 90;
                     
                      	return;
                      
                
                // Stage select: the left soft key maps the cursor row to difficulty 1–3, swaps in
                // the game images, sets up the level for that stage and enters play. This case
                // ends with break, so the repaint at the end of keyPressed runs.
                case 16 : // Stage Select
                	if(key == leftSoftKey) { // Start Game

                		if(menuCursor == 1) {
                			GameScreen.difficulty = 1;
                		} else if(menuCursor == 2) {
                			GameScreen.difficulty = 2;
                		} else if(menuCursor == 3) {
                			GameScreen.difficulty = 3;
                		}
                        // Clears both the title and the cut-scene groups and then loads the game
                        // group, before the level is initialised for the chosen stage.
                        unloadTitleImages();
                        unloadCutSceneImages();
                        loadGameImages();
        	            System.gc();
        	            Runtime.getRuntime().gc();
    		            level.init();
    		            LevelScreen.unitIndex = 0;
    		            level.setDifficulty(GameScreen.difficulty);
    		    		level.resetRunner();
        				loader = null;
	        			Runtime.getRuntime().gc();
	        			System.out.println("after stage set" + Runtime.getRuntime().freeMemory());
    		            gameState = 0;
                    }
                	if(key == -7) { // Main menu
                		gameState = 2;
                	}
                	// Up from the first row jumps to the highest unlocked stage, or stays put if
                	// none is unlocked. Down moves only into an unlocked row and wraps from row 3
                	// to row 1, so with stage 3 locked, down on row 2 stays on row 2.
                	if(key == upKey) { // Previous option
                		if(menuCursor == 1) {
                			if( stageUnlocked[1].equals("1") ) {
                				menuCursor = 3;
                			} else if( stageUnlocked[0].equals("1") ) {
                				menuCursor = 2;
                			} else {
                				menuCursor = 1;
                			}
                		} else {
                			menuCursor--;
                		}
                	}
                	if(key == downKey) { // Next option
                		if(menuCursor == 1) {
                			if( stageUnlocked[0].equals("1") ) {
                				menuCursor = 2;
                			}
                		} else if(menuCursor == 2) {
                			if( stageUnlocked[1].equals("1") ) {
                				menuCursor = 3;
                			}
                		} else if(menuCursor == 3) {
                			menuCursor = 1;
                		}
                	}
                	break;
         	
           // Pause: Resume drops the pause image and returns to play; Main clears the score, swaps
           // the game images for title images and opens the main menu. Up and down wrap over the
           // two rows.
           case 101 :	// pause menu
                if( key == KEY_NUM5 || key == leftSoftKey ) {
                    switch(menuCursor) {
                        case 1 :
                        	mainMenuRequested = true;
                            pauseMenuImage = null;
                            gameState = 0;
                            return; 

                        case 2 :
                      	    // back to the main menu
                        	GameScreen.score = 0;
                        	// Leaving play for the main menu needs the title images, because the
                        	// main menu draws prideRockImage and frameImage.
                        	unloadGameImages();
                        	loadTitleImages();
                            menuCursor = 1;
                            gameState = 2;
                            return;
                        default : Runtime.getRuntime().gc();
                     }
                 } else if (key == upKey) {
                      if(menuCursor <= 1)
                        menuCursor = 2;
                      else
                         menuCursor--;
                  } else if (key == downKey) {
                      if(menuCursor >= 2)
                         menuCursor = 1;
                      else
                        menuCursor++;
                  }
                  return;
            }
    	
        // Reached by the paths that leave the switch without returning, such as opening pause from
        // play and any stage-select key, and by states that have no case here, such as the cut
        // scenes.
        repaint();
    }
    
    /**
     * During play, held keys repeat as new presses except for up, so holding up does not trigger
     * it again.
     */
    protected void keyRepeated(int key) {
    	if(gameState==0 && key!= upKey){
        keyPressed(key);
    }
    }

    /**
     * Clears keyBusy so the next press is accepted. In play it also clears keyHeld and returns
     * the runner from running or ducking to standing.
     */
    protected void keyReleased(int key) {
        keyBusy = 0;
        if( gameState==0 ) {
        	keyHeld=false;
        	if(RunnerSprite.state == RunnerSprite.STATE_RUN || RunnerSprite.state == RunnerSprite.STATE_DUCK) {
        		RunnerSprite.state = RunnerSprite.STATE_STAND;
        	}
        }
    }
    
    
    /**
     * Runs the startup steps on its own thread, which its constructor starts. Between steps it
     * bumps loadProgress and requests a repaint, so the state -1 loading bar grows as work is
     * done.
     */
    class LoadingThread implements Runnable {
    	
    	Thread thread;
    	GameScreen2 screen;
    	int loadStep = 0;
    	
    	public LoadingThread(GameScreen2 screen) {
    		this.screen = screen;
    		thread = new Thread(this);
    		thread.start();
    	}
    	
    	public void run() {
    		
    		// Set first, so every repaint during loading draws the loading bar and keyPressed
    		// ignores input.
    		gameState = -1;
    		
    		screen.onPrepare();
    		loadProgress++;
    		repaint();
        	screen.onStart();

        	loadProgress++;
        	repaint();
    	    screen.loadTitleImages();

    	    loadProgress++;
    	    repaint();

    	    // Blocks until the queued paints have run before loading continues.
    	    serviceRepaints();

    	    loadProgress++;
    	    repaint();

    	    Runtime.getRuntime().gc();
    	    
			loadProgress++;
			repaint();    	    
			mainMenuRequested = true;

			loadProgress++;
			repaint();    
        	// The level, sound and record-store helpers are created while keys are still ignored
        	// in state -1.
        	level = new GameScreen(screen);

        	loadProgress++;
			repaint();    
        	sound = new SoundManager(screen);
        	
        	loadProgress++;
			repaint();        	
        	
			// Any exception while reading the stored data, or during the sleep, jumps to the
			// catch, which still enters the title state; the remaining steps in the try, including
			// the name fill-in, are then skipped.
			try {
    			loader = new RecordStoreManager(screen);
    			loader.loadHighScores();
    			loader.loadLockSettings();
    			loader.loadSoundSetting();
    			/* Check high score names */
    	        for( int i = 0; i < highScoreNames.length; i++) {
    	          	// Empty rows get the placeholder name, so every row has a name to draw and
    	          	// shift.
    	          	if( highScoreNames[i] == null ) highScoreNames[i] = "Anon";
    	        }				
       	        // The title screen is entered only after high scores, lock settings and the sound
       	        // setting have been read, or once a read has failed (the catch below).
       	        gameState = 1;
       	        
				loadProgress++;
				repaint();
				if(soundSetting==1) sound.playTitle();

				loadProgress++;
				repaint();
				Thread.sleep(150);
       	        
    		} catch( Exception e ) {
    			gameState = 1;
    		}


        	// The repaint loop starts only after loading, so until then the repaints come only
        	// from the steps above.
        	repaintThread = new Thread( screen );
        	repaintThread.start();
    		
    	}

    }
    

}
