/*
 * Draws a hint box that slides down from above the screen. show and hide move panelY 5 pixels per
 * call and redraw the two blue rectangles and zazuImage. drawPanel redraws the box in place with
 * the tip cut into 18-character lines. getTip maps tip numbers 1 to 11 to text padded with spaces
 * so that words fall at the 18-character breaks, and hide clears GameScreen.targetFound once the
 * panel is back at -60.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class TipPanel {

    int panelLeft;
    String tipText;
    String line1;
    String line2;
    String line3;
    String line4;
    int lineCount = 0;
    int panelX = 0;
    /**
     * Starts at -60, the hidden position; twelve show calls bring it to 0.
     */
    int panelY = -60;

    public TipPanel() {
    }

    public void onTick() {
    }

    public void onReset() {
    }

    /**
     * A number outside 1 to 11 returns whatever tipText was set last, which is null before the
     * first match.
     */
    public String getTip(int tip) {
        switch (tip) {
            case 1:
                tipText = "Collect the stars to guide you.";
                break;
            case 2:
                tipText = "Beware of the     laughing hyenas.";
                break;
            case 3:
                tipText = "Duck to avoid the stinging Bees!";
                break;
            case 4:
                tipText = "Collect health to survive.";
                break;
            case 5:
                tipText = "Jump to avoid the crackling flames!";
                break;
            case 6:
                tipText = "Hop and jump to   save yourself.";
                break;
            case 7:
                tipText = "Duck to avoid the Elephant skull!";
                break;
            case 8:
                tipText = "Don\u2019t step on the deadly mushrooms.";
                break;
            case 9:
                tipText = "Watch out for the mossy rocks.";
                break;
            case 10:
                tipText = "Beware of falling rocks.";
                break;
            case 11:
                tipText = "Beware, fireballs may burn you.";
                break;
        }
        return tipText;
    }

    /**
     * show has no stopping point: each call lowers the panel 5 more, so how far it slides depends
     * on how many times it is called.
     */
    public void show(Graphics g) {
        panelY += 5;
        g.setColor(64, 122, 189);
        // The outer box spans x + 6 to x + 128 and is 40 tall. The inner one is inset by 4 on the
        // left, 10 on the right and 5 from the top.
        g.fillRect(panelX + 6, panelY + 2, 128 - 6, 40);
        g.setColor(74, 157, 254);
        g.fillRect(panelX + 10, panelY + 7, 128 - 14, 30);
        g.drawImage(GameScreen2.zazuImage, panelX, panelY + 5, Graphics.LEFT | Graphics.TOP);
    }

    public void hide(Graphics g) {
        panelY -= 5;
        g.setColor(64, 122, 189);
        g.fillRect(panelX + 6, panelY + 2, 128 - 6, 40);
        g.setColor(74, 157, 254);
        g.fillRect(panelX + 10, panelY + 7, 128 - 14, 30);
        g.drawImage(GameScreen2.zazuImage, panelX, panelY + 5, Graphics.LEFT | Graphics.TOP);
        // Reached after twelve hide calls from 0, and on every later call as the panel keeps
        // rising.
        if (panelY <= -60) {
            GameScreen.targetFound = false;
        }
    }

    /**
     * Clearing the four lines each call keeps text from a longer earlier tip from showing.
     * wrapText fills them only when lineCount is 0, which happens when
     * GameScreen.slideTextPlaying is true; otherwise the lines drawn are empty.
     */
    public void drawPanel(Graphics g, String text) {
        g.setColor(64, 122, 189);
        g.fillRect(panelX + 6, panelY + 2, 128 - 6, 40);
        g.setColor(74, 157, 254);
        g.fillRect(panelX + 10, panelY + 7, 128 - 14, 30);
        g.drawImage(GameScreen2.zazuImage, panelX, panelY + 5, Graphics.LEFT | Graphics.TOP);
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        if (!GameScreen.slideTextPlaying) {
            line1 = "";
            line2 = "";
            line3 = "";
            line4 = "";
            lineCount = 1;
        } else {
            line1 = "";
            line2 = "";
            line3 = "";
            line4 = "";
            lineCount = 0;
        }
        wrapText(text, lineCount);
       if (lineCount == 0) {
           g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
           g.drawString(line1, panelX + 40, panelY + 8, Graphics.LEFT | Graphics.TOP);
           g.drawString(line2, panelX + 40, panelY + 8 + 12, Graphics.LEFT | Graphics.TOP);
           g.drawString(line3, panelX + 40, panelY + 8 + 24, Graphics.LEFT | Graphics.TOP);
           g.drawString(line4, panelX + 20, panelY + 8 + 36, Graphics.LEFT | Graphics.TOP);
        } else if (lineCount == 1) {
           g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
           g.drawString(line1, panelX + 40, panelY + 8, Graphics.LEFT | Graphics.TOP);
           g.drawString(line2, panelX + 40, panelY + 8 + 12, Graphics.LEFT | Graphics.TOP);
           g.drawString(line3, panelX + 40, panelY + 8 + 24, Graphics.LEFT | Graphics.TOP);
           g.drawString(line4, panelX + 20, panelY + 8 + 36, Graphics.LEFT | Graphics.TOP);
       }
        // Counts drawPanel calls, one per frame the panel text is drawn. This method never resets
        // it.
        GameScreen.tipFrames++;
    }

    void wrapText(String text, int lineCount) {
        if (lineCount == 0) {
            if (text.length() > 0 && text.length() <= 18) {
                line1 = text.substring(0, text.length());
            } else if (text.length() > 18) {
                line1 = text.substring(0, 18);
            } else {
                line1 = "";
            }
            if (text.length() > 18 && text.length() <= 36) {
                line2 = text.substring(18, text.length());
            } else if (text.length() > 36) {
                line2 = text.substring(18, 36);
            } else {
                line2 = "";
            }
            if (text.length() > 36 && text.length() <= 54) {
                line3 = text.substring(36, text.length());
            } else if (text.length() > 54) {
                line3 = text.substring(36, 54);
            } else {
                line3 = "";
            }

            if (text.length() > 54 && text.length() <= 75) {
                line4 = text.substring(54, text.length());
            } else if (text.length() > 54) {
                line4 = text.substring(54, 75);
            } else {
                line4 = "";
            }
        }
    }
}
