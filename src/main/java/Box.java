/*
 * Tests rectangle overlap for game objects and draws their outlines. collidesWith shrinks this box
 * by ofs on every side, then returns true when any of the four corners of b falls inside that
 * inner rectangle, edges included.
 */
import javax.microedition.lcdui.Graphics;

class Box {
    /**
     * Set to this in the constructor, so it reads the same fields as x, y, width and height.
     */
    Box self;
    int x;
    int y;
    int width;
    int height;

    /** Creates a new instance of Box */
    public Box(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        self = this;
    }

    /**
     * Example: this box (0,0,20,20) with ofs 2 has inner corners (2,2) and (18,18), and b at
     * (15,15,10,10) has corner (15,15) inside, so the result is true. When GameScreen.debugBoxes
     * is set, both outlines are drawn first, this one in yellow and b in red.
     */
    public boolean collidesWith(Box b, int ofs, Graphics g) {
        if (GameScreen.debugBoxes) {
            g.setColor(255, 255, 0);
            g.drawRect(self.x, self.y, self.width, self.height);
            g.setColor(255, 0, 0);
            g.drawRect(b.x, b.y, b.width, b.height);
        }
        Point p1;
        Point p2;
        Point p3;
        Point p4;
        p1 = new Point(self.x + ofs, self.y + ofs);
        p2 = new Point(self.x + self.width - ofs, self.y + ofs);
        p3 = new Point(self.x + ofs, self.y + self.height - ofs);
        p4 = new Point(self.x + self.width - ofs, self.y + self.height - ofs);
        Point p5;
        Point p6;
        Point p7;
        Point p8;
        p5 = new Point(b.x, b.y);
        p6 = new Point(b.x + b.width, b.y);
        p7 = new Point(b.x, b.y + b.height);
        p8 = new Point(b.x + b.width, b.y + b.height);
        if (((p1.x <= p5.x) && (p1.y <= p5.y)) && ((p4.x >= p5.x) && (p4.y >= p5.y))) {
            return true; // b enters A
        }
        if (((p1.x <= p6.x) && (p1.y <= p6.y)) && ((p4.x >= p6.x) && (p4.y >= p6.y))) {
            return true; // b enters A
        }
        if (((p1.x <= p7.x) && (p1.y <= p7.y)) && ((p4.x >= p7.x) && (p4.y >= p7.y))) {
            return true; // b enters A
        }
        if (((p1.x <= p8.x) && (p1.y <= p8.y)) && ((p4.x >= p8.x) && (p4.y >= p8.y))) {
            return true; // b enters A
        }
        return false;
    }

    void draw(Graphics g) {
        g.setColor(255, 255, 255);
        g.drawRect(x, y, width, height);
    }
}
