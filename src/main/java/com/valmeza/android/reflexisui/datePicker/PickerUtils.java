package com.valmeza.android.reflexisui.datePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the pickers, in the default time zone.
 */
class PickerUtils {
    static Date now() {
        return new Date();
    }

    /**
     * The hour of the day (0-23) when hourOfDay is set, else the hour of the half day (0-11).
     */
    static int getHour(Date date, boolean hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(hourOfDay ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
    }
}
