package com.valmeza.android.rws.ess.timecard;

import static com.valmeza.android.rws.ess.start.StartHarness.USER;
import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Store;
import stub.StubServer;

/** The plain timecard week with its tabs, signing one's own timecard and opening a note, from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimecardJobsTest {
    private StubServer server;
    private StartHarness program;
    /** The first day of this week, the week the timecard opens on. */
    private final LocalDate weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        // Without self-edit the drawer's timecard entry opens the plain timecard.
        server.store().object("authorizations").addProperty("ALLOW_TIMECARD_TC_SELF_EDIT", "N");
        // This week holds one known day: in 09:15, meal 12:00-12:30, out 17:45 at the first day.
        Store store = server.store();
        store.remove("timecards", p -> Store.eq(p, "personId", "1001") && Store.within(Store.num(p, "date"), weekStart, weekStart.plusDays(6)));
        int minutes = 0;
        for (Object[] punch : new Object[][]{{"IN", 555}, {"MEAL_OUT", 720}, {"MEAL_IN", 750}, {"OUT", 1065}}) {
            JsonObject p = new JsonObject();
            p.addProperty("punchId", store.nextNo("timecards", "punchId"));
            p.addProperty("personId", 1001);
            p.addProperty("unitId", "S100");
            p.addProperty("deptId", "D10");
            p.addProperty("date", Store.skey(weekStart));
            p.addProperty("time", (Integer) punch[1]);
            p.addProperty("punchType", (String) punch[0]);
            p.addProperty("source", "CLOCK");
            store.add("timecards", p);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in and opens the drawer's timecard entry; gives the dashboard screen holding it. */
    private ESSSliderActivity openTimecard() {
        ESSSliderActivity reached = program.openFromDrawer("R_1000000000160");
        assertTrue(program.screen(), program.await(() -> shown().contains("09:15 am")));
        return (ESSSliderActivity) reached;
    }

    private List<String> shown() {
        return texts(program.top().getWindow().getDecorView());
    }

    /** The index of the pager's tab with the title. */
    private static int tab(ViewPager pager, String title) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                return i;
            }
        }
        throw new AssertionError("No tab " + title);
    }

    /** Waits until the screen shows all the texts; fails with what it shows otherwise. */
    private void assertShows(String... expected) {
        program.await(() -> shown().containsAll(List.of(expected)));
        assertTrue(shown().toString(), shown().containsAll(List.of(expected)));
    }

    /** Gives the week's first day a special pay of the associate at the stand-in. */
    private void addSpecialPay(String payCode, Number amount) {
        Store store = server.store();
        JsonObject pay = new JsonObject();
        pay.addProperty("timeSegmentId", store.nextNo("specialPays", "timeSegmentId"));
        pay.addProperty("personId", 1001);
        pay.addProperty("date", Store.skey(weekStart));
        pay.addProperty("payCode", payCode);
        pay.addProperty("amount", amount);
        pay.addProperty("unitId", "S100");
        store.add("specialPays", pay);
    }

    /** Gives the week's first day the associate's only note at the stand-in. */
    private void addNote() {
        addNote(server.store(), weekStart);
    }

    /** Gives the week's first day the associate's only note in the store; the advanced timecard's tests use it too. */
    public static void addNote(Store store, LocalDate weekStart) {
        store.remove("timecardNotes", n -> Store.eq(n, "personId", "1001"));
        JsonObject note = new JsonObject();
        note.addProperty("noteId", store.nextNo("timecardNotes", "noteId"));
        note.addProperty("personId", 1001);
        note.addProperty("date", Store.skey(weekStart));
        note.addProperty("noteType", "D");
        note.addProperty("text", "Covered the early delivery");
        note.addProperty("createdBy", USER);
        store.add("timecardNotes", note);
    }

    /** Clicks the innermost clickable view under the root that shows the text. */
    private static boolean click(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return root.hasOnClickListeners() && texts(root).contains(text) && root.performClick();
    }

    /** The week shows the stand-in's punches and hours; its tabs the raw punches, notes and special pays; a raw punch its details. */
    @Test
    public void weekShowsThePunchesAndHoursAndItsTabsTheRawPunchesNotesAndSpecialPays() {
        addSpecialPay("BONUS", 12);
        addSpecialPay("MILE", 18.5);
        addNote();
        ESSSliderActivity slider = openTimecard();
        assertShows("09:15 am", "12:00 pm", "12:30 pm", "08:00 h");
        ViewPager pager = slider.findViewById(R.id.tcViewPager);
        pager.setCurrentItem(tab(pager, "R_1000000000188"));
        assertShows("Clock In", "Clock Out", "05:45 pm");
        pager.setCurrentItem(tab(pager, "R_1000000000234"));
        assertShows("Covered the early delivery");
        pager.setCurrentItem(tab(pager, "R_1000000000203"));
        assertShows("Bonus", "12:00 d", "Travel mileage", "18:50 d");
        // A raw punch opens its details: time, department and badge.
        pager.setCurrentItem(tab(pager, "R_1000000000188"));
        assertShows("Clock Out");
        assertTrue(click(pager, "Clock Out"));
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSRawPunchDetailsActivity));
        assertShows("Clock Out", "05:45 pm", "Sales Floor", "B1001");
    }

    /** The unsigned week's sign icon opens the agreement; accepting signs the week at the stand-in. */
    @Test
    public void signIconOpensTheAgreementAndAcceptingSignsTheWeek() {
        ESSSliderActivity slider = openTimecard();
        ImageView sign = slider.findViewById(R.id.iv_time_card_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(R.drawable.ess_unsigned_square, shadowOf(sign.getDrawable()).getCreatedFromResId());
        sign.performClick();
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSTimecardSignAgreementActivity));
        program.top().findViewById(R.id.BTN_accept).performClick();
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        JsonObject signed = server.store().find("signedTimecards", "personId", "1001");
        assertNotNull(signed);
        assertEquals(Store.skey(weekStart), Store.num(signed, "weekStart"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity agreement = program.top();
        assertTrue(program.await(agreement::isFinishing));
        // The agreement's result goes back to the timecard, which loads the week again.
        assertTrue(program.await(() -> shadowOf(sign.getDrawable()).getCreatedFromResId() == R.drawable.ess_signed_square));
    }

    /** A note of the notes tab opens in the notes screen, read only: without self-edit it offers no delete. */
    @Test
    public void noteFromTheNotesTabOpensReadOnly() {
        addNote();
        ESSSliderActivity slider = openTimecard();
        ViewPager pager = slider.findViewById(R.id.tcViewPager);
        pager.setCurrentItem(tab(pager, "R_1000000000234"));
        assertShows("Covered the early delivery");
        assertTrue(click(pager, "Covered the early delivery"));
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSAddTimecardNotesActivity));
        assertShows("Covered the early delivery");
        assertFalse(program.top().findViewById(R.id.BTN_delete).isShown());
    }

    /** A warning of the warnings tab, a clock in later than the day's shift, opens its details. */
    @Test
    public void warningFromTheWarningsTabOpensItsDetails() {
        Store store = server.store();
        store.remove("shifts", s -> Store.eq(s, "personId", "1001") && Store.num(s, "date") == Store.skey(weekStart));
        JsonObject shift = new JsonObject();
        shift.addProperty("personId", 1001);
        shift.addProperty("unitId", "S100");
        shift.addProperty("date", Store.skey(weekStart));
        shift.addProperty("startTime", 540);
        shift.addProperty("duration", 540);
        shift.addProperty("mealStartTime", 720);
        shift.addProperty("mealDuration", 30);
        store.add("shifts", shift);
        ESSSliderActivity slider = openTimecard();
        ViewPager pager = slider.findViewById(R.id.tcViewPager);
        pager.setCurrentItem(tab(pager, "R_1000000000200"));
        assertShows("Late clock in");
        RecyclerView warnings = pager.findViewById(R.id.warnings_recycler_view);
        for (int i = 0; i < warnings.getChildCount(); i++) {
            View row = warnings.getChildAt(i);
            if (texts(row).contains("Late clock in")) {
                long now = SystemClock.uptimeMillis();
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                warnings.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                warnings.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSWarningsDetails));
        assertShows("Late clock in", "09:15 am", "09:00 am");
    }

}
