/*
 * Tests Box.collidesWith, which counts a hit only when a corner of the second box lies inside the
 * first box shrunk by ofs on each side, borders included.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoxTest {

    private static boolean hits(Box a, Box b, int ofs) {
        return a.collidesWith(b, ofs, null);
    }

    @Test
    public void aCornerOfTheOtherBoxInsideTheShrunkBoxHitsEdgesIncluded() {
        Box a = new Box(0, 0, 20, 20);
        assertTrue(hits(a, new Box(18, 18, 5, 5), 2));
        // With ofs 2 the first box spans 2 to 18, so corners at 19 and 24 miss, while the corner
        // at 18 in the line before hits on the border.
        assertFalse(hits(a, new Box(19, 19, 5, 5), 2));
        assertTrue(hits(a, new Box(19, 19, 5, 5), 0));
        assertTrue(hits(a, new Box(-4, -4, 6, 6), 2));
        assertFalse(hits(a, new Box(-4, -4, 5, 5), 2));
        assertTrue(hits(a, new Box(15, -10, 3, 12), 2));
        assertTrue(hits(a, new Box(-10, 15, 12, 3), 2));
    }

    @Test
    public void onlyTheOtherBoxsCornersCount() {
        Box small = new Box(5, 5, 2, 2);
        Box large = new Box(0, 0, 20, 20);
        assertFalse(hits(small, large, 0));
        assertTrue(hits(large, small, 0));
        // The boxes cross like a plus, yet no corner of the upright box falls inside the flat one,
        // so there is no hit.
        assertFalse(hits(new Box(0, 5, 30, 2), new Box(10, 0, 2, 20), 0));
    }
}
