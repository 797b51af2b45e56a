/*
 * Exercises leave requests and leave balances through StartHarness, against a StubServer created
 * for each test. Expected dates are read from the requests and balances held in the server's
 * store, so they follow the store rather than being written into the test. Several tests look up a
 * request's effective date and step the list one month ahead when that date is outside the current
 * month, then find rows by the formatted day. Helpers pick values on the time picker, click list
 * rows, find a RecyclerView inside a dialog, tap cells with touch events, and open the pending
 * time off's details. New requests are expected under number 9004.
 */
package com.valmeza.android.rws.ess.requests;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;

import app.ui.leave.LeaveBalanceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Leave requests and leave balances from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {
    /**
     * Formats a day as the rows show it: an abbreviated weekday, an abbreviated month and an
     * unpadded day number. It uses the default locale so that it matches the app's own text.
     */
    private static final DateTimeFormatter ROW_DAY = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault());

    private StubServer server;
    private StartHarness program;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        // A fresh process holds no request opened before.
        AppGlobals.requestResponse = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads a yyyyMMdd string field, such as effDate, into a LocalDate; a missing field fails with
     * a NullPointerException.
     */
    private LocalDate day(JsonObject o, String field) {
        return LocalDate.parse(o.get(field).getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Taps the tiles with these tags on the picker shown, which closes when the value is whole. */
    private void pick(FragmentActivity screen, String... tags) {
        // The picker opens after the caller's click, so the test waits for the Select Time
        // fragment before looking for its tiles.
        assertTrue(program.await(() -> screen.getSupportFragmentManager().findFragmentByTag("Select Time") != null));
        View picker = screen.getSupportFragmentManager().findFragmentByTag("Select Time").getView();
        // Tiles are found by tag and clicked in the given order; for example, a duration of 8 then
        // 24 is later held as 480 minutes.
        for (String tag : tags) {
            picker.findViewWithTag(tag).performClick();
        }
        // Waiting for the fragment to disappear checks that the taps built a complete value, since
        // the picker closes only then.
        assertTrue(program.await(() -> screen.getSupportFragmentManager().findFragmentByTag("Select Time") == null));
    }

    /** The board shows the balances on today's date, and My requests the month's requests. */
    @Test
    public void leaveBoardShowsBalancesAndTheMonthsRequests() {
        AccrualRequestBoardFragment board = program.open("R_1000000000179", AccrualRequestBoardFragment.class);
        // The test waits for the balance text before reading the list; the text just before it
        // must be the Vacation label.
        program.shows(board.accrualDetailsList, "62.16 Hours");
        List<String> balances = texts(board.accrualDetailsList);
        assertEquals("Vacation", balances.get(balances.indexOf("62.16 Hours") - 1));
        assertTrue(balances.toString(), balances.contains("16 Hours"));
        board.myRequestsRadio.performClick();
        LocalDate dayOff = day(server.store().find("leaveRequests", "requestNo", "9002"), "effDate");
        // When the seeded request falls outside the current month, one tap on the right arrow
        // moves the list to the next month, where the request is expected to be.
        if (dayOff.getMonthValue() != LocalDate.now().getMonthValue()) {
            board.getView().findViewById(R.id.ll_arrow_right).performClick();
        }
        program.shows(board.requestDetailsList, dayOff.format(ROW_DAY));
        assertTrue(texts(board.requestDetailsList).contains("Day off"));
    }

    /** A balance's row opens the time-off form for its reason with that balance; saving sends the request. */
    @Test
    public void timeOffFromABalanceIsSent() {
        AccrualRequestBoardFragment board = program.open("R_1000000000179", AccrualRequestBoardFragment.class);
        program.shows(board.accrualDetailsList, "Vacation");
        // The first balance row is clicked, so the form opens for that row's reason, which the
        // test later expects as code VAC.
        board.accrualDetailsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ESSAddAccrualRequestActivity add = program.opens(ESSAddAccrualRequestActivity.class);
        add.findViewById(R.id.ll_from).performClick();
        // Picks the start time that the store later holds as startTime 540, that is, minutes from
        // midnight: 9 × 60.
        pick(add, "9", "13", "17");
        add.findViewById(R.id.ll_duration).performClick();
        // Picks the duration that the store later holds as 480 minutes, that is, 8 × 60.
        pick(add, "8", "24");
        program.shows(add.findViewById(R.id.ll_balance), "62.16 Hours");
        add.findViewById(R.id.btn_save).performClick();
        // A dialog after saving marks the save as done; the new request is then read from the
        // store under 9004.
        assertTrue(program.await(() -> dialog() != null));
        JsonObject sent = server.store().find("leaveRequests", "requestNo", "9004");
        assertEquals("TO", sent.get("requestType").getAsString());
        assertEquals("VAC", sent.get("reasonCode").getAsString());
        assertEquals(LocalDate.now(), day(sent, "effDate"));
        assertEquals(540, sent.get("startTime").getAsInt());
        assertEquals(480, sent.get("minutes").getAsInt());
    }

    private RequestListFragment openList() {
        ((JsonObject) server.store().object("setup").get("productFeatures")).addProperty("RTA_INTEGRATION", "N");
        return program.open("R_1000000000179", RequestListFragment.class);
    }

    private int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh through the adapter, so rows off screen are searched too;
            // the first row whose texts contain the text is returned.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        // The failure lists the texts the list showed, to make clear what it held.
        throw new AssertionError(texts(list) + " lacks " + text);
    }

    private void click(ListView list, int row) {
        // Passes the row's view, its position, and the position again as the id to the item click
        // handling.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Without RTA integration the leave request entry lists the month's requests by type. */
    @Test
    public void requestListShowsTheMonthsRequestsByType() {
        RequestListFragment list = openList();
        LocalDate timeOff = day(server.store().find("leaveRequests", "requestNo", "9001"), "effDate");
        if (timeOff.getMonthValue() != LocalDate.now().getMonthValue()) {
            list.getView().findViewById(R.id.ll_arrow_right).performClick();
        }
        program.shows(list.requestList, timeOff.format(ROW_DAY));
        List<String> rows = texts(list.requestList);
        // The type label is expected in the text just before the formatted day, for example Time
        // off followed by the day.
        assertEquals(rows.indexOf(timeOff.format(ROW_DAY)) - 1, rows.indexOf("Time off"));
    }

    /** The list's add button opens the form; a day off today with a reason picked from the list is sent. */
    @Test
    public void dayOffWithAPickedReasonIsSent() {
        RequestListFragment list = openList();
        list.getView().findViewById(R.id.BTN_add_day_off).performClick();
        ESSAddRequestActivity add = program.opens(ESSAddRequestActivity.class);
        add.findViewById(R.id.btn_day_off).performClick();
        pickReason(add, "School");
        // Waits for the form's one-day summary text before saving, so the save sees a filled form.
        program.shows(add.getWindow().getDecorView(), "1 R_1000000000062");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(program.screen(), program.await(() -> server.store().find("leaveRequests", "requestNo", "9004") != null));
        JsonObject sent = server.store().find("leaveRequests", "requestNo", "9004");
        assertEquals("DO", sent.get("requestType").getAsString());
        assertEquals("SCHL", sent.get("reasonCode").getAsString());
        assertEquals(LocalDate.now(), day(sent, "effDate"));
    }

    /** A day off added after a time off's details were seen still offers the day-off reasons. */
    @Test
    public void dayOffAddedAfterSeeingATimeOffOffersDayOffReasons() {
        RequestListFragment list = openList();
        openTimeOff(list).findViewById(R.id.btn_home).performClick();
        // Waits until the list's activity is back on top, so the add button is clicked on the
        // screen the user returned to.
        assertTrue(program.await(() -> program.top() == list.getActivity()));
        list.getView().findViewById(R.id.BTN_add_day_off).performClick();
        ESSAddRequestActivity add = program.opens(ESSAddRequestActivity.class);
        add.findViewById(R.id.btn_day_off).performClick();
        // pickReason fails unless School is offered, and that is the check this test makes.
        pickReason(add, "School");
    }

    /** Picks the reason on the reason screen the form opens, which hands it back to the form. */
    private void pickReason(ESSAddRequestActivity add, String reason) {
        add.findViewById(R.id.tv_reason).performClick();
        ESSSelectAccrualReasonActivity reasons = program.opens(ESSSelectAccrualReasonActivity.class);
        RecyclerView rows = reasons.findViewById(R.id.accrual_reason_list);
        program.shows(rows, reason);
        // Clicks every row in view whose texts contain the reason; picking one must finish the
        // reason screen, which is checked right after.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(reason)) {
                rows.getChildAt(i).performClick();
            }
        }
        assertTrue(reasons.isFinishing());
        program.shows(add.getWindow().getDecorView(), reason);
    }

    /** A day off on a day with a shift shows the conflict; tapping it opens the conflicts screen with that shift. */
    @Test
    public void dayOffOnAShiftDayShowsTheConflictingShift() {
        RequestListFragment list = openList();
        list.getView().findViewById(R.id.BTN_add_day_off).performClick();
        ESSAddRequestActivity add = program.opens(ESSAddRequestActivity.class);
        add.findViewById(R.id.btn_day_off).performClick();
        pickReason(add, "School");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        add.findViewById(R.id.ll_start_dt).performClick();
        assertTrue(program.await(() -> dialog() != null));
        View picker = dialog().getWindow().getDecorView();
        // When tomorrow falls in the next month, for example on a month's last day, the picker is
        // stepped forward first.
        if (tomorrow.getMonthValue() != LocalDate.now().getMonthValue()) {
            picker.findViewById(R.id.right_month_btn).performClick();
        }
        program.shows(picker, tomorrow.format(DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())));
        RecyclerView days = recycler(picker);
        View cell = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            // Day cells show two-digit numbers, and the grid can show the same number for a day of
            // the next month. For days below 15 the first match is kept; from 15 on, the last
            // match is kept. For example, 03 picks the first 03 and 28 picks the last 28.
            if (texts(days.getChildAt(i)).contains(String.format(Locale.US, "%02d", tomorrow.getDayOfMonth()))
                    && (cell == null || tomorrow.getDayOfMonth() >= 15)) {
                cell = days.getChildAt(i);
            }
        }
        // The cell is tapped with touch events at its centre.
        tap(days, cell);
        // A conflict text must appear for tomorrow, the day the store holds a shift; the conflicts
        // screen must then list that shift with a 10:00 time.
        program.shows(add.findViewById(R.id.tv_conflicts), "R_1000000000344");
        add.findViewById(R.id.tv_conflicts).performClick();
        ESSRequestConflictActivity conflicts = program.opens(ESSRequestConflictActivity.class);
        List<String> shown = texts(conflicts.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("R_1000000000210"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("10:00")));
    }

    /** The day off form's holiday hours link opens the hours screen; the hours given there go with the day off. */
    @Test
    public void dayOffWithHolidayHoursSendsThem() {
        RequestListFragment list = openList();
        list.getView().findViewById(R.id.BTN_add_day_off).performClick();
        ESSAddRequestActivity add = program.opens(ESSAddRequestActivity.class);
        add.findViewById(R.id.btn_day_off).performClick();
        pickReason(add, "School");
        program.shows(add.getWindow().getDecorView(), "1 R_1000000000062");
        add.findViewById(R.id.holidayHoursTV).performClick();
        ESSSelectHolidayHoursActivity hours = program.opens(ESSSelectHolidayHoursActivity.class);
        ViewGroup week = hours.findViewById(R.id.weekLL);
        // Every enabled day field in every week row gets 4 hours; focus is given before the text
        // is set, as it would be when a user types.
        for (int i = 0; i < week.getChildCount(); i++) {
            for (int id : new int[] {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7}) {
                TextView field = week.getChildAt(i).findViewById(id);
                if (field != null && field.isEnabled()) {
                    field.requestFocus();
                    field.setText("4");
                }
            }
        }
        hours.findViewById(R.id.btn_done).performClick();
        assertTrue(hours.isFinishing());
        assertTrue(program.await(() -> program.top() == add));
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(program.screen(), program.await(() -> server.store().find("leaveRequests", "requestNo", "9004") != null));
        // Only the first entry of availableHours is checked: it must be today with 4 hours.
        JsonObject given = server.store().find("leaveRequests", "requestNo", "9004").getAsJsonArray("availableHours").get(0).getAsJsonObject();
        assertEquals(LocalDate.now(), day(given, "leaveDateSkey"));
        assertEquals(4, given.get("hours").getAsDouble(), 0);
    }

    /** An approved day off opens in its details; Cancel, confirmed, cancels it at the server. */
    @Test
    public void approvedDayOffDetailsShowItAndCancelCancelsIt() {
        RequestListFragment list = openList();
        JsonObject dayOff = server.store().find("leaveRequests", "requestNo", "9002");
        if (day(dayOff, "effDate").getMonthValue() != LocalDate.now().getMonthValue()) {
            list.getView().findViewById(R.id.ll_arrow_right).performClick();
        }
        String row = day(dayOff, "effDate").format(ROW_DAY);
        program.shows(list.requestList, row);
        click(list.requestList, rowOf(list.requestList, row));
        ESSAccrualRequestDetailsActivity details = program.opens(ESSAccrualRequestDetailsActivity.class);
        List<String> shown = texts(details.getWindow().getDecorView());
        // The details must show the reason, the effective date in MM/dd/yyyy, the associate's
        // name, and the requestedOn date followed by 12:00 am.
        assertTrue(shown.toString(), shown.containsAll(List.of("School", day(dayOff, "effDate").format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                "Alex Morgan", day(dayOff, "requestedOn").format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + " 12:00 am")));
        details.findViewById(R.id.btn_cancel).performClick();
        program.confirm();
        // dayOff is the store's own object, so the await sees the status change to C once the
        // cancel reaches the server.
        assertTrue(program.await(() -> "C".equals(dayOff.get("status").getAsString())));
    }

    /** A pending time off's Delete, confirmed, deletes it at the server. */
    @Test
    public void pendingTimeOffDeleteDeletesIt() {
        RequestListFragment list = openList();
        openTimeOff(list).findViewById(R.id.btn_delete).performClick();
        program.confirm();
        // Deleting removes the request from the store, so find returns null.
        assertTrue(program.await(() -> server.store().find("leaveRequests", "requestNo", "9001") == null));
    }

    /** Edit opens the request in the form; a new duration, saved, changes it at the server. */
    @Test
    public void pendingTimeOffEditChangesItsDuration() {
        RequestListFragment list = openList();
        openTimeOff(list).findViewById(R.id.btn_edit).performClick();
        ESSAddRequestActivity edit = program.opens(ESSAddRequestActivity.class);
        assertTrue(texts(edit.getWindow().getDecorView()).contains("16:00 h"));
        edit.findViewById(R.id.ll_duration).performClick();
        pick(edit, "8", "24");
        edit.findViewById(R.id.btn_save).performClick();
        JsonObject timeOff = server.store().find("leaveRequests", "requestNo", "9001");
        // The edit keeps request 9001 and its reason VAC; only minutes change, to 480.
        assertTrue(program.await(() -> timeOff.get("minutes").getAsInt() == 480));
        assertEquals("VAC", timeOff.get("reasonCode").getAsString());
    }

    /** The balances on a date picked from the header are the held hours and the weeks' accrual since, less the requests. */
    @Test
    public void leaveBalancesOnAPickedDate() {
        LeaveBalanceFragment balances = program.open("R_1000000001236", LeaveBalanceFragment.class);
        View table = balances.getView().findViewById(R.id.tl_balTable);
        // The table first shows 62.16, the balance on today's date.
        program.shows(table, "62.16");
        balances.getView().findViewById(R.id.tv_date_hdr).performClick();
        assertTrue(program.await(() -> dialog() != null));
        View picker = dialog().getWindow().getDecorView();
        picker.findViewById(R.id.right_month_btn).performClick();
        // The picker is stepped one month ahead, and the 15th of that month is the day to tap; the
        // first cell whose texts contain 15 is used.
        LocalDate picked = LocalDate.now().plusMonths(1).withDayOfMonth(15);
        program.shows(picker, picked.format(DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())));
        RecyclerView days = recycler(picker);
        for (int i = 0; i < days.getChildCount(); i++) {
            if (texts(days.getChildAt(i)).contains("15")) {
                tap(days, days.getChildAt(i));
                break;
            }
        }
        JsonObject vacation = server.store().where("accrualBalances", a -> "1001".equals(a.get("personId").getAsString())
                && "VAC".equals(a.get("payCode").getAsString())).get(0);
        // Counts whole weeks between the balance's asOfDate and the picked day; for example, 45
        // days gives 6 weeks.
        long weeks = ChronoUnit.DAYS.between(day(vacation, "asOfDate"), picked) / 7;
        // The expected balance is 72 held hours plus 3.08 per whole week, less 16 requested. For
        // example, 6 weeks gives 72 + 18.48 − 16 = 74.48, printed with two decimals in the US
        // format.
        String balance = String.format(Locale.US, "%.2f", 72 + weeks * 3.08 - 16);
        program.shows(table, balance);
        assertEquals(picked.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), ((TextView) balances.getView().findViewById(R.id.tv_date_hdr)).getText().toString());
        List<String> shown = texts(table);
        // The Vacation label sits three texts before the balance in the table's row.
        assertEquals("Vacation", shown.get(shown.indexOf(balance) - 3));
    }

    /** The header's picker, stepped to the next month, shades that month's days apart from the month after's. */
    @Test
    public void leaveBalancePickerShadesTheMonthSteppedTo() {
        LeaveBalanceFragment balances = program.open("R_1000000001236", LeaveBalanceFragment.class);
        program.shows(balances.getView().findViewById(R.id.tl_balTable), "62.16");
        balances.getView().findViewById(R.id.tv_date_hdr).performClick();
        assertTrue(program.await(() -> dialog() != null));
        View picker = dialog().getWindow().getDecorView();
        picker.findViewById(R.id.right_month_btn).performClick();
        program.shows(picker, LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())));
        RecyclerView days = recycler(picker);
        TextView fifteenth = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            if (texts(days.getChildAt(i)).contains("15")) {
                fifteenth = days.getChildAt(i).findViewById(R.id.tv);
            }
        }
        // The 15th of the month stepped to is black, while the grid's last cell, from the month
        // after, is gray.
        assertEquals(Color.BLACK, fifteenth.getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) days.getChildAt(days.getChildCount() - 1).findViewById(R.id.tv)).getCurrentTextColor());
    }

    /**
     * A depth-first search that returns the first RecyclerView under the view, or null when there
     * is none; for a view that is not a ViewGroup the loop does not run.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on a child of the view. */
    private static void tap(View parent, View child) {
        // The centre is taken in the parent's coordinates, from the child's left and top within
        // the parent, which is the space the parent's dispatchTouchEvent expects.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // A down at time 0 and an up 10 ms later at the same point form a short tap on the cell
        // under that point.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the details of the pending time off 9001 from the list. */
    private ESSAccrualRequestDetailsActivity openTimeOff(RequestListFragment list) {
        // Uses the same month step as the other tests, then clicks the row for the day of 9001 and
        // waits for the details screen.
        LocalDate timeOff = day(server.store().find("leaveRequests", "requestNo", "9001"), "effDate");
        if (timeOff.getMonthValue() != LocalDate.now().getMonthValue()) {
            list.getView().findViewById(R.id.ll_arrow_right).performClick();
        }
        program.shows(list.requestList, timeOff.format(ROW_DAY));
        click(list.requestList, rowOf(list.requestList, timeOff.format(ROW_DAY)));
        return program.opens(ESSAccrualRequestDetailsActivity.class);
    }
}
