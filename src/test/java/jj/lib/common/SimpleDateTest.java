/*
 * Checks SimpleDate's field getters, its equality, adding days across a month end, and its day
 * count from 1970.
 */
package jj.lib.common;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class SimpleDateTest {

    @Test
    public void readsFieldsAndAddsDays() {
        SimpleDate d = new SimpleDate(2024, Calendar.FEBRUARY, 28, 13, 5, 9);
        assertEquals(2024, d.getYear());
        assertEquals(Calendar.FEBRUARY, d.getMonth());
        assertEquals(28, d.getDayOfMonth());
        assertEquals(13, d.getHour());
        assertEquals(5, d.getMinute());
        assertEquals(9, d.getSecond());
        assertEquals(0, d.getMilliSecondPart());
        assertEquals(new SimpleDate(2024, Calendar.FEBRUARY, 28, 13, 5, 9), d);

        // 2024 is a leap year, so two days after 28 February passes 29 February and lands on 1
        // March.
        d.addDays(2);
        assertEquals(Calendar.MARCH, d.getMonth());
        assertEquals(1, d.getDayOfMonth());
    }

    @Test
    public void countsDaysFrom1970FromOne() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default zone is pinned so the day boundaries are fixed, and the finally block
            // restores it for other tests.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            assertEquals(1, new SimpleDate(1970, Calendar.JANUARY, 1).getDayFrom1970());
            assertEquals(1, new SimpleDate(1970, Calendar.JANUARY, 1, 23, 59, 59).getDayFrom1970());
            assertEquals(32, new SimpleDate(1970, Calendar.FEBRUARY, 1).getDayFrom1970());
            assertEquals(-1, new SimpleDate(1969, Calendar.DECEMBER, 31).getDayFrom1970());
            assertEquals(-1, new SimpleDate(1969, Calendar.DECEMBER, 31, 12, 0, 0).getDayFrom1970());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
