/**
 * Holds one integer x,y position, used by Box corner tests.
 */
class Point {

    int x;
    int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
