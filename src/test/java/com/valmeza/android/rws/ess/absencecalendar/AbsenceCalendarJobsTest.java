package com.valmeza.android.rws.ess.absencecalendar;

import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.delegation.ScreenSteps;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Team absence calendar (D2) from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AbsenceCalendarJobsTest {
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

    /** D2: tapping a day of the month lists the teammates absent that day, with the kind of absence. */
    @Test
    public void tappedDayListsTheTeammatesAbsentThatDay() {
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject dayOff = new JsonObject();
        dayOff.addProperty("requestNo", 9100);
        dayOff.addProperty("personId", 1003);
        dayOff.addProperty("requestType", "DO");
        dayOff.addProperty("reasonCode", "PERS");
        dayOff.addProperty("effDate", today);
        dayOff.addProperty("endDate", today);
        dayOff.addProperty("startTime", 0);
        dayOff.addProperty("minutes", 0);
        dayOff.addProperty("requestedOn", today);
        dayOff.addProperty("status", "A");
        server.store().add("leaveRequests", dayOff);

        user.open("R_1000000000170");
        assertTrue(program.await(() -> CalendarGridAdapter.getDates() != null && CalendarGridAdapter.getDates().contains(today)));
        GridView grid = program.top().findViewById(R.id.gridview);
        int at = CalendarGridAdapter.getDates().indexOf(today);
        grid.performItemClick(grid.getChildAt(at), at, at);
        assertTrue(program.screen(), user.shows("Carlos Diaz"));
        assertTrue(program.screen(), user.shows("R_1000000000211"));
    }
}
