package com.valmeza.android.rws.ess.tablet;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.shows;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;
import stub.StubServer;

/** Tablet requests (X3) and availability (X4), from the launcher against the stand-in, on a landscape tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletRequestJobsTest {
    private StubServer server;
    private StartHarness program;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in and opens the drawer entry; gives the screen once the condition holds. */
    private Activity open(String entry, BooleanSupplier loaded) {
        ESSSliderActivity reached = program.openFromDrawer(entry);
        assertTrue(program.screen(), program.await(loaded));
        return reached;
    }

    /** The row of the list that shows the text, scrolled into view. */
    private View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            program.await(() -> true);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && String.join(" ", texts(row)).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("No row shows " + text + "\n" + program.screen());
    }

    /** Taps the row of the list as a finger does (the list reads taps from its touch events). */
    private void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String label(String skey) {
        return LocalDate.parse(skey, DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofPattern(AppGlobals.weekdayMonthDayPattern, Locale.US));
    }

    /** Opens the request screen in the week of the day and taps the day's row, which shows its details beside the list. */
    private Activity openDetails(String skey) {
        Activity screen = openWeekOf(skey);
        RecyclerView list = screen.findViewById(R.id.request_list_view);
        tap(list, row(list, label(skey)));
        return screen;
    }

    /** Opens the request screen and moves on to the week of the day. */
    private Activity openWeekOf(String skey) {
        Activity screen = open("R_1000000000179", () -> program.top().findViewById(R.id.TV_date_hdr) != null);
        LocalDate day = LocalDate.parse(skey, DateTimeFormatter.BASIC_ISO_DATE);
        for (LocalDate week = LocalDate.now(); week.plusDays(7 - week.getDayOfWeek().getValue() % 7).isBefore(day.plusDays(1)); week = week.plusDays(7)) {
            screen.findViewById(R.id.IB_week_right).performClick();
            program.await(() -> false, 1000);
        }
        return screen;
    }

    /** X3: the week list shows a pending time-off request; its details show it and delete removes it at the server. */
    @Test
    public void weekListOpensTheRequestDetailsAndDeleteRemovesIt() {
        JsonObject request = server.store().find("leaveRequests", "requestNo", "9001");
        String effDate = Store.str(request, "effDate");
        Activity screen = openDetails(effDate);
        assertTrue(program.screen(), program.await(() -> screen.findViewById(R.id.btn_delete) != null && screen.findViewById(R.id.btn_delete).isShown()));
        View pane = screen.findViewById(R.id.request_frame_container);
        assertTrue(texts(pane).toString(), program.await(() -> texts(pane).containsAll(List.of("Pending", "Vacation", Store.str(request, "notes")))));
        screen.findViewById(R.id.btn_delete).performClick();
        assertTrue(program.await(() -> shows(dialog(), "R_1000000000422")));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(program.await(() -> shows(dialog(), "Request deleted")));
        assertNull(server.store().find("leaveRequests", "requestNo", "9001"));
    }

    /** X4: the week list shows a pending availability; its details show its days and hours and delete removes it. */
    @Test
    public void availabilityDetailsShowItsHoursAndDeleteRemovesIt() {
        JsonObject availability = server.store().find("availability", "requestNo", "7002");
        String effDate = Store.str(availability, "effDate");
        Activity screen = openDetails(effDate);
        assertTrue(program.screen(), program.await(() -> screen.findViewById(R.id.btn_del) != null && screen.findViewById(R.id.btn_del).isShown()));
        JsonObject day = availability.getAsJsonArray("days").get(0).getAsJsonObject();
        String hours = DateTimeUtils.formatTimeOfDay((int) Store.num(day, "startTime"), screen) + " - "
                + DateTimeUtils.formatTimeOfDay((int) Store.num(day, "endTime"), screen);
        String endDate = LocalDate.parse(Store.str(availability, "endDate"), DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        View pane = screen.findViewById(R.id.request_frame_container);
        assertTrue(texts(pane).toString(), program.await(() -> texts(pane).containsAll(List.of(hours, endDate))));
        screen.findViewById(R.id.btn_del).performClick();
        assertTrue(program.await(() -> shows(dialog(), "R_1000000000421")));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(program.await(() -> shows(dialog(), "Availability deleted")));
        assertNull(server.store().find("availability", "requestNo", "7002"));
    }

    /** X3: the details' Edit opens the pending request in the editor; save sends the changed notes to the server. */
    @Test
    public void editOfAPendingRequestSendsTheChange() {
        JsonObject request = server.store().find("leaveRequests", "requestNo", "9001");
        String effDate = Store.str(request, "effDate");
        Activity screen = openDetails(effDate);
        click(screen, R.id.btn_edit);
        assertTrue(program.screen(), program.await(() -> screen.findViewById(R.id.et_notes) != null && screen.findViewById(R.id.et_notes).isShown()
                && "Family trip".equals(((TextView) screen.findViewById(R.id.et_notes)).getText().toString())));
        ((TextView) screen.findViewById(R.id.et_notes)).setText("Family trip, one day");
        screen.findViewById(R.id.btn_save).performClick();
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "Request updated")));
        JsonObject sent = server.store().find("leaveRequests", "requestNo", "9001");
        assertEquals("Family trip, one day", Store.str(sent, "notes"));
        assertEquals(effDate, Store.str(sent, "effDate"));
        assertEquals("VAC", Store.str(sent, "reasonCode"));
    }

    /** X4: Edit shows the availability's hours in the hours editor; Next, hours picked for a day and Submit send them. */
    @Test
    public void availabilityEditWithPickedHoursIsSent() throws Exception {
        JsonObject availability = server.store().find("availability", "requestNo", "7002");
        String effDate = Store.str(availability, "effDate");
        Activity screen = openDetails(effDate);
        click(screen, R.id.btn_edit);
        JsonObject day = availability.getAsJsonArray("days").get(0).getAsJsonObject();
        String hours = DateTimeUtils.formatMinuteOfDayText(Store.str(day, "startTime"), screen) + " - "
                + DateTimeUtils.formatMinuteOfDayText(Store.str(day, "endTime"), screen);
        assertTrue(program.screen(), program.await(() -> Collections.frequency(texts(screen.findViewById(R.id.tl_avail)), hours)
                == availability.getAsJsonArray("days").size()));
        click(screen, R.id.btn_next);
        ViewPager pages = screen.findViewById(R.id.availability_creator_view_pager);
        assertTrue(program.screen(), program.await(() -> pages.getCurrentItem() == 1));
        screen.findViewById(R.id.tl_avail).findViewWithTag(1).performClick();
        click(screen, R.id.tv_start_time);
        program.pick("9", ":00", "am");
        click(screen, R.id.tv_end_time);
        program.pick("5", ":30", "pm");
        click(screen, R.id.btn_done);
        assertTrue(program.screen(), program.await(() -> texts(screen.findViewById(R.id.tl_avail)).contains("09:00 R_1000000000115 - 05:30 R_1000000000116")));
        click(screen, R.id.btn_submit);
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "Availability updated")));
        JsonObject base = server.store().find("availability", "requestNo", "7002").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(540, Store.num(base, "start021"));
        assertEquals(510, Store.num(base, "duration021"));
    }

    /** X4: delete in the availability editor, confirmed, removes it at the server and tells so under a plain title. */
    @Test
    public void availabilityDeletedFromTheEditorIsToldInPlainWords() {
        JsonObject availability = server.store().find("availability", "requestNo", "7002");
        Activity screen = openDetails(Store.str(availability, "effDate"));
        click(screen, R.id.btn_edit);
        assertTrue(program.screen(), program.await(() -> screen.findViewById(R.id.tl_avail) != null));
        ViewPager pager = screen.findViewById(R.id.availability_creator_view_pager);
        View page = IntStream.range(0, pager.getChildCount()).mapToObj(pager::getChildAt).filter(p -> p.getLeft() == pager.getScrollX()).findFirst().get();
        page.findViewById(R.id.btn_del).performClick();
        assertTrue(program.await(() -> shows(dialog(), "R_1000000000421")));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "Information") && shows(dialog(), "Availability deleted")));
        assertNull(server.store().find("availability", "requestNo", "7002"));
    }

    /** Clicks the shown view with the id, once shown. */
    private void click(Activity screen, int id) {
        assertTrue(program.screen(), program.await(() -> shownView(screen.getWindow().getDecorView(), id) != null));
        shownView(screen.getWindow().getDecorView(), id).performClick();
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** X3: a new request from a paid day-off reason, on a chosen day, is sent with that reason. */
    @Test
    public void newDayOffRequestFromAReasonIsSentForTheChosenDay() {
        ListView reasons = openReasons();
        assertEquals(List.of("Floating holiday", "16 Hours", "R_1000000000350"), texts(reasons.getChildAt(0)));
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        Activity screen = program.top();
        click(screen, R.id.btn_day_off);
        assertTrue(((RadioButton) screen.findViewById(R.id.btn_day_off)).isChecked());
        LocalDate day = LocalDate.now().plusDays(30);
        String shown = day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        ((TextView) screen.findViewById(R.id.tv_start_dt)).setText(shown);
        ((TextView) screen.findViewById(R.id.tv_end_dt)).setText(shown);
        View form = screen.findViewById(R.id.request_pane_two_container);
        assertTrue(program.screen(), program.await(() -> texts(form).containsAll(List.of("16 Hours", "1 R_1000000000062"))));
        click(screen, R.id.btn_save);
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "Day off requested")));
        JsonObject sent = server.store().find("leaveRequests", "effDate", day.format(DateTimeFormatter.BASIC_ISO_DATE));
        assertEquals("DO", Store.str(sent, "requestType"));
        assertEquals("FLT", Store.str(sent, "reasonCode"));
        assertEquals("1001", Store.str(sent, "personId"));
    }

    /** X3: a new time off with a start and a duration picked shows and sends the end they give. */
    @Test
    public void newTimeOffForAPickedDurationIsSent() {
        Activity screen = personalTimeOffFrom1115("1", ":30");
        View form = screen.findViewById(R.id.request_pane_two_container);
        assertTrue(program.screen(), program.await(() -> texts(form).containsAll(List.of("12:45 R_1000000000116", "16 Hours"))));
        click(screen, R.id.btn_save);
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "Time off requested")));
        JsonObject sent = server.store().find("leaveRequests", "requestNo", "9004");
        assertEquals(675, Store.num(sent, "startTime"));
        assertEquals(90, Store.num(sent, "minutes"));
    }

    /** X3: where the day starts at half past midnight, the start picker opens and the time picked in it is shown. */
    @Test
    public void newTimeOffPicksItsStartWhereTheDayStartsAtHalfPastMidnight() {
        JsonObject dayStart = server.store().object("setup").getAsJsonObject("codesetIdVsValueVsDescriptionMap").getAsJsonObject("DAY_START_TIME");
        dayStart.remove("0");
        dayStart.addProperty("30", "00:30");
        View form = personalTimeOffFrom1115("1", ":30").findViewById(R.id.request_pane_two_container);
        assertTrue(program.screen(), program.await(() -> texts(form).containsAll(List.of("11:15 am", "12:45 R_1000000000116"))));
    }

    /** X3: an unpaid day off's details show its reason by name. */
    @Test
    public void dayOffDetailsShowTheReasonName() {
        String effDate = Store.str(server.store().find("leaveRequests", "requestNo", "9002"), "effDate");
        Activity screen = openDetails(effDate);
        View pane = screen.findViewById(R.id.request_frame_container);
        assertTrue(texts(pane).toString(), program.await(() -> texts(pane).contains("School")));
    }

    /** X3: a time off picked as no hours and no minutes is refused as of no length, and nothing is sent. */
    @Test
    public void newTimeOffOfNoLengthIsRefused() {
        Activity screen = personalTimeOffFrom1115("0", ":00");
        click(screen, R.id.btn_save);
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "R_1000000000224")));
        assertNull(server.store().find("leaveRequests", "requestNo", "9004"));
    }

    /** X3: once a request's details were shown, the week arrow still moves on week by week, and the month view names each weekday once. */
    @Test
    public void weekArrowMovesOnAfterDetailsAndMonthViewNamesEachDayOnce() {
        Activity screen = openDetails(Store.str(server.store().find("leaveRequests", "requestNo", "9002"), "effDate"));
        View pane = screen.findViewById(R.id.request_frame_container);
        assertTrue(texts(pane).toString(), program.await(() -> texts(pane).contains("School")));
        TextView week = screen.findViewById(R.id.TV_date_hdr);
        for (int i = 0; i < 2; i++) {
            String shown = week.getText().toString();
            screen.findViewById(R.id.IB_week_right).performClick();
            assertTrue(program.screen(), program.await(() -> !shown.equals(week.getText().toString())));
        }
        click(screen, R.id.TV_month);
        click(screen, R.id.TV_week);
        click(screen, R.id.TV_month);
        assertTrue(program.screen(), program.await(() -> shownView(screen.getWindow().getDecorView(), R.id.TV_week) != null));
        assertEquals(7, ((ViewGroup) screen.findViewById(R.id.month_header_LL)).getChildCount());
    }

    /** X3: when the server fails the month's availability list, the month view is still drawn and no loading indicator stays. */
    @Test
    public void monthViewIsDrawnWhenTheServerFailsItsAvailabilityList() {
        Activity screen = open("R_1000000000179", () -> program.top().findViewById(R.id.TV_date_hdr) != null);
        server.store().find("availability", "requestNo", "7001").getAsJsonArray("days").add(0);
        click(screen, R.id.TV_month);
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "R_1000000000983")));
        assertTrue(program.screen(), program.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())
                && ((ViewGroup) screen.findViewById(R.id.month_header_LL)).getChildCount() == 7));
    }

    /** X4: in the availability editor the reason search shows the reasons typed for, and an open week picker closes when the screen is rebuilt. */
    @Test
    public void availabilityPickersFollowTheSearchAndCloseWhenTheScreenIsRebuilt() {
        Activity screen = openDetails(Store.str(server.store().find("availability", "requestNo", "7002"), "effDate"));
        click(screen, R.id.btn_edit);
        click(screen, R.id.tv_avail_reason);
        assertTrue(program.screen(), program.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_search) != null));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((TextView) reasons.findViewById(R.id.et_search)).setText("late");
        assertTrue(program.screen(), program.await(() -> texts(reasons.findViewById(R.id.lv_drop_down)).equals(List.of("Submitted too late"))));
        reasons.onBackPressed();
        click(screen, R.id.tv_avail_eff_week);
        assertTrue(program.screen(), program.await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.lv_week_list) != null));
        assertNotSame(screen, program.recreate());
        assertTrue(program.screen(), program.await(() -> program.top().findViewById(R.id.TV_date_hdr) != null
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.lv_week_list) != null)));
    }

    /** X4: where the server sends no week calendar, the availability editor's week pickers list the current week first. */
    @Test
    public void weekPickersListTheCurrentWeekWithoutTheServersWeekCalendar() {
        server.store().object("setup").add("weeksCalendar", JsonNull.INSTANCE);
        Activity screen = openDetails(Store.str(server.store().find("availability", "requestNo", "7002"), "effDate"));
        LocalDate weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY.plus((int) Store.num(server.store().object("setup"), "weekStart") - 1)));
        click(screen, R.id.btn_edit);
        click(screen, R.id.tv_avail_eff_week);
        assertTrue(program.screen(), program.await(() -> firstWeek(weekStart).endsWith(" " + weekStart.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))));
        ShadowDialog.getLatestDialog().onBackPressed();
        click(screen, R.id.tv_avail_end_week);
        assertTrue(program.screen(), program.await(() -> firstWeek(weekStart).endsWith(" " + weekStart.plusDays(6).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))));
    }

    /**
     * The first week the open week picker lists; in the last days of December, when this week is
     * the first of next year, under the next year's tab.
     */
    private String firstWeek(LocalDate weekStart) {
        View weeks = ShadowDialog.getLatestDialog().findViewById(R.id.lv_week_list);
        if (weeks != null && weekStart.plusDays(6).getYear() > LocalDate.now().getYear()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_next_year).performClick();
        }
        return weeks == null || texts(weeks).isEmpty() ? "" : texts(weeks).get(0);
    }

    /** X3: on a portrait tablet, the request editor's date picker, open when the screen is rebuilt, closes and the editor stays. */
    @Test
    @Config(qualifiers = "sw600dp-port")
    public void requestEditorDatePickerClosesWhenTheScreenIsRebuilt() {
        Activity details = openPortraitDetails("9001");
        click(details, R.id.btn_edit);
        click(details, R.id.ll_time_start_dt);
        assertTrue(program.screen(), program.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.title_year) != null)));
        Activity rebuilt = program.recreate();
        assertTrue(program.screen(), program.await(() -> shownView(rebuilt.getWindow().getDecorView(), R.id.et_notes) != null
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.title_year) != null)));
    }

    /** X3: on a portrait tablet, a request's details opened from My requests still go back to the list after the screen is rebuilt. */
    @Test
    @Config(qualifiers = "sw600dp-port")
    public void requestDetailsGoBackAfterTheScreenIsRebuilt() {
        Activity details = openPortraitDetails("9001");
        Activity rebuilt = program.recreate();
        assertNotSame(details, rebuilt);
        click(rebuilt, R.id.btn_home);
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSSliderActivity));
    }

    /** On a portrait tablet, opens My requests in the month of the request and taps its row; gives the details screen. */
    private Activity openPortraitDetails(String requestNo) {
        LocalDate day = LocalDate.parse(Store.str(server.store().find("leaveRequests", "requestNo", requestNo), "effDate"), DateTimeFormatter.BASIC_ISO_DATE);
        Activity list = open("R_1000000000179", () -> program.top().findViewById(R.id.seg_rb_my_requests) != null);
        click(list, R.id.seg_rb_my_requests);
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(list, R.id.ll_arrow_right);
        }
        String month = day.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US));
        TextView header = list.findViewById(R.id.TV_month);
        RecyclerView rows = list.findViewById(R.id.request_list_view);
        assertTrue(program.screen(), program.await(() -> month.equals(header.getText().toString()) && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())));
        tap(rows, row(rows, label(day.format(DateTimeFormatter.BASIC_ISO_DATE))));
        assertTrue(program.screen(), program.await(() -> program.top() != list && shownView(program.top().getWindow().getDecorView(), R.id.btn_home) != null));
        return program.top();
    }

    /** Opens a new Personal time off from 11:15 am with the duration picked; gives its screen. */
    private Activity personalTimeOffFrom1115(String hours, String minutes) {
        ListView reasons = openReasons();
        int personal = 0;
        while (!texts(reasons.getChildAt(personal)).contains("Personal")) {
            personal++;
        }
        reasons.performItemClick(reasons.getChildAt(personal), personal, personal);
        Activity screen = program.top();
        click(screen, R.id.ll_from);
        program.pick("11", ":15", "am");
        click(screen, R.id.ll_duration);
        program.pick(hours, minutes);
        return screen;
    }

    /** Opens the request screen and New: the reasons holding a balance. */
    private ListView openReasons() {
        Activity screen = open("R_1000000000179", () -> program.top().findViewById(R.id.TV_date_hdr) != null);
        screen.findViewById(R.id.BTN_new).performClick();
        ListView reasons = screen.findViewById(R.id.LV_accrual_details);
        assertTrue(program.screen(), program.await(() -> reasons.getAdapter() != null && reasons.getChildCount() > 0));
        return reasons;
    }
}
