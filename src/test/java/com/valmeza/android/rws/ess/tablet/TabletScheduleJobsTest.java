package com.valmeza.android.rws.ess.tablet;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

    private static String label(LocalDate day) {
        return new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US)
                .format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /** X1: the week list shows the stand-in's shifts; a shift's details pane advertises it. */
    @Test
    public void weekListShowsTheShiftsAndADetailsPaneAdvertisesIt() {
        Activity screen = open("R_1000000000161", () -> {
            RecyclerView l = program.top().findViewById(R.id.weekly_sch_list_view);
            return l != null && l.getAdapter() != null;
        });
        RecyclerView list = screen.findViewById(R.id.weekly_sch_list_view);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        JsonObject shift = server.store().where("shifts", s -> Store.eq(s, "personId", "1001")
                && Store.num(s, "date") == Store.skey(tomorrow)).get(0);
        int start = (int) Store.num(shift, "startTime");
        View row = row(list, label(tomorrow));
        assertTrue(texts(row).contains(DateTimeUtils.formatTimeRange(start, start + (int) Store.num(shift, "duration"), screen)));
        row.performClick();
        assertTrue(program.screen(), program.await(() -> screen.findViewById(R.id.tabLayout) != null));
        String note = Store.str(server.store().find("shiftNotes", "genShiftId", Store.str(shift, "genShiftId")), "noteText");
        assertTrue(program.screen(), program.await(() -> texts(screen.findViewById(R.id.schedule_container)).contains(note)));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        assertTrue(program.await(() -> screen.findViewById(R.id.advertisedParentLayout) != null));
        screen.findViewById(R.id.advertisedParentLayout).findViewById(R.id.BTN_save).performClick();
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "R_1000000000513")));
        JsonObject advertised = server.store().find("shiftRequests", "genShiftId", Store.str(shift, "genShiftId"));
        assertNotNull(program.screen(), advertised);
        assertEquals("AD", Store.str(advertised, "requestType"));
        assertEquals("1001", Store.str(advertised, "requestorId"));
    }

    private static boolean shows(android.app.Dialog dialog, String text) {
        return dialog != null && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** The visible view under the view that shows the text. */
    private static View shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** X2: find work opens another associate's advertised shift beside the list; accept answers it at the server. */
    @Test
    public void findWorkShowsAnAdvertisedShiftAndAcceptRespondsToIt() {
        Activity schedule = open("R_1000000000161", () -> {
            RecyclerView l = program.top().findViewById(R.id.weekly_sch_list_view);
            return l != null && l.getAdapter() != null;
        });
        schedule.findViewById(R.id.BTN_findWork).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSFindWorkActivity));
        JsonObject request = server.store().find("shiftRequests", "requestNo", "8001");
        View pane = program.top().findViewById(R.id.shift_container);
        assertTrue(program.screen(), program.await(() -> texts(pane).contains(Store.str(request, "requestorNotes"))));
        shown(pane, "Accept").performClick();
        assertTrue(program.screen(), program.await(() -> {
            JsonArray responses = server.store().find("shiftRequests", "requestNo", "8001").getAsJsonArray("responses");
            return responses.size() == 1 && "1001".equals(Store.str(responses.get(0).getAsJsonObject(), "personId"));
        }));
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
