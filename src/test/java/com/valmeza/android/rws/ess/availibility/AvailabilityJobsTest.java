/*
 * Drives the availability screens under Robolectric against a StubServer, using a StartHarness
 * that opens drawer entries, waits for screens and confirms dialogs. A server is started before
 * each test and stopped after it, and the harness is built on that server. openThisWeek is the
 * shared route into the current week's details. From there, or from the month's add button, the
 * tests delete, edit or add availability. They then read the sent record back from the server's
 * store by its request number, decoding its yyyyMMdd dates with day.
 */
package com.valmeza.android.rws.ess.availibility;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Availability from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityJobsTest {
    /**
     * Format of the week's first and last day as the week screen prints them: two-digit month and
     * day, then a four-digit year, separated by slashes.
     */
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private StubServer server;
    private StartHarness program;

    @Before
    public void startServer() throws Exception {
        // The server must exist before the harness, because the harness is constructed around it.
        server = StubServer.start(0);
        program = new StartHarness(server);
    }

    @After
    public void stopServer() {
        // Stops the server after every test, including failed ones, so the next test starts
        // against a new one.
        server.stop();
    }

    /**
     * Reads a yyyyMMdd string field of a sent record as a LocalDate, so it can be compared with
     * dates computed from today.
     */
    private LocalDate day(JsonObject o, String field) {
        return LocalDate.parse(o.get(field).getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** A day of the month opens its week with the base hours in force; Delete removes that availability. */
    @Test
    public void weekOfATappedDayShowsItsHoursAndDeleteRemovesThem() {
        ESSWeekAvailDetialsActivity week = openThisWeek();
        // Weeks here run Sunday to Saturday, so the expected range is the latest Sunday on or
        // before today through six days later.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        List<String> shown = texts(week.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(sunday.format(SHOWN_DAY), sunday.plusDays(6).format(SHOWN_DAY))));
        // Each of the seven days shows the same base hours line, so exactly seven text views must
        // hold it.
        assertEquals(7, shown.stream().filter("08:00 R_1000000000115 - 10:00 R_1000000000116"::equals).count());
        week.findViewById(R.id.btn_del).performClick();
        program.confirm();
        // Delete followed by the confirmation removes record 7001 from the store; await polls
        // until find returns null.
        assertTrue(program.await(() -> server.store().find("availability", "requestNo", "7001") == null));
    }

    /** Add availability for this week as temporary, Done sends it with the hours shown. */
    @Test
    public void addedTemporaryAvailabilityIsSent() {
        // The month view is reached through the drawer entry named by this resource key.
        AvailMonthFragment month = program.open("R_1000000000360", AvailMonthFragment.class);
        month.getView().findViewById(R.id.BTN_add_avail).performClick();
        ESSAddAvailActivity add = program.opens(ESSAddAvailActivity.class);
        add.findViewById(R.id.r_temp).performClick();
        // The add screen starts out showing the base hours, and the test waits for them before
        // submitting.
        program.shows(add.getWindow().getDecorView(), "08:00 R_1000000000115 - 10:00 R_1000000000116");
        add.findViewById(R.id.btn_submit).performClick();
        // Waits until the store lists four availability records, with the new one stored as
        // request 7004.
        assertTrue(program.await(() -> server.store().list("availability").size() == 4));
        JsonObject sent = server.store().find("availability", "requestNo", "7004");
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        assertEquals("T", sent.get("permTempInd").getAsString());
        // A temporary request covers only the current week, Sunday through Saturday.
        assertEquals(sunday, day(sent, "effDate"));
        assertEquals(sunday.plusDays(6), day(sent, "endDate"));
        JsonObject base = sent.getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("BA", base.get("basePrefOcInd").getAsString());
        // 480 is 8 × 60, the 08:00 start. Adding the 840-minute duration gives 1320 = 22 × 60, so
        // the 10:00 shown is read as the evening half of the day.
        assertEquals(480, base.get("start041").getAsInt());
        assertEquals(840, base.get("duration041").getAsInt());
    }

    /** Edit on a week, then "Available all days" and Done, asks for the whole days from that week on. */
    @Test
    public void weekEditedToAvailableAllDaysIsSent() {
        ESSWeekAvailDetialsActivity week = openThisWeek();
        week.findViewById(R.id.btn_edit).performClick();
        // allAvailToggle is read directly from the activity's field rather than by view id.
        week.allAvailToggle.performClick();
        assertTrue(week.allAvailToggle.isChecked());
        week.findViewById(R.id.btn_submit).performClick();
        // Done on the edited week creates request 7004; the test waits for it before reading it.
        assertTrue(program.await(() -> server.store().find("availability", "requestNo", "7004") != null));
        JsonObject sent = server.store().find("availability", "requestNo", "7004");
        // Unlike the add flow, the edited week is sent as permanent from its own Sunday on.
        assertEquals(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), day(sent, "effDate"));
        assertEquals("P", sent.get("permTempInd").getAsString());
        JsonObject base = sent.getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("BA", base.get("basePrefOcInd").getAsString());
        // Builds the keys start011 through start071 and duration011 through duration071. Each must
        // start at minute 0 and last 1440 = 24 × 60 minutes, a whole day.
        for (int d = 1; d <= 7; d++) {
            assertEquals(0, base.get("start0" + d + "1").getAsInt());
            assertEquals(1440, base.get("duration0" + d + "1").getAsInt());
        }
    }

    /** With weekly hours changes allowed, the max daily and weekly hours typed on an edited week are sent with it. */
    @Test
    public void weekEditedMaxHoursAreSent() {
        ((JsonObject) server.store().object("setup").get("productFeatures")).addProperty("ESS_REQUEST_WEEKLY_HRS_CHANGE", "Y");
        // The weekly hours feature flag is put into the store's setup object before the week is
        // opened. The max fields are then filled only after Edit.
        ESSWeekAvailDetialsActivity week = openThisWeek();
        week.findViewById(R.id.btn_edit).performClick();
        ((TextView) week.findViewById(R.id.maxDailyHrsTv)).setText("6");
        ((TextView) week.findViewById(R.id.maxWeeklyHrsTv)).setText("30");
        week.findViewById(R.id.btn_submit).performClick();
        assertTrue(program.await(() -> server.store().find("availability", "requestNo", "7004") != null));
        JsonObject sent = server.store().find("availability", "requestNo", "7004");
        // A delta of 0 demands the exact typed numbers, 6 and 30.
        assertEquals(6, sent.get("maxDailyHrs").getAsDouble(), 0);
        assertEquals(30, sent.get("maxWeeklyHrs").getAsDouble(), 0);
    }

    /** Hours picked in the hours editor: an end before the start is refused, a midnight end is sent as the day's end. */
    @Test
    public void hoursPickedInTheEditorAreSent() {
        AvailMonthFragment month = program.open("R_1000000000360", AvailMonthFragment.class);
        month.getView().findViewById(R.id.BTN_add_avail).performClick();
        ESSAddAvailActivity add = program.opens(ESSAddAvailActivity.class);
        add.findViewById(R.id.r_temp).performClick();
        program.shows(add.getWindow().getDecorView(), "08:00 R_1000000000115 - 10:00 R_1000000000116");
        // The first row of the hours table carries tag 0; tapping it opens the hours editor for
        // that row.
        add.findViewById(R.id.tl_avail).findViewWithTag(0).performClick();
        ESSAddAvailActions hours = program.opens(ESSAddAvailActions.class);
        hours.findViewById(R.id.tv_start_time).performClick();
        // 5:30 pm is 17 × 60 + 30 = 1050 minutes.
        program.pick("5", ":30", "pm");
        hours.findViewById(R.id.tv_end_time).performClick();
        // 9:00 am ends before the 5:30 pm start, so submitting this must be refused.
        program.pick("9", ":00", "am");
        hours.findViewById(R.id.btn_submit).performClick();
        // Waits for a dialog whose texts hold the refusal message. program.screen() is the failure
        // message, so a failure prints what was on screen.
        assertTrue(program.screen(), program.await(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("R_1000000000399")));
        // Confirming dismisses the refusal and leaves the editor open for a new end time.
        program.confirm();
        hours.findViewById(R.id.tv_end_time).performClick();
        // 12:00 am is midnight, which the editor takes as the end of the same day.
        program.pick("12", ":00", "am");
        hours.findViewById(R.id.btn_submit).performClick();
        // The add screen then shows the new row, ending at 12:00 with the other half-of-day label
        // from its start.
        program.shows(add.getWindow().getDecorView(), "05:30 R_1000000000116 - 12:00 R_1000000000115");
        add.findViewById(R.id.btn_submit).performClick();
        assertTrue(program.await(() -> server.store().find("availability", "requestNo", "7004") != null));
        JsonObject base = server.store().find("availability", "requestNo", "7004").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(1050, base.get("start041").getAsInt());
        // The midnight end counts as minute 1440, so the duration is 1440 − 1050 = 390.
        assertEquals(390, base.get("duration041").getAsInt());
    }

    /** Opens the month's availability and taps today: the week's details with its hours. */
    private ESSWeekAvailDetialsActivity openThisWeek() {
        AvailMonthFragment month = program.open("R_1000000000360", AvailMonthFragment.class);
        GridView grid = month.getView().findViewById(R.id.gridview);
        // The grid's adapter is set only after the month loads, so the test waits for it before
        // clicking.
        assertTrue(program.await(() -> grid.getAdapter() != null));
        // Position of today's yyyyMMdd key in the adapter's date keys.
        int day = WeekCalendarAdapter.getDateKeys().indexOf(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        // The arithmetic places one extra grid cell before each row of seven day keys. Day index
        // 9, the third day of the second row, lands in cell 9 + 1 + 1 = 11.
        int cell = day + day / 7 + 1;
        // The cell's view is built through the adapter so the click passes a real item view,
        // position and id.
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        ESSWeekAvailDetialsActivity week = program.opens(ESSWeekAvailDetialsActivity.class);
        // Returns only once the week shows its base hours, so callers can act on a loaded screen.
        program.shows(week.getWindow().getDecorView(), "08:00 R_1000000000115 - 10:00 R_1000000000116");
        return week;
    }
}
