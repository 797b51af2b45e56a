package com.valmeza.android.rws.ess.advancetimecard;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.shows;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.advancetimecard.add_actions.ESSAddActionActivity;
import com.valmeza.android.rws.ess.advancetimecard.add_actions.ESSTimeCardActionsCommonListActivity;
import com.valmeza.android.rws.ess.advancetimecard.note.details.ESSTimecardNoteDetailsActivity;
import com.valmeza.android.rws.ess.advancetimecard.punch.details.ESSTimecardLocationSelectionActivity;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.timecard.TimecardJobsTest;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;
import stub.StubServer;

/** The advanced timecard, its add actions and its notes, from the drawer against the stand-in, in last week, on a phone tall enough to show a day's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AdvanceTimecardJobsTest {
    private StubServer server;
    private StartHarness program;
    /** The first day of last week, a week of past days, one arrow back from the week the timecard opens on. */
    private final LocalDate weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).minusWeeks(1);

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        // The week holds one known day and no shifts: in 09:15, meal 12:00-12:30, out 17:45 at the first day.
        Store store = server.store();
        for (String list : new String[]{"timecards", "shifts"}) {
            store.remove(list, p -> Store.eq(p, "personId", "1001") && Store.within(Store.num(p, "date"), weekStart, weekStart.plusDays(6)));
        }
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

    /** Signs in, opens the drawer's timecard entry, the advanced one with self-edit, and once its week has loaded goes back to last week. */
    private ESSSliderActivity openTimecard() {
        ESSSliderActivity reached = program.openFromDrawer("R_1000000000160");
        assertTrue(program.screen(), program.await(() -> reached.findViewById(R.id.tcViewPager) != null
                && ((ViewPager) reached.findViewById(R.id.tcViewPager)).getAdapter() != null));
        reached.findViewById(R.id.IV_tc_left_button).performClick();
        assertTrue(program.screen(), program.await(() -> shown().contains("09:15 am")));
        return reached;
    }

    private List<String> shown() {
        return texts(program.top().getWindow().getDecorView());
    }

    /** The place of the first row of the list, from the given one on, that shows the text. */
    private static int row(RecyclerView list, int from, String text) {
        for (int i = from; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /** Taps the row of the list at the place, as a finger does. */
    private static void tap(RecyclerView list, int place) {
        View row = list.getChildAt(place);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the entry of the timecard's actions menu and gives the add action screen. */
    private Activity action(ESSSliderActivity slider, String entry) {
        slider.findViewById(R.id.tvActions).performClick();
        assertTrue(program.await(() -> dialog() != null && click(dialog().getWindow().getDecorView(), entry)));
        return program.opens(ESSAddActionActivity.class);
    }

    /** Picks the known day in the calendar the date field opens: its number after the month's first. */
    private void pickDay(Activity screen, int field) {
        screen.findViewById(field).performClick();
        assertTrue(program.await(() -> dialog() != null && dialog().findViewById(R.id.cal_recycler_view) != null));
        Dialog calendar = dialog();
        RecyclerView days = calendar.findViewById(R.id.cal_recycler_view);
        tap(days, row(days, row(days, 0, "01"), String.format("%02d", weekStart.getDayOfMonth())));
        assertTrue(program.await(() -> !calendar.isShowing()));
    }

    /** Sets the time in the picker the field opens. */
    private void pickTime(Activity screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks the item from the list the field opens and waits for the screen again. */
    private void pickItem(Activity screen, int field, String item) {
        screen.findViewById(field).performClick();
        Activity list = program.opens(ESSTimeCardActionsCommonListActivity.class);
        assertTrue(click(list.getWindow().getDecorView(), item));
        assertTrue(program.await(() -> program.top() == screen));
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

    /** The known day's punches at the stand-in in time order: type, minutes and department. */
    private List<String> day() {
        return punches().stream().sorted(Comparator.comparingLong(p -> Store.num(p, "time")))
                .map(p -> Store.str(p, "punchType") + " " + Store.num(p, "time") + " " + Store.str(p, "deptId")).collect(Collectors.toList());
    }

    /** Selects the timecard's tab with the title. */
    private static void tab(ESSSliderActivity slider, String title) {
        TabLayout tabs = slider.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /** Opens the details of the punch the timecard shows at the time. */
    private Activity openPunch(ESSSliderActivity slider, String time) {
        RecyclerView list = slider.findViewById(R.id.timecard_recycler_view);
        tap(list, row(list, 0, time));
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

    /** A punch's details change its time; saving edits the punch at the stand-in and the week shows it. */
    @Test
    public void editingAPunchsTimeChangesItAtTheStandIn() {
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "09:15 am");
        pickTime(details, R.id.tvTimeSelection, 9, 0);
        details.findViewById(R.id.tvSave).performClick();
        confirmCloses(details, "Punch changed");
        assertEquals(540, Store.num(punches().stream().filter(p -> Store.eq(p, "punchType", "IN")).findFirst().get(), "time"));
        assertTrue(program.await(() -> texts(slider.getWindow().getDecorView()).contains("09:00 am")));
    }

    /**
     * A punch's details show the same once the screen is made again, as on turning the phone, and
     * a time changed then is saved at the stand-in; so does the audit tab that change leaves.
     */
    @Test
    public void punchDetailsMadeAgainShowThePunchAndSaveItsChange() {
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "09:15 am");
        Activity again = madeAgain(details);
        pickTime(again, R.id.tvTimeSelection, 9, 0);
        again.findViewById(R.id.tvSave).performClick();
        confirmCloses(again, "Punch changed");
        assertEquals(540, Store.num(punches().stream().filter(p -> Store.eq(p, "punchType", "IN")).findFirst().get(), "time"));
        assertTrue(program.await(() -> texts(slider.getWindow().getDecorView()).contains("09:00 am")));
        Activity audited = openPunch(slider, "09:00 am");
        ((TabLayout) audited.findViewById(R.id.tabs)).getTabAt(2).select();
        assertTrue(program.await(() -> shown().contains("09:15 am")));
        madeAgain(audited);
    }

    /** Makes the screen on top again, as the system does on turning the phone; it shows the same. */
    private Activity madeAgain(Activity screen) {
        List<String> before = shown();
        Activity again = program.recreate();
        assertNotSame(screen, again);
        assertEquals(before, shown());
        return again;
    }

    /** A punch's delete, confirmed, deletes the punch at the stand-in. */
    @Test
    public void deletingAPunchRemovesItAtTheStandIn() {
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "12:00 pm");
        details.findViewById(R.id.punchDelete).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmCloses(details, "Punch deleted");
        assertEquals(List.of("IN", "MEAL_IN", "OUT"), punches().stream().map(p -> Store.str(p, "punchType")).collect(Collectors.toList()));
    }

    /** A day's missed clock out, given its time in its details, adds the punch in the department of the day's punches. */
    @Test
    public void fillingAMissedClockOutAddsItInTheDaysDepartment() {
        server.store().remove("timecards", p -> Store.eq(p, "personId", "1001") && Store.eq(p, "punchType", "OUT"));
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "R_1000000000628");
        pickTime(details, R.id.tvTimeSelection, 17, 45);
        details.findViewById(R.id.tvSave).performClick();
        confirmCloses(details, "Punch added");
        assertEquals(List.of("IN 555 D10", "MEAL_OUT 720 D10", "MEAL_IN 750 D10", "OUT 1065 D10"), day());
    }

    /** The actions' meal, given its day and times, adds its start and end at the stand-in, and the week shows them. */
    @Test
    public void actionsMealAddsItsStartAndEndAtTheStandIn() {
        ESSSliderActivity slider = openTimecard();
        Activity action = action(slider, "R_1000000000994");
        pickDay(action, R.id.tv_add_lunch_date);
        pickTime(action, R.id.tv_add_lunch_meal_start_time, 15, 0);
        pickTime(action, R.id.tv_add_lunch_meal_end_time, 15, 20);
        action.findViewById(R.id.btn_add_action_save).performClick();
        confirmCloses(action, "2 punches added");
        assertEquals(List.of("IN 555 D10", "MEAL_OUT 720 D10", "MEAL_IN 750 D10", "MEAL_OUT 900 D10", "MEAL_IN 920 D10", "OUT 1065 D10"), day());
        assertTrue(program.await(() -> shown().contains("03:20 pm")));
    }

    /** The actions' clock punch refuses a second clock in inside the day's shift; one after the shift is added at the stand-in. */
    @Test
    public void actionsClockPunchRefusesAClockInInsideTheShiftAndAddsOneAfterIt() {
        ESSSliderActivity slider = openTimecard();
        Activity action = action(slider, "R_1000000000993");
        pickItem(action, R.id.tv_add_clock_transaction_type, "R_1000000000627");
        pickDay(action, R.id.tv_add_clock_date);
        pickTime(action, R.id.tv_add_clock_time, 11, 0);
        action.findViewById(R.id.btn_add_action_save).performClick();
        assertTrue(program.await(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("R_1000000001000")));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(4, punches().size());
        pickTime(action, R.id.tv_add_clock_time, 19, 0);
        action.findViewById(R.id.btn_add_action_save).performClick();
        confirmCloses(action, "Punch added");
        assertEquals("IN 1140 D10", day().get(4));
    }

    /** The actions' shift in another department adds its clock in and out in that department at the stand-in. */
    @Test
    public void actionsShiftInAnotherDepartmentAddsItsPunchesThere() {
        ESSSliderActivity slider = openTimecard();
        Activity action = action(slider, "R_1000000000992");
        pickDay(action, R.id.tv_add_shift_start_date);
        pickTime(action, R.id.tv_add_shift_start_time, 19, 0);
        pickTime(action, R.id.tv_add_shift_end_time, 21, 0);
        pickItem(action, R.id.tv_add_shift_department, "Stockroom");
        action.findViewById(R.id.btn_add_action_save).performClick();
        confirmCloses(action, "2 punches added");
        assertEquals(List.of("IN 1140 D20", "OUT 1260 D20"), day().subList(4, 6));
    }

    /**
     * The actions' shift refuses an end before its start under the shift's title, and an end
     * inside the day's shift with its alert alone, the screen left free to use; nothing is added.
     */
    @Test
    public void actionsShiftRefusalsAlertUnderTheShiftAndLeaveTheScreenFree() {
        ESSSliderActivity slider = openTimecard();
        Activity action = action(slider, "R_1000000000992");
        pickDay(action, R.id.tv_add_shift_start_date);
        pickTime(action, R.id.tv_add_shift_start_time, 21, 0);
        pickTime(action, R.id.tv_add_shift_end_time, 19, 0);
        pickItem(action, R.id.tv_add_shift_department, "Sales Floor");
        action.findViewById(R.id.btn_add_action_save).performClick();
        assertTrue(program.screen(), program.await(() -> shows(dialog(), "R_1000000001027")));
        assertTrue(shows(dialog(), "R_1000000000992"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickTime(action, R.id.tv_add_shift_start_time, 8, 0);
        pickTime(action, R.id.tv_add_shift_end_time, 11, 0);
        action.findViewById(R.id.btn_add_action_save).performClick();
        assertTrue(program.await(() -> shows(dialog(), "R_1000000000999")));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals(4, punches().size());
    }

    /** A punch's other location search lists the stores the stand-in finds, and none once it finds none. */
    @Test
    public void punchLocationSearchListsNoStoreWhenNoneMatches() {
        ESSSliderActivity slider = openTimecard();
        Activity details = openPunch(slider, "09:15 am");
        details.findViewById(R.id.rbAlternateLocation).performClick();
        Activity list = program.opens(ESSTimecardLocationSelectionActivity.class);
        TextView search = list.findViewById(R.id.searchValueEdt);
        View rows = list.findViewById(R.id.rvCommonList);
        search.setText("S10");
        assertTrue(program.await(() -> texts(rows).stream().anyMatch(t -> t.contains("S100"))));
        search.setText("S10Z");
        assertTrue(texts(rows).toString(), program.await(() -> texts(rows).isEmpty()));
    }

    /** The actions' shift location search lists the stores the stand-in finds, and none once it finds none. */
    @Test
    public void actionsShiftLocationSearchListsNoStoreWhenNoneMatches() {
        ESSSliderActivity slider = openTimecard();
        Activity action = action(slider, "R_1000000000992");
        action.findViewById(R.id.radioAddShiftAlternateLocation).performClick();
        Activity list = program.opens(ESSTimeCardActionsCommonListActivity.class);
        TextView search = list.findViewById(R.id.searchValueEdt);
        View rows = list.findViewById(R.id.rvCommonList);
        search.setText("S10");
        assertTrue(program.await(() -> texts(rows).contains("S100 - Riverton Main Street")));
        search.setText("S10Z");
        assertTrue(texts(rows).toString(), program.await(() -> texts(rows).isEmpty()));
    }

    /** The actions' special pay, in another department and with a pay reason, is added so at the stand-in. */
    @Test
    public void actionsSpecialPayAddsItWithItsDepartmentAndReasonAtTheStandIn() {
        server.store().remove("specialPays", p -> Store.eq(p, "personId", "1001"));
        ESSSliderActivity slider = openTimecard();
        Activity action = action(slider, "R_1000000000995");
        pickDay(action, R.id.tv_add_special_pay_date);
        pickItem(action, R.id.tv_add_special_pay_pay_code, "Travel mileage");
        TextView amount = action.findViewById(R.id.tv_add_special_pay_usage_code);
        amount.performClick();
        amount.setText("12");
        pickItem(action, R.id.tv_add_special_pay_department, "Stockroom");
        pickItem(action, R.id.tv_add_special_pay_reason, "Travel");
        action.findViewById(R.id.btn_add_action_save).performClick();
        confirmCloses(action, "Special pay added");
        JsonObject pay = server.store().find("specialPays", "personId", "1001");
        assertEquals(List.of(String.valueOf(Store.skey(weekStart)), "MILE", "12.0", "D20", "TRAVEL"),
                Stream.of("date", "payCode", "amount", "deptId", "reasonCode").map(f -> Store.str(pay, f)).collect(Collectors.toList()));
    }

    /** The actions' note, written and saved, adds the day's note at the stand-in. */
    @Test
    public void actionsNoteAddsTheDaysNoteAtTheStandIn() {
        server.store().remove("timecardNotes", n -> Store.eq(n, "personId", "1001"));
        ESSSliderActivity slider = openTimecard();
        PagerAdapter loaded = ((ViewPager) slider.findViewById(R.id.tcViewPager)).getAdapter();
        Activity action = action(slider, "R_1000000000808");
        TextView text = action.findViewById(R.id.tv_add_note_text);
        text.performClick();
        text.setText("Stayed for the stock count");
        action.findViewById(R.id.btn_add_action_save).performClick();
        confirmCloses(action, "Note added");
        JsonObject note = server.store().where("timecardNotes", n -> Store.eq(n, "personId", "1001") && Store.num(n, "date") == Store.skey(weekStart)).get(0);
        assertEquals("D", Store.str(note, "noteType"));
        assertEquals("Stayed for the stock count", Store.str(note, "text"));
        // Once the week has loaded again, its notes tab shows when the note was written.
        assertTrue(program.await(() -> ((ViewPager) slider.findViewById(R.id.tcViewPager)).getAdapter() != loaded));
        tab(slider, "R_1000000000234");
        String edited = LocalDateTime.parse(Store.str(note, "lastEditTime"), DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                .format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)).toLowerCase();
        assertTrue(program.await(() -> shown().containsAll(List.of("Stayed for the stock count", edited))));
    }

    /** A note of the notes tab opens its details, which show the same once the screen is made again, as on turning the phone. */
    @Test
    public void noteDetailsShowTheSameOnceTheScreenIsMadeAgain() {
        TimecardJobsTest.addNote(server.store(), weekStart);
        ESSSliderActivity slider = openTimecard();
        tab(slider, "R_1000000000234");
        assertTrue(program.await(() -> click(slider.getWindow().getDecorView(), "Covered the early delivery")));
        Activity details = program.opens(ESSTimecardNoteDetailsActivity.class);
        assertTrue(program.await(() -> shown().contains("Covered the early delivery")));
        madeAgain(details);
    }
}
