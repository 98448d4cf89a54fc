package unnamed;

import java.util.Calendar;
import java.util.Date;

public class CalendarTime {

    /**
     * month keeps Calendar's zero-based value. Only getMonth adds 1, and toCalendar passes it back
     * unchanged.
     */
    int year, month, day, hour, minute, second;

    /**
     * 构造方法
     */
    public CalendarTime() {
        this(System.currentTimeMillis());
    }

    /**
     * 构造方法
     *
     * @param millis the time in milliseconds
     */
    public CalendarTime(long millis) {
        // Fields come from the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() { // 月份从0开始
        return month + 1;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setHour(int hours) {
        hour = hours;
    }

    public void setMinute(int minutes) {
        this.minute = minutes;
    }

    public void setSecond(int seconds) {
        second = seconds;
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // set() leaves MILLISECOND alone, so it keeps the value getInstance took from the current
        // time.
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    public long toMillis() {
        return toCalendar().getTimeInMillis();
    }

    /**
     * 计算从A时间到B时间之间的天数
     *
     * @param fromTime 时间A
     * @param toTime   时间B
     * @return A到B之间的天数
     */
    public static long daysBetween(long fromTime, long toTime) {
        // Both ends are pinned to 23:59:59 of their local day, so the result counts day
        // boundaries. For example, Jan 1 23:00 to Jan 2 01:00 gives 1. The division rounds, and
        // the result is negative when toTime is earlier.
        CalendarTime ctFrom = new CalendarTime(fromTime);
        ctFrom.setHour(23);
        ctFrom.setMinute(59);
        ctFrom.setSecond(59);

        CalendarTime ctTo = new CalendarTime(toTime);
        ctTo.setHour(23);
        ctTo.setMinute(59);
        ctTo.setSecond(59);

        long fromMillis = ctFrom.toMillis();
        long toMillis = ctTo.toMillis();

        return Math.round((toMillis - fromMillis) / (double) (1000 * 3600 * 24));
    }
}
