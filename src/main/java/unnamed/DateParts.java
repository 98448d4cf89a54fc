/*
 * Splits an epoch-millisecond time into calendar fields, using the default time zone and calendar
 * that apply at construction.
 */
package unnamed;

import java.util.Calendar;

public class DateParts {

    private Calendar calendar;

    public DateParts(long mills) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar months are zero-based, so the +1 gives 1 to 12. For example, January returns 1.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 24-hour clock, so the range is 0 to 23.
     */
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

}
