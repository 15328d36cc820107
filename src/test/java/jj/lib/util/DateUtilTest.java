/*
 * Checks DateUtil's format and parse patterns, the clock offset, range and same-day checks,
 * truncation, comparison to the second, and the month and year length constants.
 */
package jj.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateUtilTest {
    private static final Date DAY = DateUtil.getTime(2024, Calendar.FEBRUARY, 28, 13, 5, 9);

    @Test
    public void formatsAndParses() throws Exception {
        assertEquals("20240228", DateUtil.formatDate(DAY));
        assertEquals("2024-02-28", DateUtil.formatDateReadable(DAY));
        assertEquals("2024-02-28 13:05:09", DateUtil.formatDateTime(DAY));
        assertEquals("28/02/2024 13h05", DateUtil.formatDateTime(DAY, "dd/MM/yyyy HH'h'mm"));
        // The pattern has no seconds, so parsing the text back gives 13:05:00.
        assertEquals(DateUtil.getTime(2024, Calendar.FEBRUARY, 28, 13, 5, 0),
                DateUtil.parseTimeInPattern("28/02/2024 13h05", "dd/MM/yyyy HH'h'mm"));
        assertEquals(DateUtil.getTime(2024, Calendar.FEBRUARY, 28), DateUtil.parseDate("2024-02-28"));
        // The GMT and RFC 822 strings keep the time to the second, so both round trips give DAY
        // back exactly.
        assertEquals(DAY, DateUtil.parseGMTString(DateUtil.toGMTString(DAY)));
        assertEquals(DAY, DateUtil.parseRFC822String(DateUtil.toRFC822String(DAY)));
        try {
            // A date separated by dots is rejected with ParseException.
            DateUtil.parseDate("28.02.2024");
            fail();
        } catch (ParseException e) {
            // expected
        }
    }

    @Test
    public void offsetShiftsTheCurrentTime() {
        try {
            DateUtil.setOffset(3600000L);
            // rollOffset adds 1000 ms and returns the previous offset, so the clock now runs
            // 3601000 ms ahead. System.currentTimeMillis is read second, so the measured shift can
            // only come out lower, which is why the check uses a range.
            assertEquals(3600000L, DateUtil.rollOffset(1000L));
            long shift = DateUtil.currentTimeMillis() - System.currentTimeMillis();
            assertTrue(shift > 3600000L && shift <= 3601000L);
        } finally {
            // The offset is reset in finally so it does not leak into other tests.
            DateUtil.setOffset(0);
        }
    }

    @Test
    public void comparesAndTruncates() {
        Date begin = DateUtil.getTime(2024, Calendar.FEBRUARY, 1);
        // Both ends of the range count as inside it.
        assertTrue(DateUtil.isInRange(begin, begin, DAY));
        assertTrue(DateUtil.isInRange(DAY, begin, DAY));
        assertFalse(DateUtil.isInRange(DateUtil.getTime(2024, Calendar.MARCH, 1), begin, DAY));
        assertTrue(DateUtil.isSameDay(DAY, DateUtil.getTime(2024, Calendar.FEBRUARY, 28)));
        assertFalse(DateUtil.isSameDay(DAY, begin));

        Calendar c = new GregorianCalendar();
        c.setTime(DAY);
        // Truncating to the month gives midnight on 1 February, and truncating to the hour zeroes
        // the minutes and seconds.
        assertEquals(begin, DateUtil.truncateToMonth(c).getTime());
        assertEquals(DateUtil.getTime(2024, Calendar.FEBRUARY, 28, 13, 0, 0), DateUtil.truncateToHour(c).getTime());

        // 1999 ms and 1000 ms fall in the same second, while 999 ms falls in the second before.
        assertTrue(DateUtil.dateEqualInSecond(new Timestamp(1999), new Timestamp(1000)));
        assertFalse(DateUtil.dateEqualInSecond(new Timestamp(999), new Timestamp(1000)));
    }

    @Test
    public void monthAndYearConstantsDoNotOverflow() {
        // These are a 30-day month and a 365-day year in milliseconds, both beyond the int range.
        assertEquals(2592000000L, DateUtil.MS_IN_A_MONTH);
        assertEquals(31536000000L, DateUtil.MS_IN_A_YEAR);
    }
}
