package app.ess.calendar;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.delegation.ScreenSteps;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Store;
import stub.StubServer;

/** Events calendar from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest {
    private StubServer server;
    private StartHarness program;
    private ScreenSteps user;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        user = new ScreenSteps(program);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The week's given day (0 = the week's first). */
    private static Date weekDay(int weeksAhead, int dayOfWeek) {
        Calendar day = Calendar.getInstance();
        day.setTime(DateTimeUtils.startOfWeek(new Date()));
        day.add(Calendar.DATE, weeksAhead * 7 + dayOfWeek);
        return day.getTime();
    }

    /** The day label of the week's given day, as the rows show it. */
    private static String day(int weeksAhead, int dayOfWeek) {
        return new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(weekDay(weeksAhead, dayOfWeek));
    }

    private int week;

    /**
     * Moves the week shown on by the arrow, each week once loaded (its Team huddle shown), to the
     * week of the day (a date key of the stand-in's data), and checks that the day lists the text.
     */
    private void listsOn(JsonObject record, String dateField, String text) throws Exception {
        Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(Store.str(record, dateField));
        for (; !date.before(weekDay(week + 1, 0)); week++) {
            user.click(R.id.IB_week_right);
            assertTrue(program.screen(), user.shows(day(week + 1, 1) + "  Team huddle"));
        }
        assertTrue(program.screen(), user.shows(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date) + "  " + text));
    }

    /** The store's weekly meeting is listed on its day with its time, and the arrow moves to the next week's. */
    @Test
    public void weeklyMeetingIsListedOnItsDayAndTheArrowMovesAWeek() {
        user.open("R_1000000000167");
        assertTrue(program.screen(), user.shows(day(0, 1) + "  Team huddle"));
        assertTrue(program.screen(), user.shows("08:45"));
        user.click(R.id.IB_week_right);
        assertTrue(program.screen(), user.shows(day(1, 1) + "  Team huddle"));
        assertNull(program.screen(), ScreenSteps.find(program.top().getWindow().getDecorView(), day(0, 1)));
    }

    /** A daily meeting lying inside a week, Tuesday to Thursday, is listed on those days and on no other. */
    @Test
    public void dailyMeetingInsideAWeekIsListedOnItsDaysOnly() {
        user.open("R_1000000000167");
        assertTrue(program.screen(), user.shows(day(0, 1) + "  Team huddle"));
        Calendar tuesday = Calendar.getInstance();
        tuesday.setTime(weekDay(1, 2));
        int weeks = tuesday.getActualMaximum(Calendar.DAY_OF_MONTH) - tuesday.get(Calendar.DAY_OF_MONTH) >= 2 ? 1 : 2;
        JsonObject meeting = new JsonObject();
        meeting.addProperty("preAsgnId", 13);
        meeting.addProperty("preAsgnName", "Inventory count");
        meeting.addProperty("unitId", "S100");
        meeting.addProperty("effDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekDay(weeks, 2)));
        meeting.addProperty("endDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekDay(weeks, 4)));
        meeting.addProperty("startTime", 600);
        meeting.addProperty("duration", 30);
        meeting.addProperty("frequency", 7);
        server.store().add("meetings", meeting);
        for (; week < weeks; week++) {
            user.click(R.id.IB_week_right);
            assertTrue(program.screen(), user.shows(day(week + 1, 1) + "  Team huddle"));
        }
        for (int d = 2; d <= 4; d++) {
            assertTrue(program.screen(), user.shows(day(weeks, d) + "  Inventory count"));
        }
        for (int d : new int[]{0, 1, 5, 6}) {
            assertNull(program.screen(), ScreenSteps.find(program.top().getWindow().getDecorView(), day(weeks, d) + "  Inventory count"));
        }
    }

    /** The stand-in's store event, one-day meeting, special event and blackout day are each listed on their day of their week. */
    @Test
    public void storeEventMeetingSpecialEventAndBlackoutDayAreListedOnTheirDays() throws Exception {
        user.open("R_1000000000167");
        assertTrue(program.screen(), user.shows(day(0, 1) + "  Team huddle"));
        listsOn(server.store().find("storeEvents", "eventId", "1"), "date", "R_1000000000768");
        listsOn(server.store().find("meetings", "preAsgnId", "12"), "effDate", "Safety training");
        listsOn(server.store().find("specialEvents", "category", "A"), "fromDate", "R_1000000000765");
        listsOn(server.store().find("blackoutDays", "category", "B"), "fromDate", "R_1000000000763");
    }
}
