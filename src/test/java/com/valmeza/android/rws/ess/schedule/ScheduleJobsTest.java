package com.valmeza.android.rws.ess.schedule;

import static com.valmeza.android.rws.ess.start.StartHarness.PASSWORD;
import static com.valmeza.android.rws.ess.start.StartHarness.USER;
import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Store;
import stub.StubServer;

/** My schedule (P1-P5), from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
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

    /** Signs in and opens my schedule from the drawer. */
    private WeekScheduleFragment openSchedule() {
        program.settings(USER, PASSWORD);
        Activity reached = program.launch(ESSSliderActivity.class);
        assertTrue(program.screen(), reached instanceof ESSSliderActivity);
        ListView drawer = reached.findViewById(R.id.left_drawer);
        int entry = program.drawer().indexOf("R_1000000000161");
        drawer.performItemClick(drawer.getAdapter().getView(entry, null, drawer), entry, entry);
        return shown(WeekScheduleFragment.class);
    }

    /** Waits until a fragment of the type is on screen and has drawn its schedule; gives it. */
    private <T extends Fragment> T shown(Class<T> type) {
        Supplier<T> find = () -> ((ESSSliderActivity) program.top()).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
        assertTrue(program.screen(), program.await(() -> find.get() != null && find.get().getView() != null
                && ((ViewGroup) find.get().getView().findViewById(R.id.LL_sch_main)).getChildCount() > 0));
        return find.get();
    }

    /** My shifts in the week shown (published, by date and start), from the stand-in. */
    private List<JsonObject> myShiftsThisWeek() {
        LocalDate start = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        return server.store().where("shifts", s -> Store.eq(s, "personId", "1001") && !"false".equals(Store.str(s, "published"))
                && Store.within(Store.num(s, "date"), start, start.plusDays(6)));
    }

    /** A time as the schedule shows it: 12-hour clock and the AM / PM text. */
    private static String time(long minutes) {
        long hour = (minutes / 60) % 24;
        return String.format(Locale.US, "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minutes % 60,
                hour < 12 ? "R_1000000000115" : "R_1000000000116");
    }

    /** P1: the week shows each of my shifts with its hours, its notes and the week's paid hours. */
    @Test
    public void weekShowsMyShiftsTheirNotesAndTheWeeksHours() {
        WeekScheduleFragment week = openSchedule();
        List<String> shown = texts(week.getView());
        List<JsonObject> shifts = myShiftsThisWeek();
        assertFalse(shifts.isEmpty());
        long paid = 0;
        for (JsonObject s : shifts) {
            long start = Store.num(s, "startTime");
            assertTrue(shown.toString(), shown.contains(time(start) + " - " + time(start + Store.num(s, "duration"))));
            paid += Store.num(s, "duration") - Store.num(s, "mealDuration");
            for (JsonObject note : server.store().where("shiftNotes", n -> Store.eq(n, "genShiftId", Store.str(s, "genShiftId")))) {
                assertTrue(shown.contains(Store.str(note, "noteText")));
            }
        }
        assertTrue(shown.toString(), shown.contains(String.format(Locale.US, "%d:%02d h", paid / 60, paid % 60)));
    }
}
