package com.valmeza.android.rws.ess.tablet;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.shown;
import static com.valmeza.android.rws.ess.start.StartHarness.shows;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.tablet.schedule.ESSFindWorkActivity;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;
import stub.StubServer;

/** Tablet schedule (X1), from the launcher against the stand-in, on a landscape tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TabletScheduleJobsTest {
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
    private Activity open(String entry, java.util.function.BooleanSupplier loaded) {
        ESSSliderActivity reached = program.openFromDrawer(entry);
        assertTrue(program.screen(), program.await(loaded));
        return reached;
    }

    /** The row of the list that shows the texts, scrolled into view. */
    private View row(RecyclerView list, String... text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            program.await(() -> true);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && List.of(text).stream().allMatch(String.join(" ", texts(row))::contains)) {
                return row;
            }
        }
        throw new AssertionError("No row shows " + List.of(text) + "\n" + program.screen());
    }

    /** Signs in and opens the schedule on its week list. */
    private Activity schedule() {
        return open("R_1000000000161", () -> {
            RecyclerView l = program.top().findViewById(R.id.weekly_sch_list_view);
            return l != null && l.getAdapter() != null;
        });
    }

    /** The first day of the week the list shows (weeks start on Sunday, as the setup has it). */
    private LocalDate week = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);

    /** Moves the week list on to the week holding the day. */
    private RecyclerView weekOf(Activity screen, LocalDate day) {
        RecyclerView list = screen.findViewById(R.id.weekly_sch_list_view);
        for (; week.plusDays(6).isBefore(day); week = week.plusDays(7)) {
            RecyclerView.Adapter<?> shown = list.getAdapter();
            screen.findViewById(R.id.IB_week_right).performClick();
            assertTrue(program.screen(), program.await(() -> list.getAdapter() != shown));
        }
        return list;
    }

    /** Taps the row and gives the tabs of the details pane it opens. */
    private TabLayout details(Activity screen, View row) {
        View shown = screen.findViewById(R.id.tabLayout);
        row.performClick();
        assertTrue(program.screen(), program.await(() -> screen.findViewById(R.id.tabLayout) != null && screen.findViewById(R.id.tabLayout) != shown
                && ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount() > 0));
        return screen.findViewById(R.id.tabLayout);
    }

    private static JsonObject shift(StubServer server, long genShiftId) {
        return server.store().find("shifts", "genShiftId", String.valueOf(genShiftId));
    }

    private static String label(LocalDate day) {
        return new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US)
                .format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /** X1: the week list shows the stand-in's shifts; a shift's details pane advertises it with notes typed in its notes editor. */
    @Test
    public void weekListShowsTheShiftsAndADetailsPaneAdvertisesItWithNotes() {
        Activity screen = schedule();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && Store.num(s, "date") == Store.skey(tomorrow)).get(0);
        View row = row(weekOf(screen, tomorrow), label(tomorrow));
        assertTrue(texts(row).contains(time(shift, screen)));
        TabLayout tabs = details(screen, row);
        String note = Store.str(server.store().find("shiftNotes", "genShiftId", Store.str(shift, "genShiftId")), "noteText");
        assertTrue(program.screen(), program.await(() -> texts(screen.findViewById(R.id.schedule_container)).contains(note)));
        typeAdvertiseNotes(screen, tabs, "Dentist visit that morning").findViewById(R.id.BTN_save).performClick();
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "R_1000000000513")));
        JsonObject advertised = server.store().find("shiftRequests", "genShiftId", Store.str(shift, "genShiftId"));
        assertNotNull(program.screen(), advertised);
        assertEquals("AD", Store.str(advertised, "requestType"));
        assertEquals("1001", Store.str(advertised, "requestorId"));
        assertEquals("Dentist visit that morning", Store.str(advertised, "requestorNotes"));
    }

    /** X1: notes typed on one shift's advertise tab stay off the next shift's, on a day of two shifts. */
    @Test
    public void advertiseNotesStayWithTheirShift() {
        Activity screen = schedule();
        LocalDate day = LocalDate.now().plusDays(5);
        List<JsonObject> two = server.store().where("shifts", s -> Store.eq(s, "personId", "1001") && Store.num(s, "date") == Store.skey(day));
        RecyclerView list = weekOf(screen, day);
        typeAdvertiseNotes(screen, details(screen, row(list, label(day), time(two.get(0), screen))), "Dentist visit that morning");
        details(screen, row(list, label(day), time(two.get(1), screen))).getTabAt(2).view.performClick();
        assertTrue(program.screen(), program.await(() -> advertiseForm(screen) != null));
        assertEquals("", ((TextView) advertiseForm(screen).findViewById(R.id.et_my_notes)).getText().toString());
    }

    /** X1: the week's hours add up each shift, the two of one day included. */
    @Test
    public void weekHoursAddUpEachShift() {
        Activity screen = schedule();
        LocalDate day = LocalDate.now().plusDays(5);
        weekOf(screen, day);
        LocalDate first = day.minusDays(day.getDayOfWeek().getValue() % 7);
        long paid = server.store().where("shifts", s -> Store.eq(s, "personId", "1001") && Store.within(Store.num(s, "date"), first, first.plusDays(6)))
                .stream().mapToLong(s -> Store.num(s, "duration") - Store.num(s, "mealDuration")).sum();
        TextView hours = screen.findViewById(R.id.scheduleHoursTv);
        assertTrue(hours.getText() + " for " + paid, program.await(() -> DateTimeUtils.formatMinutesAsHours(paid).equals(hours.getText().toString())));
    }

    /** X1: with task details hidden, a shift's meal shows as its own row from its start to its end. */
    @Test
    public void hiddenTaskDetailsShowTheMealFromItsStartToItsEnd() {
        server.store().object("setup").getAsJsonObject("uicMap").getAsJsonObject("shiftDetailsConfig").addProperty("hideTaskDetails", true);
        Activity screen = schedule();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && Store.num(s, "date") == Store.skey(tomorrow)).get(0);
        int meal = (int) Store.num(shift, "mealStartTime");
        String range = DateTimeUtils.formatTimeRange(meal, meal + (int) Store.num(shift, "mealDuration"), screen);
        details(screen, row(weekOf(screen, tomorrow), label(tomorrow)));
        assertTrue(program.screen(), program.await(() -> texts(screen.findViewById(R.id.schedule_container)).contains(range)));
    }

    /** X1: with task details hidden, a shift that ends with its meal shows no empty work row after it. */
    @Test
    public void hiddenTaskDetailsAddNoEmptyWorkRowAfterAClosingMeal() {
        server.store().object("setup").getAsJsonObject("uicMap").getAsJsonObject("shiftDetailsConfig").addProperty("hideTaskDetails", true);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && Store.num(s, "date") == Store.skey(tomorrow)).get(0);
        int start = (int) Store.num(shift, "startTime"), end = start + (int) Store.num(shift, "duration");
        shift.addProperty("mealStartTime", end - (int) Store.num(shift, "mealDuration"));
        Activity screen = schedule();
        details(screen, row(weekOf(screen, tomorrow), label(tomorrow)));
        View pane = screen.findViewById(R.id.schedule_container);
        assertTrue(program.screen(), program.await(() -> texts(pane).contains(DateTimeUtils.formatTimeRange(end - (int) Store.num(shift, "mealDuration"), end, screen))));
        assertFalse(program.screen(), texts(pane).contains(DateTimeUtils.formatTimeRange(start, start, screen)));
    }

    /** X1: my advertised shift opens as my request: its notes (of two lines) are updated and shown again, its responder starred, and it is withdrawn. */
    @Test
    public void myAdvertisedShiftUpdatesItsNotesStarsItsResponderAndIsWithdrawn() {
        Activity screen = schedule();
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8002");
        LocalDate day = Store.day(Store.str(shift(server, Store.num(request, "genShiftId")), "date"));
        RecyclerView list = weekOf(screen, day);
        details(screen, row(list, label(day)));
        View pane = screen.findViewById(R.id.schedule_container);
        assertTrue(program.screen(), program.await(() -> texts(pane).contains(Store.str(request, "requestorNotes"))));
        type(pane.findViewById(R.id.requestNotesTv), "Day off\nfor a family visit");
        pane.findViewById(R.id.BTN_update).performClick();
        assertTrue(program.screen(), program.await(() -> "Day off\nfor a family visit".equals(Store.str(request, "requestorNotes"))));
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ok();
        assertTrue(program.screen(), program.await(() -> list.getAdapter() != shown));
        TabLayout tabs = details(screen, row(list, label(day)));
        assertTrue(program.screen(), program.await(() -> texts(pane).contains("Day off\nfor a family visit")));
        tabs.getTabAt(1).view.performClick();
        star(screen, "Bea Chen");
        assertTrue(program.screen(), program.await(() -> "1002".equals(Store.str(request, "preferredResponderId"))));
        ok();
        details(screen, row(list, label(day)));
        assertTrue(program.screen(), program.await(() -> shown(pane, "Withdraw") != null));
        shown(pane, "Withdraw").performClick();
        program.confirm();
        assertTrue(program.screen(), program.await(() -> server.store().find("shiftRequests", "requestNo", "8002") == null));
    }

    /** X1: a responder's star, cancelled once, then tapped again and confirmed, stars the responder. */
    @Test
    public void responderStarCancelledThenConfirmedStarsTheResponder() {
        Activity screen = schedule();
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8002");
        LocalDate day = Store.day(Store.str(shift(server, Store.num(request, "genShiftId")), "date"));
        details(screen, row(weekOf(screen, day), label(day))).getTabAt(1).view.performClick();
        star(screen, DialogInterface.BUTTON_NEGATIVE, "Bea Chen");
        assertTrue(program.await(() -> dialog() == null));
        star(screen, DialogInterface.BUTTON_POSITIVE, "Bea Chen");
        assertTrue(program.screen(), program.await(() -> "1002".equals(Store.str(request, "preferredResponderId"))));
    }

    /** X1: another associate's offer shows on my swap request and on my extra work request, and each is taken (starred). */
    @Test
    public void offersOnMySwapAndExtraWorkRequestsShowAndAreTaken() {
        Activity screen = schedule();
        for (String requestNo : new String[]{"8006", "8005"}) {
            JsonObject request = server.store().find("shiftRequests", "requestNo", requestNo);
            LocalDate day = Store.day(Store.str(request, "date"));
            details(screen, row(weekOf(screen, day), label(day))).getTabAt(1).view.performClick();
            JsonObject offered = request.getAsJsonArray("responses").get(0).getAsJsonObject().getAsJsonObject("offered");
            star(screen, "Bea Chen", label(day) + " " + time(offered, screen));
            assertTrue(program.screen(), program.await(() -> "1002".equals(Store.str(request, "preferredResponderId"))));
            ok();
        }
    }

    /** X1: notes typed on my extra work request are updated on that request. */
    @Test
    public void myExtraWorkRequestUpdatesItsNotes() {
        Activity screen = schedule();
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8006");
        LocalDate day = Store.day(Store.str(request, "date"));
        details(screen, row(weekOf(screen, day), label(day)));
        View pane = screen.findViewById(R.id.schedule_container);
        assertTrue(program.screen(), program.await(() -> texts(pane).contains(Store.str(request, "requestorNotes"))));
        pane.findViewById(R.id.extraWorkNotesTv).performClick();
        assertTrue(program.await(() -> screen.findViewById(R.id.edt_notes) != null && screen.findViewById(R.id.edt_notes).isShown()));
        type(screen.findViewById(R.id.edt_notes), "Mornings only");
        screen.findViewById(R.id.BTN_notes_save).performClick();
        assertTrue(program.screen(), program.await(() -> texts(pane).contains("Mornings only") && shown(pane, "Update") != null));
        shown(pane, "Update").performClick();
        assertTrue(program.screen(), program.await(() -> "Mornings only".equals(Store.str(request, "requestorNotes"))));
    }

    /** X1: share's PDF summary downloads the week's schedule and opens it in a viewer through the app's file provider. */
    @Test
    public void sharePdfDownloadsTheWeekAndOpensItInAViewer() throws java.io.IOException {
        Activity screen = schedule();
        screen.findViewById(R.id.BTN_schedule_share).performClick();
        assertTrue(program.await(() -> dialog() != null && dialog().findViewById(R.id.print_summary_text) != null));
        dialog().findViewById(R.id.print_summary_text).performClick();
        assertTrue(program.screen(), program.await(() -> program.others.stream().anyMatch(i -> Intent.ACTION_CHOOSER.equals(i.getAction()))));
        Intent viewer = program.others.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).findFirst().get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content://com.reflexisinc.reflexisess42/external_cache/ESS/ess_schedule.pdf", viewer.getData().toString());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String pdf = new String(java.nio.file.Files.readAllBytes(new java.io.File(screen.getExternalCacheDir(), "ESS/ess_schedule.pdf").toPath()),
                java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Schedule of Alex Morgan"));
    }

    private static String time(JsonObject shift, Activity screen) {
        int start = (int) Store.num(shift, "startTime");
        return DateTimeUtils.formatTimeRange(start, start + (int) Store.num(shift, "duration"), screen);
    }

    private static View advertiseForm(Activity screen) {
        View form = screen.findViewById(R.id.advertisedParentLayout);
        return form != null && form.findViewById(R.id.BTN_save) != null && form.findViewById(R.id.BTN_save).isShown() ? form : null;
    }

    /** Opens the advertise tab, types the notes in its notes editor and saves them; gives the advertise form, shown again with them. */
    private View typeAdvertiseNotes(Activity screen, TabLayout tabs, String notes) {
        tabs.getTabAt(2).view.performClick();
        assertTrue(program.await(() -> advertiseForm(screen) != null));
        advertiseForm(screen).findViewById(R.id.et_my_notes).performClick();
        assertTrue(program.await(() -> screen.findViewById(R.id.edt_notes) != null && screen.findViewById(R.id.edt_notes).isShown()));
        type(screen.findViewById(R.id.edt_notes), notes);
        screen.findViewById(R.id.BTN_notes_save).performClick();
        assertTrue(program.screen(), program.await(() -> advertiseForm(screen) != null && texts(advertiseForm(screen)).contains(notes)));
        return advertiseForm(screen);
    }

    /** Stars the responder whose row shows the texts, and confirms. */
    private void star(Activity screen, String... text) {
        star(screen, DialogInterface.BUTTON_POSITIVE, text);
    }

    /** Taps the star of the responder whose row shows the texts, and presses the button of the dialog it shows. */
    private void star(Activity screen, int button, String... text) {
        assertTrue(program.screen(), program.await(() -> {
            RecyclerView l = screen.findViewById(R.id.lv_response_list);
            return l != null && l.isShown() && l.getAdapter() != null && l.getChildCount() > 0;
        }));
        row(screen.findViewById(R.id.lv_response_list), text).findViewById(R.id.BTN_preference).performClick();
        assertTrue(program.await(() -> dialog() instanceof AlertDialog));
        ((AlertDialog) dialog()).getButton(button).performClick();
    }

    /** Types the text into the field, which must take typing. */
    private static void type(TextView field, String text) {
        assertTrue(field.isShown() && field.onCheckIsTextEditor());
        field.setText(text);
    }

    /** Presses the OK of the message shown. */
    private void ok() {
        assertTrue(program.screen(), program.await(() -> dialog() != null && shown(dialog().getWindow().getDecorView(), "R_1000000000117") != null));
        shown(dialog().getWindow().getDecorView(), "R_1000000000117").performClick();
    }

    /** X2: find work opens another associate's advertised shift beside the list; accept answers it, and my response's notes update and it is withdrawn. */
    @Test
    public void findWorkAcceptsAnAdvertisedShiftThenUpdatesAndWithdrawsMyResponse() {
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8001");
        JsonArray responses = request.getAsJsonArray("responses");
        View pane = findWorkAccept(request);
        assertTrue(program.screen(), program.await(() -> responses.size() == 1 && "1001".equals(Store.str(responses.get(0).getAsJsonObject(), "personId"))));
        ok();
        myResponse(pane);
        type(pane.findViewById(R.id.tv_my_notes), "I can cover the whole shift");
        shown(pane, "Update").performClick();
        assertTrue(program.screen(), program.await(() -> "I can cover the whole shift".equals(Store.str(responses.get(0).getAsJsonObject(), "responderNotes"))));
        ok();
        myResponse(pane);
        shown(pane, "Withdraw").performClick();
        program.confirm();
        assertTrue(program.screen(), program.await(() -> responses.size() == 0));
    }

    /** X2: my response to another associate's advertised shift shows my own notes, not the requester's. */
    @Test
    public void findWorkMyResponseShowsMyNotesNotTheRequesters() {
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8001");
        View pane = findWorkAccept(request);
        ok();
        myResponse(pane);
        assertEquals("", ((TextView) pane.findViewById(R.id.tv_my_notes)).getText().toString());
    }

    /** X2: my response's notes update, refused as the response is gone, leaves no loading indicator once the refusal is read. */
    @Test
    public void findWorkRefusedNotesUpdateLeavesNoLoadingIndicator() {
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8001");
        View pane = findWorkAccept(request);
        ok();
        myResponse(pane);
        request.getAsJsonArray("responses").remove(0);
        type(pane.findViewById(R.id.tv_my_notes), "I can cover the whole shift");
        shown(pane, "Update").performClick();
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "You have no response to request 8001")));
        ok();
        assertTrue(program.screen(), program.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.textMessage) != null)));
    }

    /**
     * Opens find work, on the week of the request's shift, and accepts the request beside the list;
     * gives the pane. Find work lists one week, as the schedule does: once it is shown, the arrow
     * moves on to the week of the shift.
     */
    private View findWorkAccept(JsonObject request) {
        schedule().findViewById(R.id.BTN_findWork).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSFindWorkActivity));
        View pane = program.top().findViewById(R.id.shift_container);
        if (week.plusDays(6).isBefore(Store.day(Store.str(shift(server, Store.num(request, "genShiftId")), "date")))) {
            ViewPager list = program.top().findViewById(R.id.viewPager);
            assertTrue(program.screen(), program.await(() -> list.getAdapter() != null));
            program.top().findViewById(R.id.IB_findWork_week_right).performClick();
        }
        assertTrue(program.screen(), program.await(() -> texts(pane).contains(Store.str(request, "requestorNotes"))));
        shown(pane, "Accept").performClick();
        return pane;
    }

    /** Waits for the request to show again beside the list and opens its my-response tab. */
    private void myResponse(View pane) {
        assertTrue(program.screen(), program.await(() -> {
            TabLayout tabs = pane.findViewById(R.id.tabLayout);
            return tabs != null && tabs.getTabCount() > 1 && texts(tabs).contains("R_1000000000195");
        }));
        ((TabLayout) pane.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        assertTrue(program.screen(), program.await(() -> pane.findViewById(R.id.tv_my_notes) != null && pane.findViewById(R.id.tv_my_notes).isShown()));
    }

    /** X1: the month calendar shows the month; a day's tap loads its week and shows that day's shift in the pane. */
    @Test
    public void monthCalendarDayTapShowsThatDaysShift() {
        Activity screen = open("R_1000000000161", () -> {
            RecyclerView l = program.top().findViewById(R.id.weekly_sch_list_view);
            return l != null && l.getAdapter() != null;
        });
        screen.findViewById(R.id.TV_schedule_opt).performClick();
        GridView grid = screen.findViewById(R.id.monthlyShcView);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        if (tomorrow.getMonthValue() != LocalDate.now().getMonthValue()) {
            program.await(() -> grid.getAdapter() != null);
            screen.findViewById(R.id.IB_week_right).performClick();
        }
        String month = tomorrow.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()));
        assertTrue(program.screen(), program.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0
                && month.equals(((TextView) screen.findViewById(R.id.TV_week_hdr)).getText().toString())));
        int first = 0;
        while (!texts(grid.getAdapter().getView(first, null, grid)).equals(List.of("1"))) {
            first++;
        }
        int at = first + tomorrow.getDayOfMonth() - 1;
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && Store.num(s, "date") == Store.skey(tomorrow)).get(0);
        String note = Store.str(server.store().find("shiftNotes", "genShiftId", Store.str(shift, "genShiftId")), "noteText");
        View pane = screen.findViewById(R.id.schedule_container);
        assertTrue(program.screen(), program.await(() -> texts(pane).containsAll(List.of(label(tomorrow), note))));
    }
}
