package jj.lib.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * DateUtil performs functions such as date formatting and parsing. It keeps
 * a small pool of formatters per pattern so that they can be shared between
 * threads.
 * 
 * <P>
 * Strings are given for formattor patterns, see {@link java.text.SimpleDateFormat}.
 * 
 * <P>
 * Several useful predefined formattor patterns are supported for convenience:
 * 
 * <pre>
 *  {@code
 * 	formatDateTime(...)  // yyyy-MM-dd HH:mm:ss
 * 	formatDate(...)      // yyyyMMdd
 * 	formatDateReadable(...) // yyyy-MM-dd
 * 	toGMTString(...)        // GMT string, EEE, dd MMM yyyy HH:mm:ss 'GMT'
 * 	toRFC822String(...)     // RFC822 date string,  EEE, dd MMM yyyy HH:mm:ss Z
 *  }
 * </pre>
 * 
 * <P>
 * The second group of methods parse a date string.
 * 
 * <pre>
 *  {@code
 *  parseDateTime(String dateStr) <yyyy-MM-dd HH:mm:ss>
 *  parseDate(String dataStr)  <yyyy-MM-dd>
 *  parseTimeInPattern(String dateStr, String pattern) 
 * or it can only parse like this style "2008-09-10 00:00:00.0" 
 * parseTimeInPattern(String dateStr, "yyyy-MM-dd HH:mm:ss.S") 
 * 
 *  }
 * </pre>
 * 
 * There are also static methods to predefined useful String or object.
 * 
 * <pre>
 *  {@code
 *   		 	curDate() .. 
 * 	 		 	curSqlDate()  
 *          curSqlTime() 
 * 	 		 	curSqlTimestamp()
 * 	 		 	getTime(y,m,d,h,mi,s)
 * 	 		 	getTime(y,m,d)
 * 	 		 	toRFC822String()
 * 	 		 	toGMTString()   
 * 	 		 	getForever()
 *  }
 * </pre>
 * 
 * <P>
 * An <i>offset</i> variable is used in <b>currentTimeMillis()</b> to
 * return <i>System.currentTimeMillis()+ offset</i>.
 * 
 * 
 */
public final class DateUtil {
    /**
     * the maximum number of cached patterns.
     */
    private static final int MAX_CACHESIZE = 100;

    private static final int MAX_BUFFER_SIZE = 100;

    private static final int MIN_BUFFER_SIZE = 3;

    private static final int BUFFER_SIZE = 5;

    /**
     * the default buffer count for each pattern (2 times than the buffer size,
     * the default buffer_size is 5)
     */
    private static final DatePattern shortDate = new DatePattern("yyyyMMdd",
            BUFFER_SIZE * 2);

    /**
     * the default buffer count for each pattern (2 times than the buffer size,
     * the default buffer_size is 5)
     */
    private static final DatePattern shortDateReadable = new DatePattern(
            "yyyy-MM-dd", BUFFER_SIZE * 2);

    /**
     * the default buffer count for each pattern (2 times than the buffer size,
     * the default buffer_size is 5).
     */
    private static final DatePattern longDate = new DatePattern(
            "yyyy-MM-dd HH:mm:ss", BUFFER_SIZE * 2);

    /**
     * the default buffer count for each pattern (2 times than the buffer size,
     * the default buffer_size is 5).
     */
    private static final DatePattern gmtDate = new DatePattern(
            "EEE, dd MMM yyyy HH:mm:ss 'GMT'", BUFFER_SIZE * 2, Locale.US,
            TimeZone.getTimeZone("GMT"));

    /**
     * the default buffer count for each pattern (2 times than the buffer size,
     * the default buffer_size is 5).
     */
    private static final DatePattern RFC822Date = new DatePattern(
            "EEE, dd MMM yyyy HH:mm:ss Z", BUFFER_SIZE * 2, Locale.US,
            TimeZone.getDefault());

    /**
     * the map contains all custom date pattern caches, keyed by the pattern
     * string.
     * <p>
     * when call {@link #formatDateTime(java.util.Date, String)} or
     * parseTimeInPattern method, the pattern cache will be put in.
     */
    private static volatile Map<String, DatePattern> patterns;

    /**
     * the buffer count of each pattern.
     * <p>
     * it is used by {@link #addPattern(String)} and
     * {@link DatePattern#DatePattern(String)}
     */
    private static int buffer_size = BUFFER_SIZE;

    /**
     * the offset added to the current time.
     * 
     * @see #currentTimeMillis()
     * @see #getOffset()
     * @see #setOffset(long)
     */
    private static long offset = 0;

    static {
        // The cache map must exist before any custom pattern is formatted or parsed; this runs
        // after the predefined patterns above are built.
        init(BUFFER_SIZE);
    }

    /**
     * constructor
     */
    private DateUtil() {
    }

    /**
     * the offset will be added by {@link #currentTimeMillis() }.
     * 
     * @param nt
     *            offset add to the current time.
     * @return the last offset.
     * @see #currentTimeMillis()
     */
    public static long setOffset(long nt) {
        long old = offset;
        // The offset is a plain static field with no synchronization, so changes made by one
        // thread may be seen late by others.
        offset = nt;

        return old;
    }

    /**
     * additional the offset by the parameter.
     * 
     * @param nt
     * @return the last offset.
     */
    public static long rollOffset(long nt) {
        long old = offset;
        // Offsets are cumulative; e.g. rolling by 1000 twice from 0 leaves 2000, returning 0 then
        // 1000.
        offset += nt;

        return old;
    }

    /**
     * @return the offset.
     * @see #currentTimeMillis()
     */
    public static long getOffset() {
        return offset;
    }

    /**
     * this method is as same the <i>System.currentTimeMillis() + offset</i>.
     * 
     * @return the current time in millies.
     * @see #setOffset(long)
     * @see #rollOffset(long)
     * @see #getOffset()
     */
    public static long currentTimeMillis() {
        // Every cur* method and formatDate() without an argument use this shifted time, not the
        // raw clock.
        return System.currentTimeMillis() + offset;
    }

    /**
     * @return a new {@link java.util.Date} (with <b>currentTimeMillis()</b>
     *         milies).
     * @see #currentTimeMillis()
     */
    public static Date curDate() {
        return new Date(currentTimeMillis());
    }

    /**
     * @return a new {@link java.sql.Date} (with <b>currentTimeMillis()</b>
     *         milies).
     * @see #currentTimeMillis()
     */
    public static java.sql.Date curSqlDate() {
        return new java.sql.Date(currentTimeMillis());
    }

    /**
     * @return a new {@link java.sql.Time} (with <b>currentTimeMillis()</b>
     *         milies).
     * @see #currentTimeMillis()
     */
    public static Time curSqlTime() {
        return new Time(currentTimeMillis());
    }

    /**
     * @return a new {@link java.sql.Timestamp} (with <b>currentTimeMillis()</b>
     *         milies).
     * @see #currentTimeMillis()
     */
    public static Timestamp curSqlTimestamp() {
        return new Timestamp(currentTimeMillis());
    }

    // THIS SEGMENT FORMATTING FETTER:::::::::::::::::::::::::::::::::::::::::::
    /**
     * format the current time as the pattern <i>yyyyMMdd</i>, e.g.
     * <b>20010128</b>.
     * 
     * @return the date string of the current time like <i>yyyyMMdd</i> based on
     *         the default {@link java.util.TimeZone}.
     */
    public static String formatDate() {

        return shortDate.formatDate();
    }

    /**
     * format the input date as the pattern <i>yyyyMMdd</i>, e.g.
     * <b>20010128</b>.
     * 
     * @param date
     *            the date to be formatted.
     * @return the date string of a specific <i>date</i> like <i>yyyyMMdd</i>
     *         based on the default {@link java.util.TimeZone}.
     */
    public static String formatDate(Date date) {
        return shortDate.formatDate(date);
    }

    /**
     * format the current time as the pattern <i>yyyy-MM-dd</i>, e.g.
     * <b>2001-01-28</b>.
     * 
     * @return the readable date string of the current time like
     *         <i>yyyy-MM-dd</i> based on the default {@link java.util.TimeZone}.
     */
    public static String formatDateReadable() {
        return shortDateReadable.formatDate();
    }

    /**
     * format the input date as the pattern <i>yyyy-MM-dd</i>, e.g.
     * <b>2001-01-28</b>.
     * 
     * @param date
     *            the date to be formatted.
     * @return the date string of a specific <i>date</i> like <i>yyyy-MM-dd</i>
     *         based on the default {@link java.util.TimeZone}.
     */
    public static String formatDateReadable(Date date) {
        return shortDateReadable.formatDate(date);
    }

    /**
     * format the current time as the pattern <i>yyyy-MM-dd HH:mm:ss</i>, e.g.
     * <b>2001-01-28 10:23:46</b>.
     * 
     * @return the date time string of the current time like
     *         <i>yyyy-MM-dd HH:mm:ss</i> under the default
     *         {@link java.util.TimeZone}.
     */
    public static String formatDateTime() {
        return longDate.formatDate();
    }

    /**
     * format the input date time as the pattern <i>yyyy-MM-dd HH:mm:ss</i>,
     * e.g. <b>2001-01-28 10:23:46</b>.
     * 
     * @param date
     *            the date time to be formatted.
     * @return the readable date time string of a specific <i>date</i> like
     *         <i>yyyy-MM-dd HH:mm:ss</i> based on the default
     *         {@link java.util.TimeZone}.
     */
    public static String formatDateTime(Date date) {
        return longDate.formatDate(date);
    }

    /**
     * format the current time in a specified format <i>pattern</i>.
     * 
     * @param pattern
     *            the date pattern specified.
     * @return the date time string of the current time in <i>pattern</i>
     *         based on the default {@link java.util.TimeZone}.
     * @throws IllegalArgumentException
     *             if the specified patter is illegal.
     */
    public static String formatDateTime(String pattern)
            throws IllegalArgumentException {
        return formatDateTime(null, pattern);
    }

    /**
     * format the input date time in a specified format <i>pattern</i>.
     * 
     * @param date
     *            the date time to be formatted, or null for the current time.
     * @param pattern
     *            the date pattern specified.
     * @return the date time string of a specific <i>date</i> in
     *         <i>pattern</i>.
     * @throws IllegalArgumentException
     *             if the specified patter is illegal.
     */
    public static String formatDateTime(Date date, String pattern)
            throws IllegalArgumentException {

        // An unlocked read of the current map; two threads missing the same pattern may both add
        // it, and the later copy simply replaces the earlier one.
        DatePattern p = patterns.get(pattern); // OK lock free
        if (p == null) {
            p = addPattern(pattern);
        }

        if (p == null) {
            // A fresh formatter per call uses the default locale and zone and is not counted in
            // the cache status.
            return new SimpleDateFormat(pattern).format(date == null ? curDate() : date);
        } else {
            return date == null ? p.formatDate() : p.formatDate(date);
        }

    }

    // THIS SEGMENT PARSING FETTER:::::::::::::::::::::::::::::::::::::::::::
    /**
     * parse the date time string in the pattern <i>yyyy-MM-dd HH:mm:ss</i>.
     * 
     * @param time
     *            the time string to be parsed.
     * @return the date time.
     * @throws ParseException
     *             if the string does not conform to the pattern <i>yyyy-MM-dd
     *             HH:mm:ss</i>.
     */
    public static Date parseDateTime(String time) throws ParseException {
        return longDate.parseDate(time);
    }

    /**
     * parse the date time string in the pattern <i>yyyy-MM-dd</i>.
     * 
     * @param time
     *            the time string to be parsed.
     * @return the date time.
     * @throws ParseException
     *             if the string does not conform to the pattern <i>yyyy-MM-dd</i>.
     */
    public static Date parseDate(String time) throws ParseException {
        return shortDateReadable.parseDate(time);
    }

    /**
     * parse the date time string in the specified <i>pattern</i>.
     * 
     * @param time
     *            the time string to be parsed.
     * @param pattern
     *            the pattern specified.
     * @return the date time.
     * @throws ParseException
     *             if the string does not conform to the pattern <i>pattern</i>.
     */
    public static Date parseTimeInPattern(String time, String pattern)
            throws ParseException {

        // Same lock-free lookup as in formatDateTime; a null result from addPattern means the
        // cache is full and a one-off formatter is used.
        DatePattern p = patterns.get(pattern); // OK lock free
        if (p == null) {
            p = addPattern(pattern);
        }
        if (p == null) {
            return new SimpleDateFormat(pattern).parse(time);
        } else {
            return p.parseDate(time);
        }
    }

    // THIS SEGMENT GMT EXCHANGE FETTER:::::::::::::::::::::::::::::::::::::::::::
    /**
     * change the input date time to GMT
     * @param d the date time to change
     * @return the GMT date time.     
     */
    public static Date toGMT(Date d) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(d);
    	// The zone offset is taken at midnight of the date's day (millisecond argument 0), so on a
    	// day with a daylight-saving change the offset may differ from the one at the actual time;
    	// e.g. at UTC+8 an offset of 28800000 ms is added.
    	long offset = cal.getTimeZone().getOffset(
    			cal.get(Calendar.ERA), cal.get(Calendar.YEAR), 
    			cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH), 
    			cal.get(Calendar.DAY_OF_WEEK), 0);
        // The returned Date holds local wall-clock fields as its instant, so a later local format
        // shows those shifted fields.
        return new Date(d.getTime() + offset);
    }

    /**
     * format the current date as the GMT pattern
     * 
     * @return the format date time with the GMT format.
     */
    public static String toGMTString() {
        return gmtDate.formatDate();
    }

    /**
     * format the date as the GMT pattern
     * 
     * @param d
     *            the date time formatted
     * @return the formatted date time
     */
    public static String toGMTString(Date d) {
        return gmtDate.formatDate(d);
    }

    /**
     * parse the input date time string as the GMT pattern
     * 
     * @param str
     *            the date time to be parsed
     * @return the date time
     * @throws ParseException
     *             if the string is not conform to the GMT pattern.
     */
    public static Date parseGMTString(String str) throws ParseException {
        return gmtDate.parseDate(str);
    }

    // THIS SEGMENT RFC EXCHANGE FETTER:::::::::::::::::::::::::::::::::::::::::::
    /**
     * format the current date as the RFC822 pattern, e.g.
     * <I>EEE, dd MMM yyyy HH:mm:ss Z</I>.
     * 
     * @return the formatted date time by RFC822 pattern.
     */
    public static String toRFC822String() {
        return RFC822Date.formatDate();
    }

    /**
     * format the input date time as the RFC822 pattern, e.g.
     * <I>EEE, dd MMM yyyy HH:mm:ss Z</I>.
     * 
     * @param d
     *            date time to be formatted.
     * @return the formatted date time by RFC822 pattern.
     */
    public static String toRFC822String(Date d) {
        return RFC822Date.formatDate(d);
    }

    /**
     * parse the RFC822 pattern.
     * 
     * @param str
     *            the date time string to be parsed.
     * @return the date time.
     * @throws ParseException
     *             if the date time string is illegal in the RFC822 pattern.
     */
    public static Date parseRFC822String(String str) throws ParseException {
        return RFC822Date.parseDate(str);
    }

    /**
     * get the date with the stamp.
     * @param year
     * @param month
     * @param day
     * @return the date time.
     */
    public static Date getTime(int year, int month, int day) {
        // month is zero-based as in Calendar, so 0 is January; out-of-range fields roll over
        // leniently.
        return new GregorianCalendar(year, month, day).getTime();
    }

    /**
     * get the time with the stamp.
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param sec
     * @return the time.
     */
    public static Date getTime(int year, int month, int day, int hour,
            int minute, int sec) {
        return new GregorianCalendar(year, month, day, hour, minute, sec
                ).getTime();
    }

    /**
     * if the date is in the limited range.
     * @param date the date string to be compared.
     * @param beginLimit the begin time limit.
     * @param endLimit the end time limit.
     * @return true if the date time is between the begin time and end time, else false.
     */
    public static boolean isInRange(Date date, Date beginLimit, Date endLimit) {
        // Both limits are inclusive: a date equal to beginLimit or endLimit counts as in range.
        // Null arguments throw NullPointerException.
        if (!date.after(endLimit) && !date.before(beginLimit)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * whether the two time period is in the same day.
     * @param date1
     * @param date2
     * @return true if the two time periods are in the same day, else false.
     */
    public static boolean isSameDay(Date date1, Date date2) {
    	Calendar cal1 = Calendar.getInstance();
    	cal1.setTime(date1);
    	Calendar cal2 = Calendar.getInstance();
    	cal2.setTime(date2);
    	return isSameDay(cal1, cal2);
    }
    
    /**
     * whether the two time stamp is in the same day.
     * @param cal1
     * @param cal2
     * @return true if the two times are in the same day, else false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
    	// Era is compared too, so the same year number before and after year 1 is not treated as
    	// one day. Both calendars are read in their own time zones.
    	if (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && 
    	    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
    	    cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * truncate the time to the year.
     * @param c
     * @return The calendar time.
     */
    public static Calendar truncateToYear(Calendar c) {
    	// The result is built in the default time zone and locale, not the zone of c; month 0 is
    	// January.
    	return new GregorianCalendar(c.get(Calendar.YEAR), 0, 1);
    }
    
    /**
     * truncate the time to the month.
     * @param c
     * @return The calendar time.
     */
    public static Calendar truncateToMonth(Calendar c) {
    	return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
    }
  
    /**
     * truncate the time to the day.
     * @param c
     * @return The calendar time.
     */
    public static Calendar truncateToDay(Calendar c) {
    	return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
    
    /**
     * truncate the time to the hour.
     * @param c
     * @return The calendar time.
     */
    public static Calendar truncateToHour(Calendar c) {
    	// Minutes become 0 and seconds and milliseconds are left at zero by this constructor.
    	return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 
    			c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0);
    }
    
    /**
     * initiate the buffer size and the pattern cache.
     * @param buffersize
     */
    static void init(int buffersize) {

        // The buffer size is stored before the map is created, as new DatePattern(String) reads
        // buffer_size.
        buffer_size = checkBufferSize(buffersize);

        patterns = new HashMap<String, DatePattern>();
    }

    /**
     * check the buffer size, the maxinum size is 100, the minimum size is 3,
     * the default size is 5.
     * 
     * @param buffersize
     * @return the buffer size after checking.
     */
    private static int checkBufferSize(int buffersize) {
        // Sizes are clamped to the range 3 to 100; e.g. 0 becomes 3 and 500 becomes 100.
        if (buffersize >= MAX_BUFFER_SIZE) {
            return MAX_BUFFER_SIZE;
        }
        if (buffersize <= MIN_BUFFER_SIZE) {
            return MIN_BUFFER_SIZE;
        }
        return buffersize;
    }

    /**
     * add the pattern with the given size.
     * 
     * @param pattern
     *            the date pattern
     * @param size
     *            the buffer size of this date pattern.
     * @return the {@link DatePattern} object which wraps the
     *         formatter, or null if the cache is full.
     * @see #addPattern(String)
     */
    static DatePattern addPattern(final String pattern, final int size) {
        // When 100 patterns are cached this returns null and the callers fall back to a fresh
        // SimpleDateFormat per call, so formatting still works but is not pooled.
        if (patterns.size() >= MAX_CACHESIZE) {
            return null;
        }

        DatePattern pcache = null;

        // copy on write, readers use the old map without locking
        synchronized (DateUtil.class) {
            Map<String, DatePattern> newCache = new HashMap<String, DatePattern>(
                    patterns);

            pcache = new DatePattern(pattern, checkBufferSize(size));
            newCache.put(pattern, pcache);
            patterns = newCache;

        }

        return pcache;

    }

    static long getInterval() {
        // every day count.....
        return MS_IN_A_DAY;
    }

    /**
     * refresh the pattern cache, trim off the number according to the usage
     * count.
     * 
     * @return the status of the removed patterns.
     */
    static String refresh() {
        // Trimming starts once 80 of the 100 slots are used, keeping the 80 most used patterns.
        int newsize = (int) (MAX_CACHESIZE * 0.8);

        if (patterns.size() < newsize) {
            return "";
        }

        StringBuffer sb = new StringBuffer(1024);
        synchronized (DateUtil.class) {
            int size = patterns.size();
            String[] keys = new String[size];

            patterns.keySet().toArray(keys);

            // most used patterns first
            Arrays.sort(keys, new Comparator<String>() {
                public int compare(String t1, String t2) {
                    // Descending by use count. The long difference is cast to int, so counts more
                    // than Integer.MAX_VALUE apart can sort in the wrong order.
                    return -(int) (patterns.get(t1).getCount() - patterns.get(
                            t2).getCount());
                }

            });

            // trim off the size of the group, on a copy, as readers use the map without locking.
            Map<String, DatePattern> newCache = new HashMap<String, DatePattern>(patterns);
            for (int i = newsize; i < keys.length; i++) {
                sb.append(patterns.get(keys[i]).getStatus()).append('\n');
                newCache.remove(keys[i]);
            }
            patterns = newCache;

            return sb.toString();
        }
    }

    /**
     * add the pattern with default size.
     * 
     * @param pattern
     *            the date pattern
     * @return the {@link DatePattern} object which wraps the
     *         formatter, or null if the cache is full.
     * @see #addPattern(String, int)
     */
    static DatePattern addPattern(final String pattern) {
        return addPattern(pattern, buffer_size);
    }

    /**
     * @return a fixed timestamp at the end of year 9999.
     */
    public static Timestamp getForever() {
    	// The constant is milliseconds since the epoch, passed as a long literal.
    	return new java.sql.Timestamp(253402185600000l);
	}    
    
    /**
     * to get the date (time) pattern cache information.
     * <p>
     * the returned string has one line per pattern in the form
     * <i>pattern:buffercount:usecount</i>. The first three are default
     * patterns, the rest are custom date patterns.
     * 
     * @return the string presentation of the pattern cache.
     * 
     * @see #addPattern(String)
     * @see #addPattern(String, int)
     * @see #checkBufferSize(int)
     */
    static String getStatus() {
        // Twenty characters per line is only an initial capacity; the buffer grows as needed.
        StringBuffer sb = new StringBuffer((patterns.size() + 3) * 20);
        sb.append(shortDate.getStatus()).append("\n");
        sb.append(shortDateReadable.getStatus()).append("\n");
        sb.append(longDate.getStatus()).append("\n");

        // append the coming patterns.
        Collection<DatePattern> v = patterns.values();

        for (DatePattern item : v) {
            sb.append(item.getStatus()).append("\n");
        }

        return sb.toString();
    }

    // FOR TEST MAIN METHOD...................
    public static void main(String[] args) {
        System.out.println(formatDateTime(new java.util.Date(), "yyyy|MM|dd"));
        System.out.println(getStatus());
        System.out.println(java.text.MessageFormat.format(
                "{0, date, yyyy-MM-dd}", new java.util.Date()));
        DatePattern c = new DatePattern("yyyy");
        System.out.println(new StringBuffer("---------------").append(c
                .formatDate()).toString());

        refresh();

        System.out.println(new SimpleDateFormat("yyyy").format(new Date()));

        final String tgmt = jj.lib.util.DateUtil.toGMTString();
        final String trfc822 = jj.lib.util.DateUtil.toRFC822String();
        System.out.println(tgmt);
        System.out.println(trfc822);
        try {
            System.out.println(jj.lib.util.DateUtil.parseGMTString(tgmt));
            System.out.println(jj.lib.util.DateUtil.parseRFC822String(trfc822));

        } catch (Exception ex) {
        	System.out.println(ex.getMessage());
        }

        System.out.println(jj.lib.util.DateUtil.getTime(1933, 3, 3, 3, 3, 3));
        System.out.println(jj.lib.util.DateUtil.getTime(2, 3, 3, 3, 3, 3));
        System.out.println(jj.lib.util.DateUtil.getTime(-1, 3, 3, 3, 3, 3));
        System.out.println(jj.lib.util.DateUtil.getTime(-2, 3, 3, 3, 3, 3));
        System.out.println(jj.lib.util.DateUtil.getTime(-2, -3, 3, 3, 3, 3));
        System.out.println(jj.lib.util.DateUtil.getTime(-2, -3, 3, 3, 3, 3));
    }

    /**
     * encapulate the date pattern formatter and paser. It provides the thread-free
     * formatter/parser cache.
     * 
     *     
     * @see jj.lib.util.DateUtil
     */
    public static class DatePattern {
        /** the array for the same type pattern. */
        private DateFormat[] pattern;
        /** the date instance cache for format */
        private Date[] date;
        /** the access count, also used to pick the next formatter */
        private long index = 0;
        /** the size of the pattern */
        private int size;

        public DatePattern(String format, int size) {
            pattern = new DateFormat[size];
            date = new Date[size];
            this.size = size;

            for (int i = 0; i < size; i++) {
                pattern[i] = new SimpleDateFormat(format);
                date[i] = new Date();
            }
        }
        
        /**
         * A null zone leaves each formatter on the default zone.
         */
        public DatePattern(String format, int size, Locale locale, TimeZone tz) {
            pattern = new DateFormat[size];
            date = new Date[size];
            this.size = size;

            for (int i = 0; i < size; i++) {
                pattern[i] = new SimpleDateFormat(format, locale);
                if(tz != null)
                { pattern[i].setTimeZone(tz); }
                date[i] = new Date();
            }
        }        

        /**
         * get the times of all the accesses.
         * 
         * @return the number of this pattern is used.
         */
        public long getCount() {
            return index;
        }

        /**
         * initiate the pattern with the current buffer size.
         * 
         * @param format
         *            the date pattern to be parsed/formatted.
         */
        public DatePattern(String format) {
            this(format, buffer_size);
        }

        /**
         * get the date pattern used by this DatePattern object.
         * @return the date string with specified format.
         */
        public String getPattern() {
            // All slots share one pattern string, so the first formatter stands for the whole
            // pool.
            return ((SimpleDateFormat) pattern[0]).toPattern();
        }

        /**
         * get the statue of DatePattern
         * @return the statue of this DatePattern
         */
        public String getStatus() {
            StringBuffer sb = new StringBuffer();
            sb.append(getPattern());
            sb.append(':').append(pattern.length);
            sb.append(':').append(index);
            return sb.toString();
        }

        /**
         * format the date by this pattern
         * @param date the date to be formatted.
         * @return the date time string with specified date time.
         */
        public String formatDate(Date date) {
            // lock free.
            DateFormat df = pattern[(int) ((index++ & 0x7fffffff) % size)];

            // SimpleDateFormat keeps mutable state while formatting, so each pooled instance must
            // be used by one thread at a time.
            synchronized (df) {
                return df.format(date);
            }
        }

        /**
         * format the date, the default time is currentTimeMillis()
         * @return the date time string with specified format.
         */
        public String formatDate() {
            // lock free
            int i = (int) ((index++ & 0x7fffffff) % size);
            DateFormat df = pattern[i];
            Date d = date[i];

            // The cached Date in slot i is only touched while holding the lock of formatter i, so
            // both are guarded by the same monitor.
            synchronized (df) {
                d.setTime(currentTimeMillis());

                return df.format(d);
            }
        }
        
        public Date parseDate(String date) throws ParseException {
            // lock free
            DateFormat df = pattern[(int) ((index++ & 0x7fffffff) % size)];

            // Parsing mutates the formatter's internal calendar, so it needs the same
            // per-formatter lock as formatting.
            synchronized (df) {
                return df.parse(date);
            }
        }
    }
    
    public static boolean dateEqualInSecond(Timestamp d1, Timestamp d2) {
    	
        // Both values are truncated to whole seconds before comparing; e.g. 1999 ms and 1000 ms
        // are equal, 999 and 1000 are not. Truncation toward zero groups pre-1970 times
        // differently.
        if(0 == (d1.getTime()/1000) - (d2.getTime()/1000))
        { return true; }
        else
        { return false; }
    }

    /** the ms number of a day  */
    public static final int MS_IN_A_DAY = 24 * 3600 * 1000;

    /** the ms number of a week  */
    public static final int MS_IN_A_WEEK = 7 * MS_IN_A_DAY;

    /** the ms number of 30 days */
    public static final long MS_IN_A_MONTH = 30L * MS_IN_A_DAY;

    /** the ms number of 365 days */
    public static final long MS_IN_A_YEAR = 365L * MS_IN_A_DAY; 
}
