/*
 * Drives the team absence calendar from the drawer against a local stub server. Each test stores
 * approved one-day absences for today and opens the calendar. It then uses tapToday, which waits
 * for a newly built CalendarGridAdapter before tapping today's cell, so it never taps a stale
 * grid. The filter test keeps the first adapter and applies a department filter in the popup. It
 * then passes that adapter to tapToday so the tap waits for the reloaded month.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

/** Team absence calendar from the drawer against the stand-in. */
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

    /**
     * Today in yyyyMMdd form, the same form as the stored records and the
     * CalendarGridAdapter.getDates entries it is looked up in.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    /** Puts an approved day off of the associate, today, at the stand-in. */
    private void dayOffToday(int no, int personId) {
        JsonObject dayOff = new JsonObject();
        dayOff.addProperty("requestNo", no);
        dayOff.addProperty("personId", personId);
        dayOff.addProperty("requestType", "DO");
        dayOff.addProperty("reasonCode", "PERS");
        dayOff.addProperty("effDate", TODAY);
        // effDate and endDate both TODAY make a one-day absence, so only today's cell should list
        // the associate.
        dayOff.addProperty("endDate", TODAY);
        dayOff.addProperty("startTime", 0);
        dayOff.addProperty("minutes", 0);
        dayOff.addProperty("status", "A");
        dayOff.addProperty("requestedOn", TODAY);
        server.store().add("leaveRequests", dayOff);
    }

    private AbsenceCalendarFragment calendar() {
        for (Fragment shown : ((FragmentActivity) program.top()).getSupportFragmentManager().getFragments()) {
            if (shown instanceof AbsenceCalendarFragment) {
                return (AbsenceCalendarFragment) shown;
            }
        }
        return null;
    }

    /** Waits until the month is loaded anew (its grid no longer the one given), then taps today's cell. */
    private void tapToday(CalendarGridAdapter before) {
        // Compares by identity with before: null accepts the first grid, while a previous adapter
        // makes it wait until the filter's reload replaces it.
        assertTrue(program.await(() -> calendar() != null && calendar().calendarAdapter != null && calendar().calendarAdapter != before));
        GridView grid = program.top().findViewById(R.id.gridview);
        // Today's index in getDates serves as the grid child, the click position and the id.
        int at = CalendarGridAdapter.getDates().indexOf(TODAY);
        grid.performItemClick(grid.getChildAt(at), at, at);
    }

    /** Tapping a day of the month lists the teammates absent that day, with the kind of absence. */
    @Test
    public void tappedDayListsTheTeammatesAbsentThatDay() {
        dayOffToday(9100, 1003);
        user.open("R_1000000000170");
        tapToday(null);
        assertTrue(program.screen(), user.shows("Carlos Diaz"));
        assertTrue(program.screen(), user.shows("R_1000000000211"));
    }

    /** A department taken out in the filter drops its associates' absences from the month. */
    @Test
    public void filterLeavesOutTheAbsencesOfADepartment() throws Exception {
        dayOffToday(9100, 1003);
        dayOffToday(9101, 1002);
        user.open("R_1000000000170");
        assertTrue(program.await(() -> calendar() != null && calendar().calendarAdapter != null));
        // Kept so that tapToday later waits for the adapter that the filter rebuilds.
        CalendarGridAdapter unfiltered = calendar().calendarAdapter;
        user.click(R.id.BTN_filter);
        // Waits for the filter popup; its first group is then expanded so the department rows
        // exist as views that can be clicked.
        ESSAbsenceCalenderPOPUP filter = user.awaitTop(ESSAbsenceCalenderPOPUP.class);
        ((ExpandableListView) filter.findViewById(R.id.lvExp)).expandGroup(0);
        user.click("Stockroom");
        user.click(R.id.BTN_apply);
        user.returned();
        tapToday(unfiltered);
        // The absence of associate 1002 remains, and that of 1003, in the department taken out,
        // must be gone.
        assertTrue(program.screen(), user.shows("Bea Chen"));
        assertNull(program.screen(), ScreenSteps.find(program.top().getWindow().getDecorView(), "Carlos Diaz"));
    }
}
