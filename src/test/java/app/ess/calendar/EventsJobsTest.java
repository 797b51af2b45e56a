package app.ess.calendar;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import stub.StubServer;

/** Events calendar (D6) from the drawer against the stand-in. */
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

    /** The day label of the week's given day, as the rows show it. */
    private static String day(int weeksAhead, int dayOfWeek) {
        Calendar day = Calendar.getInstance();
        day.setTime(DateTimeUtils.startOfWeek(new Date()));
        day.add(Calendar.DATE, weeksAhead * 7 + dayOfWeek);
        return new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(day.getTime());
    }

    /** D6: the store's weekly meeting is listed on its day with its time, and the arrow moves to the next week's. */
    @Test
    public void weeklyMeetingIsListedOnItsDayAndTheArrowMovesAWeek() {
        user.open("R_1000000000167");
        assertTrue(program.screen(), user.shows(day(0, 1) + "  Team huddle"));
        assertTrue(program.screen(), user.shows("08:45"));
        user.click(R.id.IB_week_right);
        assertTrue(program.screen(), user.shows(day(1, 1) + "  Team huddle"));
        assertNull(program.screen(), ScreenSteps.find(program.top().getWindow().getDecorView(), day(0, 1)));
    }
}
