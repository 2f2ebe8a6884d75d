/*
 * Pins shortForm at each suffix boundary and at the cut tenths digit.
 */
package app.video.list;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountFormatTest {
    @Test
    public void shortensCountsToOneCutDecimal() {
        assertEquals("0", CountFormat.shortForm(0));
        assertEquals("999", CountFormat.shortForm(999));
        assertEquals("1K", CountFormat.shortForm(1000));
        assertEquals("1.2K", CountFormat.shortForm(1299));
        assertEquals("999.9K", CountFormat.shortForm(999_999));
        assertEquals("1M", CountFormat.shortForm(1_000_000));
        // 3450000 / 100000 gives 34 tenths, so the 5 below the tenths place is dropped and the
        // result is 3.4M.
        assertEquals("3.4M", CountFormat.shortForm(3_450_000));
        assertEquals("12.5B", CountFormat.shortForm(12_500_000_000L));
    }
}
