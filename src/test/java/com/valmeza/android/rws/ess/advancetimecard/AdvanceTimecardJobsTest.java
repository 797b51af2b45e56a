package com.valmeza.android.rws.ess.advancetimecard;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.advancetimecard.add_actions.ESSAddActionActivity;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Store;
import stub.StubServer;

/** The advanced timecard (T4) and its notes (T3), from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceTimecardJobsTest {
    private StubServer server;
    private StartHarness program;
    /** The first day of this week, the week the timecard opens on. */
    private final LocalDate weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        // This week holds one known day: in 09:15, meal 12:00-12:30, out 17:45 at the first day.
        Store store = server.store();
        store.remove("timecards", p -> Store.eq(p, "personId", "1001") && Store.within(Store.num(p, "date"), weekStart, weekStart.plusDays(6)));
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

    /** Signs in and opens the drawer's timecard entry, the advanced one with self-edit. */
    private ESSSliderActivity openTimecard() {
        ESSSliderActivity reached = program.openFromDrawer("R_1000000000160");
        assertTrue(program.screen(), program.await(() -> shown().contains("09:15 am")));
        return (ESSSliderActivity) reached;
    }

    private List<String> shown() {
        return texts(program.top().getWindow().getDecorView());
    }

    /** Taps the row of the list that shows the text, as a finger does. */
    private static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("No row shows " + text);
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

    /** The punches of the known day at the stand-in. */
    private List<JsonObject> punches() {
        return server.store().where("timecards", p -> Store.eq(p, "personId", "1001") && Store.num(p, "date") == Store.skey(weekStart));
    }

    /** Opens the details of the punch the timecard shows at the time. */
    private Activity openPunch(ESSSliderActivity slider, String time) {
        tap(slider.findViewById(R.id.timecard_recycler_view), time);
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSTimecardDetails));
        return program.top();
    }

    /** Confirms the dialog over the screen and waits until the screen closes. */
    private void confirmCloses(Activity screen, String message) {
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(message));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(program.await(screen::isFinishing));
    }

    /** T4: a punch's details change its time; saving edits the punch at the stand-in and the week shows it. */
    @Test
    public void editingAPunchsTimeChangesItAtTheStandIn() {
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "09:15 am");
        details.findViewById(R.id.tvTimeSelection).performClick();
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(9, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        details.findViewById(R.id.tvSave).performClick();
        confirmCloses(details, "Punch changed");
        assertEquals(540, Store.num(punches().stream().filter(p -> Store.eq(p, "punchType", "IN")).findFirst().get(), "time"));
        assertTrue(program.await(() -> texts(slider.getWindow().getDecorView()).contains("09:00 am")));
    }

    /** T4: a punch's delete, confirmed, deletes the punch at the stand-in. */
    @Test
    public void deletingAPunchRemovesItAtTheStandIn() {
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "12:00 pm");
        details.findViewById(R.id.punchDelete).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmCloses(details, "Punch deleted");
        assertEquals(List.of("IN", "MEAL_IN", "OUT"), punches().stream().map(p -> Store.str(p, "punchType")).collect(Collectors.toList()));
    }

    /** T3: the actions' note, written and saved, adds the day's note at the stand-in. */
    @Test
    public void actionsNoteAddsTheDaysNoteAtTheStandIn() {
        server.store().remove("timecardNotes", n -> Store.eq(n, "personId", "1001"));
        ESSSliderActivity slider = openTimecard();
        slider.findViewById(R.id.tvActions).performClick();
        assertTrue(program.await(() -> click(dialog().getWindow().getDecorView(), "R_1000000000808")));
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSAddActionActivity));
        Activity action = program.top();
        TextView text = action.findViewById(R.id.tv_add_note_text);
        text.performClick();
        text.setText("Stayed for the stock count");
        action.findViewById(R.id.btn_add_action_save).performClick();
        confirmCloses(action, "Note added");
        JsonObject note = server.store().where("timecardNotes", n -> Store.eq(n, "personId", "1001") && Store.num(n, "date") == Store.skey(weekStart)).get(0);
        assertEquals("D", Store.str(note, "noteType"));
        assertEquals("Stayed for the stock count", Store.str(note, "text"));
    }
}
