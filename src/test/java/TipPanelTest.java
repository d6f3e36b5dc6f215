/*
 * Checks TipPanel.wrapText directly: with line count 0 the text is cut into 18-character pieces
 * for the first three lines and the fourth takes at most 21 characters, while count 1 leaves all
 * four lines unchanged.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TipPanelTest {

    private static String[] wrap(String text, int lineCount) {
        TipPanel p = new TipPanel();
        // Each line starts as "-", so a line that wrapText does not write still shows that mark.
        p.line1 = p.line2 = p.line3 = p.line4 = "-";
        p.wrapText(text, lineCount);
        return new String[] {p.line1, p.line2, p.line3, p.line4};
    }

    private static void assertLines(String[] lines, String... expected) {
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], lines[i]);
        }
    }

    @Test
    public void cutsEveryEighteenCharactersWithAFourthLineOfAtMostTwentyOne() {
        // The 24-character text fills 18 characters of line1, puts the remaining 6 on line2 and
        // leaves the unused lines as "".
        assertLines(wrap("Beware of falling rocks.", 0), "Beware of falling ", "rocks.", "", "");
        assertLines(wrap("123456789012345678", 0), "123456789012345678", "", "", "");
        String s54 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ01";
        assertLines(wrap(s54, 0), s54.substring(0, 18), s54.substring(18, 36), s54.substring(36), "");
        String s80 = s54 + "23456789+-*/=()[]{}<>.,;:";
        // s80 has 79 characters, so line4 takes the 21 from index 54 to 75 and the last four,
        // ".,;:", are dropped.
        assertLines(wrap(s80, 0), s54.substring(0, 18), s54.substring(18, 36), s54.substring(36),
                s80.substring(54, 75));
        assertLines(wrap("", 0), "", "", "", "");
    }

    @Test
    public void aLineCountOtherThanZeroLeavesTheLines() {
        assertLines(wrap("Beware of falling rocks.", 1), "-", "-", "-", "-");
    }
}
