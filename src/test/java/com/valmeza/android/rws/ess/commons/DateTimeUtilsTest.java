/*
 * Checks the DateTimeUtils rules under Robolectric: week bounds taken from the WEEK_START setting,
 * minute-of-day and time-range text in 12- or 24-hour form, duration text, day-key ranges and date
 * reformatting. Before each test, setUp prepares the security provider and the ESSGlobalData
 * singleton, then reads the two half-of-day labels from resources. Tests change WEEK_START in the
 * singleton and the 24-hour flag in AppGlobals.properties, and tearDown clears both afterwards.
 */
package com.valmeza.android.rws.ess.commons;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The date and time rules the schedule, timecard and availability screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateTimeUtilsTest {
    /**
     * Application context used for the resource strings and for every formatter call that needs
     * it.
     */
    private Context context;
    private String am;
    /**
     * The half-of-day labels the 12-hour formats append, read from resources so the expected
     * strings follow them.
     */
    private String pm;

    @Before
    public void setUp() {
        // As on a device, BouncyCastle serves PBEWithMD5AndDES for SecuredSharedPreferences; the
        // JVM's own provider would refuse its salt.
        Security.removeProvider("BC");
        // Position 1 puts BouncyCastle ahead of the JVM's providers, so it is the one chosen for
        // that algorithm.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        context = RuntimeEnvironment.getApplication();
        // The singleton must be created before any test calls getInstance.
        ESSGlobalData.createInstance(context);
        am = context.getString(R.string.R_1000000000115);
        pm = context.getString(R.string.R_1000000000116);
    }

    @After
    public void tearDown() {
        // Clears the singleton and the properties so a WEEK_START or 24-hour setting can't leak
        // into the next test.
        ESSGlobalData.getInstance().clearData();
        AppGlobals.properties.clear();
    }

    /**
     * Parses yyyyMMddHHmm in the default time zone with US symbols; e.g. 202405151030 is 10:30 on
     * that day.
     */
    private static Date at(String yyyyMMddHHmm) throws Exception {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse(yyyyMMddHHmm);
    }

    /**
     * Adds the weekday abbreviation so each assertion also shows which weekday a bound falls on.
     */
    private static String day(Date date) {
        return new SimpleDateFormat("yyyyMMdd EEE", Locale.US).format(date);
    }

    private void use24Hour(boolean on) {
        // Sets the property named by the USE_24HR_FMT string to Y or N, which selects 24- or
        // 12-hour output.
        AppGlobals.properties.setProperty(context.getString(R.string.USE_24HR_FMT), on ? "Y" : "N");
    }

    @Test
    public void weekBoundsFollowTheConfiguredWeekStart() throws Exception {
        // As the assertions show, 2 gives weeks from Monday to Sunday and 1 gives weeks from
        // Sunday to Saturday.
        ESSGlobalData.getInstance().setInt("WEEK_START", 2);
        assertEquals("20240513 Mon", day(DateTimeUtils.startOfWeek(at("202405151030"))));
        assertEquals("20240519 Sun", day(DateTimeUtils.endOfWeek(at("202405151030"))));
        // A day before the week start weekday belongs to the week that began six days earlier.
        assertEquals("20240513 Mon", day(DateTimeUtils.startOfWeek(at("202405191030"))));
        ESSGlobalData.getInstance().setInt("WEEK_START", 1);
        // With Sunday starts, that Sunday opens its own week, which ends on Saturday the 25th.
        assertEquals("20240519 Sun", day(DateTimeUtils.startOfWeek(at("202405191030"))));
        assertEquals("20240525 Sat", day(DateTimeUtils.endOfWeek(at("202405191030"))));
    }

    @Test
    public void minuteOfDayFollowsTheTwentyFourHourSetting() throws Exception {
        use24Hour(false);
        assertEquals("12:00 " + am, DateTimeUtils.formatMinuteOfDay("0", context));
        // 725 = 12 × 60 + 5, so 12:05 in the afternoon.
        assertEquals("12:05 " + pm, DateTimeUtils.formatMinuteOfDay("725", context));
        // 1500 is past a day's 1440 minutes; the remaining 60 give 01:00 in the morning.
        assertEquals("01:00 " + am, DateTimeUtils.formatMinuteOfDay("1500", context));
        assertEquals("12:30 " + am, DateTimeUtils.formatTimeOfDay(30, context));
        assertEquals("02:30 " + pm, DateTimeUtils.formatTimeOfDay(870, context));
        // An empty minute string gives empty text rather than failing.
        assertEquals("", DateTimeUtils.formatMinuteOfDay("", context));
        use24Hour(true);
        assertEquals("14:30", DateTimeUtils.formatMinuteOfDay("870", context));
        assertEquals("01:00", DateTimeUtils.formatTimeOfDay(1500, context));
    }

    @Test
    public void timeRangeShowsAnEndPastMidnight() {
        use24Hour(true);
        // An end of 1530 lies past midnight; 1530 − 1440 = 90 minutes prints as 01:30.
        assertEquals("22:00 - 01:30", DateTimeUtils.formatTimeRange(1320, 1530, context));
        use24Hour(false);
        assertEquals("09:00 " + am + " - 05:00 " + pm, DateTimeUtils.formatTimeRange(540, 1020, context));
        // An end of exactly 1440 prints as 12:00 of the next morning.
        assertEquals("10:00 " + pm + " - 12:00 " + am, DateTimeUtils.formatTimeRange(1320, 1440, context));
        assertEquals("10:00 " + pm + " - 01:30 " + am, DateTimeUtils.formatTimeRange(1320, 1530, context));
    }

    @Test
    public void durationsShowHoursAndMinutes() {
        assertEquals("02h 15m", DateTimeUtils.formatHoursMinutes(135));
        // Zero minutes are left out, so 120 gives only the hours.
        assertEquals("02h", DateTimeUtils.formatHoursMinutes(120));
        // Unlike time of day, this keeps counting past 24: 1500 / 60 = 25 hours.
        assertEquals("25:00 h", DateTimeUtils.formatMinutesAsHours(1500));
    }

    @Test
    public void dayKeysRunThroughTheLastDayReachedByTheStartTime() throws Exception {
        // A day counts only when the end reaches the start's time of day on it. 09:00 on the 15th
        // is before 10:00, so the 15th is left out; at 10:00 it is included.
        assertEquals(Arrays.asList("20240513", "20240514"),
                DateTimeUtils.listDayKeysBetween(at("202405131000"), at("202405150900")));
        assertEquals(Arrays.asList("20240513", "20240514", "20240515"),
                DateTimeUtils.listDayKeysBetween(at("202405131000"), at("202405151000")));
        // An end before the start gives an empty list.
        assertEquals(Collections.emptyList(),
                DateTimeUtils.listDayKeysBetween(at("202405151000"), at("202405131000")));
    }

    @Test
    public void reformatDateTreatsZeroBlankAndBadInputAsNoDate() {
        assertEquals("05/15/2024", DateTimeUtils.reformatDate("20240515", "yyyyMMdd", "MM/dd/yyyy", context));
        // "0", an empty string and text the input pattern can't parse all give an empty string.
        assertEquals("", DateTimeUtils.reformatDate("0", "yyyyMMdd", "MM/dd/yyyy", context));
        assertEquals("", DateTimeUtils.reformatDate("", "yyyyMMdd", "MM/dd/yyyy", context));
        assertEquals("", DateTimeUtils.reformatDate("May 15", "yyyyMMdd", "MM/dd/yyyy", context));
    }
}
