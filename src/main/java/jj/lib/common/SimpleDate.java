package jj.lib.common;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jj.lib.util.DateUtil;

/**
 * A Gregorian Calendar based Date class
 */
public class SimpleDate
        extends GregorianCalendar
        implements Cloneable, Serializable {

	private static final long serialVersionUID = 7360232935893870819L;

	/**
     * Preset this instance with the current time.
     */
    public SimpleDate() {
        super();
        // The current time comes from DateUtil rather than the system clock directly.
        setTimeInMillis(DateUtil.currentTimeMillis());
    }

    /**
     * Preset this instance with a Calendar instances timeInMillis.
     *
     * @param c
     */
    public SimpleDate(Calendar c) {
        super();
        setTimeInMillis(c.getTimeInMillis());
    }

    /**
     * Preset this instance with a Date instances getTime().
     *
     * @param date
     */
    public SimpleDate(Date date) {
        super();
        setTimeInMillis(date.getTime());
    }

    /**
     * Preset this instance with a milliseconds time value.
     *
     * @param millis
     */
    public SimpleDate(long millis) {
        super();
        setTimeInMillis(millis);
    }

    /**
     * Basic preset of this instance with a common date YYYY-MM-DD
     *
     * @param year
     * @param month Please use the constant of the Calendar class.
     * @param day
     */
    public SimpleDate(int year, int month, int day) {

        this(year, month, day, 0, 0, 0);
    }

    /**
     * Standard Gregorian date constructor with time components also.
     * 
     * @param year
     * @param month Please use the constant of the Calendar class.
     * @param day
     * @param hour
     * @param minute
     * @param second
     */
    public SimpleDate(int year, int month, int day, int hour, int minute,
                      int second) {
        super();

        set(year, month, day, hour, minute, second);
        // The millisecond field is cleared so two dates built from the same fields are equal.
        setMilliSecondPart(0);
    }

    public int getYear() {
        return get(YEAR);
    }

    public void setYear(int year) {
        set(YEAR, year);
    }

    /**
     * Note: this does not return {Calendar.MONTH}+1.
     *
     * @return
     */
    public int getMonth() {
        // Months start at 0, as with the Calendar constants.
        return get(MONTH);
    }

    public void setMonth(int month) {
        set(MONTH, month);
    }

    public int getDayFrom1970() {

        // The raw zone offset is added so the day count follows local midnight; daylight saving is
        // not included.
        long time = this.getTimeInMillis() +
                    this.getTimeZone().getRawOffset();

        // The result counts from 1: the first local day of 1970 gives 1 and the day before it
        // gives -1, so there is no day 0.
        return (int) (Math.floorDiv(time, DateUtil.MS_IN_A_DAY) +
                      ((time < 0) ? 0 : 1));
    }

    public int getDayOfMonth() {
        return get(DAY_OF_MONTH);
    }

    public void setDayOfMonth(int dayOfMonth) {
        set(DAY_OF_MONTH, dayOfMonth);
    }

    public int getDayOfWeek() {
        return get(DAY_OF_WEEK);
    }

    public int getDayOfYear() {
        return get(DAY_OF_YEAR);
    }

    public int getHour() {
        return get(HOUR_OF_DAY);
    }

    public void setHour(int hour) {
        set(HOUR_OF_DAY, hour);
    }

    public int getMinute() {
        return get(MINUTE);
    }

    public void setMinute(int minute) {
        set(MINUTE, minute);
    }

    public int getSecond() {
        return get(SECOND);
    }

    public void setSecond(int second) {
        set(SECOND, second);
    }

    public int getMilliSecondPart() {
        return get(MILLISECOND);
    }

    public void setMilliSecondPart(int millis) {
        set(MILLISECOND, millis);
    }

    public void addYears(int amount) {
        add(YEAR, amount);
    }

    public void addMonths(int amount) {
        add(MONTH, amount);
    }

    public void addWeeks(int amount) {
        add(WEEK_OF_YEAR, amount);
    }

    public void addDays(int amount) {
        add(DAY_OF_MONTH, amount);
    }

    public void addHours(int amount) {
        add(HOUR_OF_DAY, amount);
    }

    public void addMinutes(int amount) {
        add(MINUTE, amount);
    }

    public void addSeconds(int amount) {
        add(SECOND, amount);
    }

    public Date toDate() {
        return this.getTime();
    }

    public boolean equals(Object instance) {

        if ((this == instance)) return true;
        if (!super.equals(instance)) return false;

        if (instance == null) return false;
        if (instance.getClass() != this.getClass()) return false;

        return true;
    }

    public int hashCode() {

        int hashCode = super.hashCode();
        // The constant only shifts the hash away from a plain GregorianCalendar with the same
        // time.
        hashCode = 31 * hashCode - 1909365704;

        return hashCode;
    }

}
