/*
 * Runs the schedule screens end to end under Robolectric and checks what they show against the
 * records of a StubServer's Store. Each test gets its own server from startServer and stopServer,
 * signs in through StartHarness, and opens the week schedule from the drawer. Helpers poll with
 * program.await until a fragment, or the dialog fragment tagged "dialog", has its view. time()
 * rebuilds the 12-hour text the screens print, so expected strings can be compared with texts() of
 * a view. The nested DeviceCalendar provider records calendar inserts for the sync test.
 */
package com.valmeza.android.rws.ess.schedule;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.CalendarAdapter;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;
import stub.StubServer;

/** My schedule, from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
    /**
     * Recreated by startServer before each test and stopped by stopServer after it, so each test
     * reads and writes its own Store.
     */
    private StubServer server;
    /**
     * Built on the server of the same test; openFromDrawer, top, await, screen and others all come
     * from it.
     */
    private StartHarness program;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
    }

    @After
    public void stopServer() {
        // As an @After method this runs even when the test fails, so the server is always stopped.
        server.stop();
    }

    /** Signs in and opens my schedule from the drawer. */
    private WeekScheduleFragment openSchedule() {
        // The returned activity is not used; the call only has to reach the schedule, and shown
        // then finds the fragment.
        ESSSliderActivity reached = program.openFromDrawer("R_1000000000161");
        return shown(WeekScheduleFragment.class);
    }

    /** Waits until a fragment of the type is on screen and has drawn its schedule; gives it. */
    private <T extends Fragment> T shown(Class<T> type) {
        // Re-queried on each call, so each poll of await looks at the activity on top at that
        // moment and its current fragments.
        Supplier<T> find = () -> ((ESSSliderActivity) program.top()).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
        // The fragment counts as ready only once LL_sch_main has at least one child, meaning the
        // schedule rows are drawn; on timeout the failure message is program.screen().
        assertTrue(program.screen(), program.await(() -> find.get() != null && find.get().getView() != null
                && ((ViewGroup) find.get().getView().findViewById(R.id.LL_sch_main)).getChildCount() > 0));
        return find.get();
    }

    /** The first day of this week (the stand-in's weeks start on Sunday). */
    private static LocalDate weekStart() {
        // previousOrSame keeps today when today is Sunday; from a Wednesday it goes back three
        // days.
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
    }

    /** My shifts in the week shown (published, by date and start), from the stand-in. */
    private List<JsonObject> myShiftsThisWeek() {
        LocalDate start = weekStart();
        // Only person 1001's shifts count, and a shift is dropped only when its published field is
        // the text "false", so a shift with no such field counts; the date range runs from start
        // to start plus six days.
        return server.store().where("shifts", s -> Store.eq(s, "personId", "1001") && !"false".equals(Store.str(s, "published"))
                && Store.within(Store.num(s, "date"), start, start.plusDays(6)));
    }

    /** A time as the schedule shows it: 12-hour clock and the AM / PM text. */
    private static String time(long minutes) {
        // The value is minutes from midnight; % 24 wraps an end time past midnight, so 1500
        // minutes gives hour 1.
        long hour = (minutes / 60) % 24;
        // Hours 0 and 12 print as 12. For example, 810 minutes gives hour 13, printed as 01:30
        // with the second marker string, and 45 minutes gives 12:45 with the first marker string.
        return String.format(Locale.US, "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minutes % 60,
                hour < 12 ? "R_1000000000115" : "R_1000000000116");
    }

    /** The week shows each of my shifts with its hours, its notes and the week's paid hours. */
    @Test
    public void weekShowsMyShiftsTheirNotesAndTheWeeksHours() {
        WeekScheduleFragment week = openSchedule();
        List<String> shown = texts(week.getView());
        // The expected data comes straight from the store, so the test follows whatever shifts the
        // server holds.
        List<JsonObject> shifts = myShiftsThisWeek();
        // Keeps the test from passing with nothing checked, since an empty list would skip the
        // loop.
        assertFalse(shifts.isEmpty());
        long paid = 0;
        for (JsonObject s : shifts) {
            long start = Store.num(s, "startTime");
            // Each shift must appear as "start - end", where end is start plus duration, both
            // formatted by time().
            assertTrue(shown.toString(), shown.contains(time(start) + " - " + time(start + Store.num(s, "duration"))));
            // Paid time leaves out the meal: a 480-minute shift with a 30-minute meal adds 450.
            paid += Store.num(s, "duration") - Store.num(s, "mealDuration");
            // Every note linked to the shift through genShiftId must appear somewhere in the
            // week's text.
            for (JsonObject note : server.store().where("shiftNotes", n -> Store.eq(n, "genShiftId", Store.str(s, "genShiftId")))) {
                assertTrue(shown.contains(Store.str(note, "noteText")));
            }
        }
        // The total is printed as hours:minutes h; 1350 paid minutes shows "22:30 h".
        assertTrue(shown.toString(), shown.contains(String.format(Locale.US, "%d:%02d h", paid / 60, paid % 60)));
    }

    /**
     * The week arrows load the next week's shifts; the shift I advertised is marked so in its
     * week; a week not yet published shows no schedule, but the text saying so.
     */
    @Test
    public void weekArrowsLoadTheNextWeeksAndAnUnpublishedWeekShowsNoSchedule() {
        WeekScheduleFragment week = openSchedule();
        View root = week.getView();
        LocalDate next = weekStart().plusDays(7);
        // Unlike myShiftsThisWeek, this filter has no published check.
        List<JsonObject> shifts = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && Store.within(Store.num(s, "date"), next, next.plusDays(6)));
        // get throws if person 1001 has no shift next week, so the data must hold one; the last
        // shift's text only serves as a sign that next week has loaded.
        JsonObject last = shifts.get(shifts.size() - 1);
        String lastShift = time(Store.num(last, "startTime")) + " - " + time(Store.num(last, "startTime") + Store.num(last, "duration"));
        // The header is read before paging, so a change can be asserted afterwards.
        String header = ((TextView) root.findViewById(R.id.TV_week_hdr)).getText().toString();
        root.findViewById(R.id.IB_week_right).performClick();
        // The click only starts the load; await polls until the expected shift text appears.
        assertTrue(program.await(() -> texts(root).contains(lastShift)));
        assertFalse(header.equals(((TextView) root.findViewById(R.id.TV_week_hdr)).getText().toString()));
        long paid = shifts.stream().mapToLong(s -> Store.num(s, "duration") - Store.num(s, "mealDuration")).sum();
        assertTrue(texts(root).contains(String.format(Locale.US, "%d:%02d h", paid / 60, paid % 60)));
        // Saved for the advertised check below, because the view moves on with the next click.
        List<String> nextWeek = texts(root);

        // Precondition: no one has any shift three weeks ahead, which the third click relies on to
        // reach the empty state.
        assertTrue(server.store().where("shifts", s -> Store.within(Store.num(s, "date"), next.plusDays(14), next.plusDays(20))).isEmpty());
        root.findViewById(R.id.IB_week_right).performClick();
        String firstDay = next.plusDays(7).format(DateTimeFormatter.ofPattern(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()));
        // That week may show its first day's header or the empty text; either one means its load
        // has finished.
        assertTrue(program.await(() -> texts(root).contains(firstDay) || root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE));
        // The first shift request of type AD made by 1001; its marker must show in whichever of
        // the two paged weeks holds its date.
        JsonObject advertised = server.store().where("shiftRequests", q -> Store.eq(q, "requestorId", "1001") && Store.eq(q, "requestType", "AD")).get(0);
        // If the request's date falls in next week, the saved texts are used; otherwise the texts
        // of the week now on screen.
        List<String> advertisedWeek = Store.within(Store.num(advertised, "date"), next, next.plusDays(6)) ? nextWeek : texts(root);
        assertTrue(advertisedWeek.toString(), advertisedWeek.contains("R_1000000000514"));
        // The third click reaches the week the precondition above left without shifts.
        root.findViewById(R.id.IB_week_right).performClick();
        assertTrue(program.await(() -> root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE));
        // An empty week hides the details scroll view and shows only the text in tv_empty.
        assertEquals(View.GONE, root.findViewById(R.id.SV_req_details).getVisibility());
        assertEquals("R_1000000000463", ((TextView) root.findViewById(R.id.tv_empty)).getText().toString());
    }

    /** The dialog fragment shown over the schedule, once it has its view. */
    private <T extends Fragment> T dialogFragment(Class<T> type) {
        // Dialog fragments are looked up by the tag "dialog" on the fragment manager of the
        // activity on top.
        Supplier<Fragment> find = () -> ((ESSSliderActivity) program.top()).getSupportFragmentManager().findFragmentByTag("dialog");
        // Waits for the fragment to be of the requested type and to have its view, so callers can
        // find child views at once.
        assertTrue(program.screen(), program.await(() -> type.isInstance(find.get()) && find.get().getView() != null));
        return type.cast(find.get());
    }

    /** The store hours row of a weekday at my home store, as the detailed week shows it. */
    private String weekdayStoreHours() {
        // Takes the first storeHours row of S100 that lists more than one weekday; rows for a
        // single day are skipped.
        JsonObject hours = server.store().where("storeHours", h -> Store.eq(h, "unitId", "S100") && h.getAsJsonArray("daysOfWeek").size() > 1).get(0);
        long start = Store.num(hours, "startTime");
        return time(start) + " - " + time(start + Store.num(hours, "duration"));
    }

    /** Store hours switched off and applied leave the week without them; week summary drops the tasks. */
    @Test
    public void displayPreferencesHideStoreHoursAndSwitchToTheWeekSummary() {
        WeekScheduleFragment week = openSchedule();
        // Precondition: store hours and the meal row are shown before the preference changes.
        assertTrue(texts(week.getView()).contains(weekdayStoreHours()));
        assertTrue(texts(week.getView()).contains("Meal"));
        week.getView().findViewById(R.id.BTN_display_pref).performClick();
        View prefs = dialogFragment(ScheduleDisplayPreferencesDialog.class).getView();
        // This only toggles the store-hours switch; the change takes effect on apply.
        prefs.findViewById(R.id.RL_store_hours).performClick();
        prefs.findViewById(R.id.BTN_apply).performClick();
        // The result of await is ignored; the assertFalse below reports a failure together with
        // the screen text.
        program.await(() -> !texts(week.getView()).contains(weekdayStoreHours()));
        List<String> shown = texts(week.getView());
        assertFalse(shown.toString(), shown.contains(weekdayStoreHours()));
        // The meal still shows, because hiding store hours keeps the detailed week.
        assertTrue(shown.contains("Meal"));

        week.getView().findViewById(R.id.BTN_display_pref).performClick();
        // The week summary takes effect from its row click alone, with no apply button pressed.
        dialogFragment(ScheduleDisplayPreferencesDialog.class).getView().findViewById(R.id.RL_week_summary).performClick();
        program.await(() -> !texts(week.getView()).contains("Meal"));
        shown = texts(week.getView());
        assertFalse(shown.toString(), shown.contains("Meal"));
        // Shift hours stay in the summary; only the first shift of the week is checked.
        JsonObject first = myShiftsThisWeek().get(0);
        long start = Store.num(first, "startTime");
        assertTrue(shown.toString(), shown.contains(time(start) + " - " + time(start + Store.num(first, "duration"))));
    }

    /**
     * The monthly view from the display preferences shows the month; a day tapped in another
     * week shows my shift that day, and back to the week view that day's week shows.
     */
    @Test
    public void monthlyViewShowsTheShiftOfADayTappedAndReturnsToItsWeek() {
        WeekScheduleFragment week = openSchedule();
        week.getView().findViewById(R.id.BTN_display_pref).performClick();
        dialogFragment(ScheduleDisplayPreferencesDialog.class).getView().findViewById(R.id.RL_monthly_view).performClick();
        // Waits only for the view, not for grid children, because performItemClick below gets its
        // cell view from the adapter.
        Supplier<ScheduleCalendarFragment> find = () -> ((ESSSliderActivity) program.top()).getSupportFragmentManager().getFragments().stream()
                .filter(ScheduleCalendarFragment.class::isInstance).map(ScheduleCalendarFragment.class::cast).findFirst().orElse(null);
        assertTrue(program.screen(), program.await(() -> find.get() != null && find.get().getView() != null));
        GridView grid = find.get().getView().findViewById(R.id.gridview);
        // Takes a shift of 1001 on a date the CalendarAdapter lists but outside the current week,
        // so the final header check proves the view moved to another week.
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && CalendarAdapter.getDates().contains(Store.day(Store.str(s, "date")).toString())
                && !Store.within(Store.num(s, "date"), weekStart(), weekStart().plusDays(6))).get(0);
        LocalDate day = Store.day(Store.str(shift, "date"));
        // getDates holds ISO date strings in grid order, so the index is the grid position.
        int cell = CalendarAdapter.getDates().indexOf(day.toString());
        // Calls the grid's item click handling directly, with a freshly built cell view and both
        // position and id set to the index.
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        // shown waits until LL_sch_main holds the tapped day's rows.
        ScheduleCalendarFragment month = shown(ScheduleCalendarFragment.class);
        long start = Store.num(shift, "startTime");
        String hours = time(start) + " - " + time(start + Store.num(shift, "duration"));
        assertTrue(texts(month.getView()).toString(), texts(month.getView()).contains(hours));

        month.getView().findViewById(R.id.BTN_display_pref).performClick();
        dialogFragment(ScheduleDisplayPreferencesDialog.class).getView().findViewById(R.id.RL_week_details).performClick();
        View shown = shown(WeekScheduleFragment.class).getView();
        // The week shown must be the one that starts on the Sunday on or before the tapped day.
        LocalDate first = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        // The header is the fixed prefix string, a space, and then that Sunday in the app's short
        // month-day-year pattern and the default locale.
        assertEquals("R_1000000000076 " + first.format(DateTimeFormatter.ofPattern(AppGlobals.monthDayYearShortPattern, Locale.getDefault())),
                ((TextView) shown.findViewById(R.id.TV_week_hdr)).getText().toString());
        assertTrue(texts(shown).contains(hours));
    }

    /** A finger's tap on a day of the month grid, which also watches for swipes, shows that day's shift. */
    @Test
    public void fingerTapOnADayOfTheMonthShowsItsShift() {
        WeekScheduleFragment week = openSchedule();
        week.getView().findViewById(R.id.BTN_display_pref).performClick();
        dialogFragment(ScheduleDisplayPreferencesDialog.class).getView().findViewById(R.id.RL_monthly_view).performClick();
        Supplier<ScheduleCalendarFragment> find = () -> ((ESSSliderActivity) program.top()).getSupportFragmentManager().getFragments().stream()
                .filter(ScheduleCalendarFragment.class::isInstance).map(ScheduleCalendarFragment.class::cast).findFirst().orElse(null);
        // Here the grid must have laid-out children, because the touch needs real cell bounds.
        assertTrue(program.screen(), program.await(() -> find.get() != null && find.get().getView() != null
                && ((GridView) find.get().getView().findViewById(R.id.gridview)).getChildCount() > 0));
        View month = find.get().getView();
        GridView grid = month.findViewById(R.id.gridview);
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && CalendarAdapter.getDates().contains(Store.day(Store.str(s, "date")).toString())
                && !Store.within(Store.num(s, "date"), weekStart(), weekStart().plusDays(6))).get(0);
        // The child index is the adapter position minus the first visible position, since GridView
        // keeps child views only for visible cells.
        View cell = grid.getChildAt(CalendarAdapter.getDates().indexOf(Store.day(Store.str(shift, "date")).toString()) - grid.getFirstVisiblePosition());
        // The centre of the cell in the grid's own coordinates, which dispatchTouchEvent on the
        // grid expects.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point, with no movement, so the gesture
        // reads as a tap rather than a swipe.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        long start = Store.num(shift, "startTime");
        String hours = time(start) + " - " + time(start + Store.num(shift, "duration"));
        assertTrue(texts(month).toString(), program.await(() -> texts(month).contains(hours)));
    }

    /** The legend of the detailed week explains the meal break and the notes. */
    @Test
    public void legendOfTheDetailedWeekShowsMealBreakAndNotes() {
        WeekScheduleFragment week = openSchedule();
        week.getView().findViewById(R.id.BTN_legend).performClick();
        View legend = dialogFragment(LegendPopupFragment.class).getView();
        // Both the meal break row and the shift note row must be visible.
        assertEquals(View.VISIBLE, legend.findViewById(R.id.mealBreakLL).getVisibility());
        assertEquals(View.VISIBLE, legend.findViewById(R.id.shiftNoteLL).getVisibility());
    }

    /** Opens the schedule options over the week. */
    private View scheduleOptions(WeekScheduleFragment week) {
        // Tapping the logo view opens the schedule options dialog.
        week.getView().findViewById(R.id.IV_rflx_logo).performClick();
        return dialogFragment(ScheduleDialog.class).getView();
    }

    /** Waits for the answer's message box, gives its text and presses OK. */
    private String answer() {
        assertTrue(program.await(() -> dialog() instanceof AlertDialog));
        // The texts are read before OK is clicked, while the box is still showing.
        List<String> shown = texts(dialog().getWindow().getDecorView());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shown.get(0);
    }

    /**
     * Email my schedule sends the week to the address given (an address that isn't one is
     * refused before sending); text my schedule sends it to my phone.
     */
    @Test
    public void emailAndTextMyScheduleSendTheWeek() {
        WeekScheduleFragment week = openSchedule();
        View options = scheduleOptions(week);
        ((EditText) options.findViewById(R.id.et_email_address)).setText("alex@");
        // An address with nothing after the @ must be refused on the device.
        options.findViewById(R.id.tv_send).performClick();
        assertTrue(program.await(() -> dialog() instanceof AlertDialog));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("R_1000000000700"));
        answer();
        // Nothing reached scheduleOutbox, so the refusal happened before any request was sent.
        assertEquals(0, server.store().list("scheduleOutbox").size());
        ((EditText) options.findViewById(R.id.et_email_address)).setText("alex@example.com");
        options.findViewById(R.id.tv_send).performClick();
        assertEquals("Schedule emailed to alex@example.com", answer());
        // The first outbox row belongs to the valid address just sent.
        JsonObject mail = server.store().list("scheduleOutbox").get(0).getAsJsonObject();
        assertEquals("EMAIL", Store.str(mail, "channel"));
        // The row stores the week by its Sunday, compared in Store.skey form.
        assertEquals(Store.skey(weekStart()), Store.num(mail, "weekStart"));
        assertEquals("alex@example.com", Store.str(mail, "to"));

        // The text option uses no address field; the message names associate 1001's mobilePhone.
        scheduleOptions(week).findViewById(R.id.sms_LL).performClick();
        assertEquals("Schedule sent by text to " + Store.str(server.store().find("associates", "personId", "1001"), "mobilePhone"), answer());
        // The second outbox row, after the email, is the text message.
        JsonObject sms = server.store().list("scheduleOutbox").get(1).getAsJsonObject();
        assertEquals("SMS", Store.str(sms, "channel"));
    }

    /**
     * The detailed and the summary PDF of the schedule options download the week from the
     * stand-in, under a progress dialog, into the app's cache; only the detailed one lists tasks.
     * Each reaches the viewer chooser by the app's content URI, with a read grant.
     */
    @Test
    public void scheduleOptionsDownloadTheDetailedAndTheSummaryPdf() throws Exception {
        WeekScheduleFragment week = openSchedule();
        // Both options write to the same file in the external cache, so each pass reads what its
        // own option just wrote.
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "ESS/ess_schedule.pdf");
        // Takes the first chooser among the intents collected in program.others.
        Supplier<Intent> chooser = () -> program.others.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).findFirst().orElse(null);
        for (int option : new int[] {R.id.print_detailed_LL, R.id.print_summary_LL}) {
            scheduleOptions(week).findViewById(option).performClick();
            // Right after the click, the latest dialog must be a ProgressDialog.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            // The download counts as finished when the progress dialog stops showing.
            assertTrue(program.await(() -> !progress.isShowing()));
            // ISO-8859-1 maps each byte to exactly one char, so the raw PDF bytes survive as text
            // for the checks below.
            String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
            // The file must begin with the version header and end with the end-of-file marker and
            // a newline.
            assertTrue(text, text.startsWith("%PDF-1.4") && text.endsWith("%%EOF\n"));
            // The text " Meal)" must be in the detailed file and must not be in the summary file.
            assertEquals(option == R.id.print_detailed_LL, text.contains(" Meal)"));
            assertTrue(program.await(() -> chooser.get() != null));
            Intent found = chooser.get();
            // Removed, so the second pass of the loop finds its own chooser and not this one.
            program.others.remove(found);
            Intent view = found.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The file's path in the external cache maps to a content URI under the app's
            // authority.
            assertEquals("content://com.reflexisinc.reflexisess42/external_cache/ESS/ess_schedule.pdf", view.getData().toString());
            assertEquals("application/pdf", view.getType());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    /** The device's calendar: one primary calendar; it keeps the events and reminders added. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static, so the test can read what the app inserted; it is shared across instances and
         * tests, which is why the sync test clears it first.
         */
        static final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection; addRow throws unless the projection has
            // exactly three columns, and the values are given by position.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only calendar queries get the single row, whose id 7 the sync test expects as
            // CALENDAR_ID; other queries get an empty cursor.
            if (uri.getPath().startsWith("/calendars")) {
                cursor.addRow(new Object[]{7, "Alex Morgan", "1"});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Event inserts are kept in order and get ids 1, 2, 3 and so on, from the list size
            // after adding.
            if (uri.getPath().startsWith("/events")) {
                events.add(values);
                return ContentUris.withAppendedId(uri, events.size());
            }
            // Other inserts are not kept and all get id 1.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Sync to the device calendar adds each of my shifts of the week to the calendar chosen. */
    @Test
    public void syncToTheDeviceCalendarAddsMyShiftsOfTheWeek() {
        // Registers the provider under the calendar authority, so the app's calendar resolver
        // calls reach it.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // Clears events left over from earlier tests, since the list is static.
        DeviceCalendar.events.clear();
        // Both calendar permissions are granted up front, so the app can read and write the
        // calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        WeekScheduleFragment week = openSchedule();
        scheduleOptions(week).findViewById(R.id.sync_schedule_LL).performClick();
        dialogFragment(CalendarSyncDialog.class).getView().findViewById(R.id.sync_button).performClick();
        List<JsonObject> shifts = myShiftsThisWeek();
        // Expects one event per shift; event i is matched with shift i, so the app must insert
        // them in the store's order.
        assertEquals(shifts.size(), DeviceCalendar.events.size());
        for (int i = 0; i < shifts.size(); i++) {
            ContentValues event = DeviceCalendar.events.get(i);
            // The start is local midnight of the shift's date plus startTime minutes.
            LocalDateTime start = Store.day(Store.str(shifts.get(i), "date")).atStartOfDay().plusMinutes(Store.num(shifts.get(i), "startTime"));
            assertEquals(7, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
            assertEquals(Store.str(server.store().find("units", "unitId", Store.str(shifts.get(i), "unitId")), "unitCompleteAddress"),
                    event.getAsString(CalendarContract.Events.EVENT_LOCATION));
            // Compared in whole seconds, so milliseconds do not affect the result.
            assertEquals(start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() / 1000, event.getAsLong(CalendarContract.Events.DTSTART) / 1000);
            // The event lasts exactly the shift's duration: 480 minutes gives 28,800,000 ms.
            assertEquals(Store.num(shifts.get(i), "duration") * 60000, event.getAsLong(CalendarContract.Events.DTEND) - event.getAsLong(CalendarContract.Events.DTSTART));
        }
    }
}
