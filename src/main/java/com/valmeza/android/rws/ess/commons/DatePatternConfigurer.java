package com.valmeza.android.rws.ess.commons;

import com.valmeza.android.rws.ess.util.AppGlobals;

/**
 * Configures global date format patterns according to a given date pattern.
 */
public class DatePatternConfigurer {

    /**
     * Updates global date format patterns both for date time and date only instances according to the date format pattern provided
     * @param pattern the new date pattern
     */
    public static void applyDatePattern(String pattern) {
        // pattern must not be null, because a switch on a null String throws NullPointerException.
        // Only the two exact strings are recognised; anything else applies the US patterns.
        switch (pattern) {
            case "MM/dd/yyyy":
                applyUsDatePatterns();
                break;
            case "dd/MM/yyyy":
                applyDmyDatePatterns();
                break;
            default:
                // default to the US patterns
                applyUsDatePatterns();
        }
    }

    /**
     * Sets the same eight globals as applyUsDatePatterns, with the day before the month. Both
     * methods must keep the same set of fields.
     */
    private static void applyDmyDatePatterns() {
        AppGlobals.dateTimePatternAmPm = "dd/MM/yyyy hh:mm a";
        AppGlobals.dateTimePattern = "dd/MM/yyyy HH:mm";
        AppGlobals.dateTimePatternAlt = "dd/MM/yyyy hh:mm a";

        AppGlobals.weekdayMonthDayPattern = "EEE, dd MMM";
        AppGlobals.monthDayYearShortPattern = "dd MMM yyyy";
        AppGlobals.datePattern = "dd/MM/yyyy";
        AppGlobals.weekdayLongMonthDayPattern = "EEE, dd MMMM";
        AppGlobals.monthDayCommaYearPattern = "dd MMM, yyyy";
    }

    private static void applyUsDatePatterns() {
        AppGlobals.dateTimePatternAmPm = "MM/dd/yyyy hh:mm a";
        AppGlobals.dateTimePattern = "MM/dd/yyyy HH:mm";
        AppGlobals.dateTimePatternAlt = "MM/dd/yyyy hh:mm a";

        AppGlobals.weekdayMonthDayPattern = "EEE, MMM dd";
        AppGlobals.monthDayYearShortPattern = "MMM dd yyyy";
        AppGlobals.datePattern = "MM/dd/yyyy";
        AppGlobals.weekdayLongMonthDayPattern = "EEE, MMMM dd";
        AppGlobals.monthDayCommaYearPattern = "MMM dd, yyyy";
    }
}
