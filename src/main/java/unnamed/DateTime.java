package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A moment in time that days can be added to.
 */
public class DateTime {
    private final Date date;

    public DateTime(Date date) {
        this.date = date;
    }

    /**
     * The moment days later; at the start of that day when startOfDay is set.
     */
    public DateTime plus(int days, boolean startOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        if (startOfDay) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return new DateTime(calendar.getTime());
    }

    public long getMillis() {
        return date.getTime();
    }
}
