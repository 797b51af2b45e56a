/*
 * Static helpers that turn dates, minute counts and minute-of-day strings into display text,
 * compute month and week boundaries, and list the days between two dates. The week boundary and
 * weekday-name methods read the integer WEEK_START from ESSGlobalData on every call. Most
 * time-of-day formatters read a "Y" flag from AppGlobals.properties on every call, store it in the
 * shared use24HrFormat field, and then branch on it between HH:mm output and hh:mm output with one
 * of two resource suffixes. The remaining helpers add a device calendar event with an optional
 * reminder, and build Glide image URLs that carry session and token headers.
 */
package com.valmeza.android.rws.ess.commons;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    /**
     * Tag passed to AppLog.error when a date fails to parse or a calendar write throws
     * SecurityException.
     */
    private static final String LOG_TAG = "$" + DateTimeUtils.class.getSimpleName() + "$";

    /**
     * Boxed flag that each formatter reading the 24-hour property overwrites before use, so it
     * only holds the value from the most recent call; it is null until the first such call.
     */
    private static Boolean use24HrFormat = null;
    /**
     * Pads non-negative numbers to at least two digits, for example 7 gives "07" and 125 gives
     * "125"; it never truncates.
     */
    private static final NumberFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");

    public static boolean isValid(String type) {
        return true;
    }

    /**
     * Parses dateString with sourcePattern and renders it with targetPattern, both in the default
     * locale. A blank string or the literal "0" returns "" without parsing. A ParseException is
     * logged and also yields "", so callers cannot tell a failed parse from empty input.
     */
    public static String reformatDate(String dateString, String sourcePattern, String targetPattern, Context context) {
        if (CommonUtils.isBlank(dateString) || dateString.equals("0")) {
            return "";
        }

        SimpleDateFormat inputDatePattern = new SimpleDateFormat(sourcePattern, Locale.getDefault());
        SimpleDateFormat editedDatePattern = new SimpleDateFormat(targetPattern, Locale.getDefault());

        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        // Only the output formatter gets these symbols, so an "a" in targetPattern renders
        // lowercase markers while parsing still uses the locale's own markers.
        symbols.setAmPmStrings(new String[]{"am", "pm"}); // am/pm markers are not localized
        editedDatePattern.setDateFormatSymbols(symbols);

        Date date;
        try {
            date = inputDatePattern.parse(dateString);
            return editedDatePattern.format(date);
        } catch (ParseException e) {
            AppLog.error(LOG_TAG, e);
        }

        return "";
    }

    /**
     * Returns midnight at the start of the last day of the input's month in the default time zone,
     * not the month's last instant; getActualMaximum follows month length, giving 29 in a
     * leap-year February.
     */
    public static Date endOfMonth(Date input) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(input) ;
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime() ;
    }

    /**
     * Returns midnight on day 1 of the input's month in the default time zone.
     */
    public static Date startOfMonth(Date input) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(input) ;
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime() ;
    }

    /**
     * The week end is the week start from startOfWeek plus six days, truncated to midnight, so
     * start through end spans seven calendar days.
     */
    public static Date endOfWeek(Date input) {
        final int weekStart = ESSGlobalData.getInstance().getInt("WEEK_START");

        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTimeUtils.startOfWeek(input));
        // add() carries into the month and year, so a week that crosses a month boundary still
        // ends six days after its start.
        cal.add(Calendar.DAY_OF_WEEK, 6);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime() ;
    }

    /**
     * WEEK_START is compared with Calendar.DAY_OF_WEEK, so it must use the Calendar constants from
     * 1 (SUNDAY) to 7 (SATURDAY). The first shift moves to that weekday within the
     * Sunday-to-Saturday numbering, which can land after the input; the branch below handles that
     * case.
     */
    public static Date startOfWeek(Date input) {
        final int weekStart = ESSGlobalData.getInstance().getInt("WEEK_START");
        Calendar cal = Calendar.getInstance();
        cal.setTime(input);
        // With weekStart 2 and a Wednesday input (4), diff is -2 and the result is Monday of the
        // same week.
        int weekdayDiff = weekStart - cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DAY_OF_WEEK, weekdayDiff);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Example: a Sunday (1) gives +1, the following Monday, so this branch instead moves back
        // a full week from that Monday, landing 6 days before the input.
        if (cal.getTime().after(input)) {
            // week start diff is going to calculate to a date in the future - so week start is a week earlier
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(cal.getTime());
            // cal2 already sits on the weekStart weekday when weekStart is 1 to 7, so DAY_OF_WEEK
            // minus weekStart is 0 and the shift works out to exactly -7 days.
            cal2.add(Calendar.DAY_OF_WEEK, -(cal2.get(Calendar.DAY_OF_WEEK) - weekStart + 7));

            return cal2.getTime() ;
        } else {
            // week start is on or before the input date
            return cal.getTime() ;
        }
    }

    /**
     * Returns seven resource strings in a fixed cyclic order, rotated so that the list starts at
     * the string whose position is weekStart minus one. For example, weekStart 3
     * (Calendar.TUESDAY) starts from the third string and moves the first two to the end. Any
     * value that is not a Calendar weekday constant falls back to the unrotated order, the same as
     * SUNDAY.
     */
    public static String[] getWeekDayNames(Context context) {
        final int weekStart = ESSGlobalData.getInstance().getInt("WEEK_START");
        String[] weekNames;
        switch (weekStart) {
            case Calendar.SUNDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085)};
                break;
            case Calendar.MONDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085),
                        context.getString(R.string.R_1000000000079)};
                break;
            case Calendar.TUESDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085),
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080)};
                break;
            case Calendar.WEDNESDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085),
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081)};
                break;
            case Calendar.THURSDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085),
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082)};
                break;
            case Calendar.FRIDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085),
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083)};
                break;
            case Calendar.SATURDAY:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000085),
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084)};
                break;
            default:
                weekNames = new String[]{
                        context.getString(R.string.R_1000000000079),
                        context.getString(R.string.R_1000000000080),
                        context.getString(R.string.R_1000000000081),
                        context.getString(R.string.R_1000000000082),
                        context.getString(R.string.R_1000000000083),
                        context.getString(R.string.R_1000000000084),
                        context.getString(R.string.R_1000000000085)};
                break;
        }

        return weekNames;
    }

    /**
     * Formats a duration as zero-padded hours and two-digit minutes followed by " h". For example,
     * 125 gives "02:05 h", 600 gives "10:00 h" and 1500 gives "25:00 h", because hours are not
     * wrapped at 24. The output is the same whatever the 24-hour flag holds.
     */
    public static String formatMinutesAsHours(long minutesToFormat) {
        use24HrFormat = "Y".equals(AppGlobals.properties.getProperty("USE_24HR_FMT"));

        String minutes = TWO_DIGIT_FORMAT.format(minutesToFormat % 60);
        long hours = minutesToFormat / 60;
        return minutes.equals("00") ? "" + (hours < 10 ? "0" + hours : hours) + ":00 h"
                : "" + (hours < 10 ? "0" + hours : hours) + ":" + TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + " h";
    }

    /**
     * Returns a Calendar in the default zone and locale, set to the given epoch milliseconds.
     */
    public static Calendar calendarFromMillis(long localeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(localeMillis);
        return cal;
    }

    /**
     * Parses a decimal minute-of-day string and reduces it modulo 1440, so "1500" becomes 60. In
     * 24-hour mode it returns HH:mm. Otherwise it returns hh:mm followed by one of two resource
     * suffixes, chosen by whether the reduced value is below 720. Blank input returns "", and
     * non-numeric input throws NumberFormatException from parseInt.
     */
    public static String formatMinuteOfDay(String minuteRange, Context context) throws Exception {

        if (!CommonUtils.isBlank(minuteRange)) {
            int minuteInt = Integer.parseInt(minuteRange);
            minuteInt = minuteInt % 1440;// wrap to a single day
            int hoursInt = minuteInt / 60;
            int minutesInt = minuteInt % 60;
            use24HrFormat = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));

            if (use24HrFormat) {
                return (hoursInt < 10 ? "0" + String.valueOf(hoursInt) : String.valueOf(hoursInt)) + ":" +
                        (minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt));

            } else {
                // The midnight hour shows as 12 on a 12-hour clock, so 30 gives "12:30" with the
                // first suffix.
                if (hoursInt == 0 || hoursInt == 24) {
                    hoursInt = 12;
                }

                if ((minuteInt == 1440 ? 0 : minuteInt) < 720) {
                    return (hoursInt < 10 ? "0" + String.valueOf(hoursInt) : String.valueOf(hoursInt)) + ":" +
                            (minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt)) + " " +
                            context.getString(R.string.R_1000000000115);

                } else {
                    // Hours 13 to 23 map to 1 to 11 while hour 12 stays 12, so 750 gives "12:30"
                    // and 1095 gives "06:15", both with the second suffix.
                    if (hoursInt > 12) {
                        hoursInt = hoursInt - 12;
                    }

                    return (hoursInt < 10 ? "0" + String.valueOf(hoursInt) : String.valueOf(hoursInt)) + ":" +
                            (minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt)) + " " +
                            context.getString(R.string.R_1000000000116);

                }
            }

        }
        return "";
    }


    /**
     * Formats a duration as "HHh" when the minutes are zero and "HHh MMm" otherwise, ignoring the
     * 24-hour setting. For example, 120 gives "02h" and 615 gives "10h 15m".
     */
    public static String formatHoursMinutes(long minutesToFormat) {
        String minutes = TWO_DIGIT_FORMAT.format(minutesToFormat % 60);
        long hours = minutesToFormat / 60;
        return minutes.equals("00") ? "" + (hours < 10 ? "0" + hours : hours) + "h"
                : "" + (hours < 10 ? "0" + hours : hours) + "h " + TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + "m";
    }

    /**
     * Returns minutes since local midnight in the default zone, from 0 to 1439, which is the form
     * the minute-of-day formatters here accept.
     */
    public static int getMinuteOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
    }

    /**
     * Adds a yyyyMMdd key for each day, starting at dateA and stepping one day at a time while the
     * cursor is not after dateB. Locale.US keeps the digits ASCII. The cursor keeps dateA's clock
     * time, so dateB's own day is left out when dateB's clock time is earlier than dateA's. When
     * dateA is after dateB the list is empty.
     */
    public static List<String> listDayKeysBetween(Date dateA, Date dateB) {
        List<String> days = new ArrayList<String>();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(dateA);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(dateB);

        while (calendar1.before(calendar2) || calendar1.equals(calendar2)) {
            days.add(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar1.getTime()));
            calendar1.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Uses the same loop and key format as listDayKeysBetween, including the clock-time rule for
     * the last day.
     */
    public static List<String> listDaysBetween(Date dateA, Date dateB) {
        List<String> days = new ArrayList<String>();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(dateA);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(dateB);

        while (calendar1.before(calendar2) || calendar1.equals(calendar2)) {
            days.add(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar1.getTime()));
            calendar1.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Rounds using a BigDecimal built from the exact binary value of d. A double such as 2.675,
     * which is stored slightly below that value, therefore rounds to 2.67 at two places, not 2.68.
     * Negative places throw IllegalArgumentException.
     */
    public static double roundHalfUp(double d, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(d).setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Adds an event to the device's calendar.
     *
     * @param calendarId    The ID of the calendar to add the event to.
     * @param startTime     The start time of the event, in milliseconds since the epoch.
     * @param endTime       The end time of the event, in milliseconds since the epoch.
     * @param title         The title of the event.
     * @param description   The description of the event.
     * @param location      The location of the event.
     * @param context       The Android context used for the permission check and resources.
     * @param activity      The activity used to request permission and access the content resolver.
     * @param minsBeforeAlert Number of minutes before the alert to show up, or a negative value for no alert.
     */
    public static void addCalendarEvent(final int calendarId,
                                        final long startTime,
                                        final long endTime,
                                        final String title,
                                        final String description,
                                        final String location,
                                        final Context context,
                                        final Activity activity,
                                        final int minsBeforeAlert)
    {
        try {
            final ContentValues event = new ContentValues();
            final long eventID;
            event.put(CalendarContract.Events.DTSTART, startTime);
            event.put(CalendarContract.Events.DTEND, endTime);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            // startTime and endTime are absolute epoch milliseconds, so the default zone ID
            // recorded here labels the event without shifting it.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.ORGANIZER, "ESS");

            // requestPermissions returns before the user answers, so the insert below runs in this
            // same call whatever the answer. A missing grant surfaces as the SecurityException
            // caught at the end, and the user's answer arrives later in the activity with request
            // code 123.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_CALENDAR},
                            123);
                }
            }
            {
                Uri returnUri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
                // The new event's row ID is the last path segment of the returned URI; the
                // reminder query and insert below are keyed on it.
                eventID = Long.parseLong(returnUri.getLastPathSegment());
            }

            //Remove all old reminders for this event.
            String[] reminderProjection = new String[]{CalendarContract.Reminders._ID};
            // Each reminder row found for the event is deleted by its own URI before the cursor is
            // closed.
            Cursor oldReminders = CalendarContract.Reminders.query(activity.getContentResolver(), eventID, reminderProjection);
            while (oldReminders.moveToNext()) {
                long id = oldReminders.getInt(0);
                Uri eventUri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, id);
                activity.getContentResolver().delete(eventUri, null, null);
            }
            oldReminders.close();

            // Zero still adds a reminder at the start time, and only negative values skip it; 15
            // adds an alert-method reminder 15 minutes before startTime.
            if (minsBeforeAlert >= 0) {
                //Add a new reminder for this event.
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, eventID);
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                values.put(CalendarContract.Reminders.MINUTES, minsBeforeAlert);

                activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
            }

        }
        catch (SecurityException ex) {
            // Only SecurityException is handled: it is logged and shown to the user as a
            // cancelable dialog built from two resource strings.
            AppLog.error(LOG_TAG, ex);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setTitle(context.getString(R.string.R_1000000000853));
            builder.setMessage(context.getString(R.string.R_1000000000854));
            builder.create().show();

        }
    }


    // Converts a 24-hour time to a lowercase 12-hour string
    public static String formatTwelveHour(int hours,int minuteIntent ) {
        // Hour 0 becomes 12 am, 12 stays pm, 13 to 23 drop 12 and become pm, and 1 to 11 stay am,
        // so (18, 5) gives "06:05 pm" and (0, 30) gives "12:30 am".
        String am = "PM";
        if (hours == 0){
            hours+=12;
            am = "AM";
        }else if (hours == 12)
            am = "PM";
        else if (hours > 12){
            hours-=12;
            am = "PM";
        }
        else
            am = "AM";

        String minutes = String.format("%02d",minuteIntent);

        String aTime = new StringBuilder().append(String.format("%02d",hours)).append(':')
                .append(minutes).append(" ").append(am).toString();
        return aTime.toLowerCase();
    }

    /**
     * Format the time in minutes to readable format
     */
    public static String formatMinuteOfDayText(String minuteIntent, Context context) throws Exception {

        // Computes the same result as formatMinuteOfDay: blank input gives "", the parsed value
        // wraps modulo 1440, and the 24-hour property chooses between HH:mm and hh:mm plus a
        // suffix picked by the below-720 test.
        if (!CommonUtils.isBlank(minuteIntent)) {
            int minuteInt = Integer.parseInt(minuteIntent);
            minuteInt = minuteInt % 1440;// wrap to a single day
            int hoursInt = minuteInt / 60;
            int minutesInt = minuteInt % 60;
            use24HrFormat = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));

            if (use24HrFormat) {
                return (hoursInt < 10 ? "0" + String.valueOf(hoursInt) : String.valueOf(hoursInt)) + ":" +
                        (minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt));

            } else {
                // For example, 0 gives "12:00" with the first suffix.
                if (hoursInt == 0 || hoursInt == 24) {
                    hoursInt = 12;
                }

                if ((minuteInt == 1440 ? 0 : minuteInt) < 720) {
                    return (hoursInt < 10 ? "0" + String.valueOf(hoursInt) : String.valueOf(hoursInt)) + ":" +
                            (minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt)) + " " +
                            context.getString(R.string.R_1000000000115);

                } else {
                    // For example, 780 gives "01:00" with the second suffix.
                    if (hoursInt > 12) {
                        hoursInt = hoursInt - 12;
                    }

                    return (hoursInt < 10 ? "0" + String.valueOf(hoursInt) : String.valueOf(hoursInt)) + ":" +
                            (minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt)) + " " +
                            context.getString(R.string.R_1000000000116);

                }
            }

        }
        return "";
    }

    /**
     * Accepts a minute count that may run past midnight. One day is subtracted only when the value
     * is above 1440, so 1500 becomes 60 while 1440 stays and renders as "24:00" in 24-hour mode. A
     * value above 2880 is reduced only once.
     */
    public static String formatTimeOfDay(long minutesToFormat, Context context) {
        if (minutesToFormat > 24 * 60) {
            minutesToFormat -= 24 * 60;
        }

        use24HrFormat = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));
        if (use24HrFormat) {
            return TWO_DIGIT_FORMAT.format(minutesToFormat / 60) + ":" +
                    TWO_DIGIT_FORMAT.format(minutesToFormat % 60);
        } else {
            long hours = minutesToFormat / 60;
            // Both forms of midnight, 0 and exactly 1440 (hours 24), give "12:00" with the first
            // suffix. Values 1 to 59 fall through to the hours == 0 branch below, which produces
            // the same "12:mm" form.
            if (hours == 24 || minutesToFormat == 0) {
                return "12:" +
                        TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + " " + context.getString(R.string.R_1000000000115);
            } else if (hours > 12) {
                // For example, 1095 gives "06:15" with the second suffix.
                return TWO_DIGIT_FORMAT.format(hours - 12) + ":" +
                        TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + " " + context.getString(R.string.R_1000000000116);
            } else if (hours == 12) {
                return TWO_DIGIT_FORMAT.format(hours) + ":" +
                        TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + " " + context.getString(R.string.R_1000000000116);
            }
            if (hours == 0) {
                return "12:" +
                        TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + " " + context.getString(R.string.R_1000000000115);
            } else {
                // Covers hours 1 to 11, so 545 gives "09:05" with the first suffix.
                return TWO_DIGIT_FORMAT.format(hours) + ":" +
                        TWO_DIGIT_FORMAT.format(minutesToFormat % 60) + " " + context.getString(R.string.R_1000000000115);
            }
        }
    }

    /**
     * Renders "start - end" from two minute-of-day values using the 24-hour property. Only the end
     * may pass midnight: in 24-hour mode end hours above 24 lose 24, so 1500 gives "01:00", while
     * exactly 24 hours stays "24:00". Start is not wrapped.
     */
    public static String formatTimeRange(int start, int end, Context context) {
        use24HrFormat = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));
        if (use24HrFormat) {
            final String startTime = TWO_DIGIT_FORMAT.format(start / 60) + ":" + TWO_DIGIT_FORMAT.format(start % 60);
            final int val = end / 60;
            final String endTime = TWO_DIGIT_FORMAT.format(val > 24 ? val - 24 : val) + ":" + TWO_DIGIT_FORMAT.format(end % 60);
            return startTime + " - " + endTime;
        } else {
            String startTime;
            // Start uses the same 12-hour mapping as formatTimeOfDay, so 540 gives "09:00" with
            // the first suffix and 780 gives "01:00" with the second.
            if (start / 60 == 24 || start == 0) {
                startTime = "12:" + TWO_DIGIT_FORMAT.format(start % 60) + " " + context.getString(R.string.R_1000000000115);
            } else if (start / 60 > 12) {
                startTime = TWO_DIGIT_FORMAT.format(start / 60 - 12) + ":" + TWO_DIGIT_FORMAT.format(start % 60) + " " + context.getString(R.string.R_1000000000116);
            } else if (start / 60 == 12) {
                startTime = TWO_DIGIT_FORMAT.format(start / 60) + ":" + TWO_DIGIT_FORMAT.format(start % 60) + " " + context.getString(R.string.R_1000000000116);
            } else if (start / 60 == 0) {
                startTime = "12:" + TWO_DIGIT_FORMAT.format(start % 60) + " " + context.getString(R.string.R_1000000000115);
            } else {
                startTime = TWO_DIGIT_FORMAT.format(start / 60) + ":" + TWO_DIGIT_FORMAT.format(start % 60) + " " + context.getString(R.string.R_1000000000115);
            }
            // The over-24 test comes before the over-12 test so that an end after midnight reads
            // as a morning time. For example, 1560 gives "02:00" with the first suffix, and 1320
            // gives "10:00" with the second.
            if (end / 60 == 24 || end == 0) {
                return startTime + " - 12:" + TWO_DIGIT_FORMAT.format(end % 60) + " " + context.getString(R.string.R_1000000000115);
            } else if (end / 60 > 24) {
                return startTime + " - " + TWO_DIGIT_FORMAT.format(end / 60 - 24) + ":" + TWO_DIGIT_FORMAT.format(end % 60) + " " + context.getString(R.string.R_1000000000115);
            } else if (end / 60 > 12) {
                return startTime + " - " + TWO_DIGIT_FORMAT.format(end / 60 - 12) + ":" + TWO_DIGIT_FORMAT.format(end % 60) + " " + context.getString(R.string.R_1000000000116);
            } else if (end / 60 == 12) {
                return startTime + " - " + TWO_DIGIT_FORMAT.format(end / 60) + ":" + TWO_DIGIT_FORMAT.format(end % 60) + " " + context.getString(R.string.R_1000000000116);
            }
            return startTime + " - " + TWO_DIGIT_FORMAT.format(end / 60) + ":" + TWO_DIGIT_FORMAT.format(end % 60) + " " + context.getString(R.string.R_1000000000115);
        }
    }

    /**
     * Reads the current resource configuration, so the result reflects orientation at call time;
     * every value other than ORIENTATION_PORTRAIT returns false.
     */
    public static boolean isPortrait(Context appContext) {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Treats null the same as an empty collection, so callers need no separate null check.
     */
    public static <E> boolean isEmptyCollection(Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }


    /**
     * Wraps an image URL for Glide with a Referer equal to the URL itself, a fixed User-Agent, and
     * the stored AUTH_TOKEN under the CSRF header. A Cookie header carrying the stored JSESSIONID
     * value is added only when that value is not blank. Both values are read when the GlideUrl is
     * built and stay fixed in it afterwards.
     */
    public static GlideUrl createConnection(String url) {
        GlideUrl connection;

        if (!CommonUtils.isBlank(ESSGlobalData.getInstance().getString("JSESSIONID"))) {
            LazyHeaders.Builder httpRequestBuilder = new LazyHeaders.Builder();
            httpRequestBuilder.addHeader("Referer", url);
            httpRequestBuilder.addHeader("Cookie", ESSGlobalData.getInstance().getString("JSESSIONID"));
            httpRequestBuilder.addHeader("User-Agent", "ESSMOBILE");
            httpRequestBuilder.addHeader("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN"));
            final LazyHeaders httpRequest = httpRequestBuilder.build();
            connection = new GlideUrl(url, httpRequest);

        } else {
            LazyHeaders.Builder httpRequestBuilder = new LazyHeaders.Builder();
            httpRequestBuilder.addHeader("Referer", url);
            httpRequestBuilder.addHeader("User-Agent", "ESSMOBILE");
            httpRequestBuilder.addHeader("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN"));
            final LazyHeaders httpRequest = httpRequestBuilder.build();
            connection = new GlideUrl(url, httpRequest);
        }
        return connection;
    }
}
