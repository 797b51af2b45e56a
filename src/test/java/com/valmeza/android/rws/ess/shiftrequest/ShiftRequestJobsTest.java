package com.valmeza.android.rws.ess.shiftrequest;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.schedule.ESSFindWork;
import com.valmeza.android.rws.ess.start.StartHarness;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.Store;
import stub.StubServer;

/** The shift trade board jobs, from the drawer against the stand-in, on a tall screen that shows a week's lists whole. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShiftRequestJobsTest {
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

    /** Signs in and opens the drawer entry of the given text. */
    private ESSSliderActivity open(String entry) {
        ESSSliderActivity reached = program.openFromDrawer(entry);
        return (ESSSliderActivity) reached;
    }

    /** The child of the group whose texts hold the given text, or null. */
    private static View row(View group, String text) {
        return row(group, text, "");
    }

    /** The child of the group whose texts hold the given text and one that starts with the given day, or null. */
    private static View row(View group, String text, String day) {
        ViewGroup rows = (ViewGroup) group;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            List<String> texts = texts(rows.getChildAt(i));
            if (texts.contains(text) && texts.stream().anyMatch(t -> t.startsWith(day))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The day the given days from today as the lists show it. */
    private static String day(int days) {
        return new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault())
                .format(Date.from(LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /**
     * Opens the trade board's other requests tab, in the week of the day days from today, of the
     * home store or else the other stores, and the row of the given text on it.
     */
    private ESSSliderActivity openOtherRequest(int days, boolean home, String text) {
        ESSSliderActivity slider = open("R_1000000000156");
        toWeekOf(slider, days);
        if (!home) {
            assertTrue(program.await(() -> slider.findViewById(R.id.other_request_popup).isShown()));
            slider.findViewById(R.id.other_request_popup).performClick();
        }
        assertTrue(program.screen(), program.await(() -> row(slider.findViewById(R.id.LV_req_details), text, day(days)) != null));
        row(slider.findViewById(R.id.LV_req_details), text, day(days)).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSMainOtherShiftRequest));
        return slider;
    }

    /** Taps the tab of the given place on the screen on top, once its tabs are there. */
    private void tab(int place) {
        assertTrue(program.screen(), program.await(() -> ((TabLayout) program.top().findViewById(R.id.tabs)).getTabCount() > place));
        ((TabLayout) program.top().findViewById(R.id.tabs)).getTabAt(place).select();
    }

    /** The shown fragment of the given type on the screen on top, or null. */
    private <T extends Fragment> T fragment(Class<? extends FragmentActivity> screen, Class<T> type) {
        if (!screen.isInstance(program.top())) {
            return null;
        }
        for (Fragment f : ((FragmentActivity) program.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private JsonObject request(int requestNo) {
        return server.store().find("shiftRequests", "requestNo", String.valueOf(requestNo));
    }

    /** Moves the board on to the week holding the day the given days from today. */
    private void toWeekOf(ESSSliderActivity slider, int days) {
        long from = DateTimeUtils.startOfWeek(new Date()).getTime();
        long to = DateTimeUtils.startOfWeek(Date.from(LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant())).getTime();
        assertTrue(program.await(() -> slider.findViewById(R.id.TV_week_hdr) != null));
        TextView header = slider.findViewById(R.id.TV_week_hdr);
        for (long weeks = Math.round((to - from) / (7 * 86400000.0)); weeks > 0; weeks--) {
            // As a user does, the arrow is pressed once the week shown has loaded.
            assertTrue(program.await(() -> ((RecyclerView) slider.findViewById(R.id.LV_req_details)).getAdapter() != null
                    || texts(slider.getWindow().getDecorView()).contains("R_1000000000445") || dialog() != null));
            String shown = header.getText().toString();
            slider.findViewById(R.id.IB_week_right).performClick();
            assertTrue(program.await(() -> !header.getText().toString().equals(shown)));
        }
    }

    /** The board lists others' requests (an open shift, Bea's advertised one) and my week's shifts. */
    @Test
    public void tradeBoardListsOthersRequestsAndMyWeek() {
        ESSSliderActivity slider = open("R_1000000000156");
        toWeekOf(slider, 3);
        assertTrue(program.await(() -> row(slider.findViewById(R.id.LV_req_details), "Bea Chen", day(3)) != null));
        List<String> bea = texts(row(slider.findViewById(R.id.LV_req_details), "Bea Chen", day(3)));
        assertTrue(bea.toString(), bea.contains("Riverton Main Street") && bea.get(0).endsWith(DateTimeUtils.formatTimeRange(540, 1020, slider)));

        slider.findViewById(R.id.seg_rb_my_requests).performClick();
        LocalDate first = LocalDate.now().plusDays(3);
        first = first.minusDays(first.getDayOfWeek().getValue() % 7);
        List<String> shown = texts(slider.findViewById(R.id.LL_sch_main));
        for (JsonObject shift : server.store().where("shifts", s -> Store.eq(s, "personId", "1001"))) {
            if (Store.within(Store.num(shift, "date"), first, first.plusDays(6))) {
                int start = (int) Store.num(shift, "startTime");
                assertTrue(shown.toString(), shown.contains(DateTimeUtils.formatTimeRange(start, (start + (int) Store.num(shift, "duration")) % 1440, slider)));
            }
        }
    }

    /**
     * A floater with no preferred store is sent from the board to the floater stores, picks
     * one and saves it; the store is kept as preferred and the board then holds its requests.
     */
    @Test
    public void floaterStorePickedFromTheBoard() {
        server.store().find("associates", "personId", "1001").addProperty("floater", true);
        ESSSliderActivity slider = open("R_1000000000156");
        confirm();
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSSelectFloaterStoreActivity
                && row(program.top().findViewById(R.id.recycler_view_store), "Riverton Mall") != null));
        View stores = program.top().findViewById(R.id.recycler_view_store);
        assertEquals(List.of("Company", "Riverton Mall"), texts(stores));
        row(stores, "Riverton Mall").performClick();
        program.top().findViewById(R.id.BTN_save).performClick();
        assertTrue(program.await(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Preferred stores saved")));
        confirm();
        assertEquals("S200", Store.str(server.store().find("preferredStores", "personId", "1001"), "unitId"));
        returnResult();
        // The board applies the picker's result before its resume reloads the preferred stores, so
        // it warns once more; its OK opens the picker, whose apply then shows the store's requests.
        confirm();
        assertTrue(program.await(() -> program.top() instanceof ESSSelectFloaterStoreActivity));
        program.top().findViewById(R.id.BTN_apply).performClick();
        returnResult();
        toWeekOf(slider, 5);
        slider.findViewById(R.id.other_request_popup).performClick();
        assertTrue(program.screen(), program.await(() -> row(slider.findViewById(R.id.LV_req_details), "Erik Lund", day(5)) != null));
    }

    /** An open shift found from the week schedule's find work and picked up sends my request for it. */
    @Test
    public void openShiftFoundAndPickedUpSendsMyRequest() {
        server.store().find("shifts", "genShiftId", "5090").addProperty("date", Store.skey(LocalDate.now()));
        ESSSliderActivity slider = open("R_1000000000161");
        assertTrue(program.screen(), program.await(() -> slider.findViewById(R.id.tv_find_work) != null && slider.findViewById(R.id.tv_find_work).isShown()));
        slider.findViewById(R.id.tv_find_work).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSFindWork && row(program.top().findViewById(R.id.LV_req_details), "Sales", day(0)) != null));
        row(program.top().findViewById(R.id.LV_req_details), "Sales", day(0)).performClick();
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, OtherShiftRequestDetailsFragment.class) != null));
        fragment(ESSMainOtherShiftRequest.class, OtherShiftRequestDetailsFragment.class).getView().findViewById(R.id.BTN_save).performClick();
        assertTrue(program.await(() -> dialog() != null));
        assertTrue(program.screen(), texts(dialog().getWindow().getDecorView()).contains("Your request for the open shift was sent"));
        JsonObject request = server.store().find("shiftRequests", "genShiftId", "5090");
        assertEquals("1001", Store.str(request.getAsJsonArray("responses").get(0).getAsJsonObject(), "personId"));
    }

    /** A response to Bea's advertised shift reaches her request. */
    @Test
    public void responseToAnAdvertisedShiftReachesTheRequest() {
        openOtherRequest(3, true, "Bea Chen");
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, ShiftRespondFragment.class) != null));
        fragment(ESSMainOtherShiftRequest.class, ShiftRespondFragment.class).getView().findViewById(R.id.BTN_save).performClick();
        assertTrue(program.await(() -> dialog() != null));
        assertTrue(program.screen(), texts(dialog().getWindow().getDecorView()).contains("Your response was sent"));
        assertEquals("1001", Store.str(request(8001).getAsJsonArray("responses").get(0).getAsJsonObject(), "personId"));
    }

    /** Declining Bea's advertised shift closes her request, back to the board, and sends no response. */
    @Test
    public void advertisedShiftDeclinedSendsNothing() {
        ESSSliderActivity slider = openOtherRequest(3, true, "Bea Chen");
        tab(1);
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, ShiftRespondFragment.class) != null));
        fragment(ESSMainOtherShiftRequest.class, ShiftRespondFragment.class).getView().findViewById(R.id.BTN_decline).performClick();
        assertTrue(program.screen(), program.await(() -> program.top() == slider));
        assertEquals(0, request(8001).getAsJsonArray("responses").size());
    }

    /** Opens the board's my requests tab in the week of the day days from today, and the row of that day. */
    private ESSSliderActivity openMyDay(int days) {
        ESSSliderActivity slider = open("R_1000000000156");
        toWeekOf(slider, days);
        myDay(slider, days, row -> true);
        return slider;
    }

    /** Back on the board's my requests tab, taps the row of the day the given days from today, once it shows as given. */
    private void myDay(ESSSliderActivity slider, int days, Predicate<View> shown) {
        assertTrue(program.screen(), program.await(() -> program.top() == slider));
        slider.findViewById(R.id.seg_rb_my_requests).performClick();
        assertTrue(program.screen(), program.await(() -> row(slider.findViewById(R.id.LL_sch_main), day(days)) != null
                && shown.test(row(slider.findViewById(R.id.LL_sch_main), day(days)))));
        row(slider.findViewById(R.id.LL_sch_main), day(days)).performClick();
    }

    /** Waits until the finished screen on top has closed and the screen below shows again. */
    private void returnResult() {
        Activity done = program.top();
        assertTrue(program.screen(), program.await(() -> program.top() != done));
    }

    /** My shift advertised from its detail, past the violation it shows, becomes my advertised request. */
    @Test
    public void myShiftAdvertisedPastItsViolations() {
        server.store().find("associates", "personId", "1001").addProperty("minNormalHours", 40);
        openMyDay(8);
        tab(2);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, AdvertiseShiftRequestFragment.class) != null));
        assertTrue(program.screen(), texts(program.top().getWindow().getDecorView()).contains(DateTimeUtils.formatTimeRange(540, 1020, program.top())));
        fragment(ESSMainMyShiftRequest.class, AdvertiseShiftRequestFragment.class).getView().findViewById(R.id.BTN_save).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSAddShiftRequestAlertsActivity
                && row(program.top().findViewById(R.id.recycler_view_alerts), "Hours in the week would drop to 32.0, below the weekly minimum of 40.0") != null));
        program.top().findViewById(R.id.btn_submit).performClick();
        returnResult();
        assertTrue(program.await(() -> dialog() != null));
        JsonObject advertised = server.store().find("shiftRequests", "genShiftId", "5065");
        assertEquals("AD", Store.str(advertised, "requestType"));
        assertEquals("1001", Store.str(advertised, "requestorId"));
    }

    /** Where advertising is allowed and swapping is not, my shift's second tab is the advertise page. */
    @Test
    public void myShiftOffersAdvertiseWithoutSwap() {
        server.store().object("authorizations").addProperty("ALLOW_SWAP_READ", "N");
        openMyDay(8);
        tab(1);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, AdvertiseShiftRequestFragment.class) != null));
        assertEquals("R_1000000000508", ((TabLayout) program.top().findViewById(R.id.tabs)).getTabAt(1).getText().toString());
    }

    /** My advertised shift's responders: Bea's response starred as the one I prefer; then the request withdrawn. */
    @Test
    public void myAdvertisedShiftRespondersStarredAndRequestWithdrawn() {
        openMyDay(9);
        tab(1);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, ShiftResponseListFragment.class) != null
                && row(fragment(ESSMainMyShiftRequest.class, ShiftResponseListFragment.class).getView().findViewById(R.id.lv_response_list), "Bea Chen") != null));
        View bea = row(fragment(ESSMainMyShiftRequest.class, ShiftResponseListFragment.class).getView().findViewById(R.id.lv_response_list), "Bea Chen");
        bea.findViewById(R.id.BTN_preference).performClick();
        confirm();
        assertTrue(program.screen(), program.await(() -> "1002".equals(Store.str(request(8002), "preferredResponderId"))));
        confirm();

        tab(0);
        fragment(ESSMainMyShiftRequest.class, MyShiftDetailsFragment.class).getView().findViewById(R.id.BTN_withdraw).performClick();
        confirm();
        assertTrue(program.screen(), program.await(() -> request(8002) == null));
    }

    /** Presses the positive button of the dialog shown, once it shows. */
    private void confirm() {
        assertTrue(program.screen(), program.await(() -> dialog() instanceof AlertDialog));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the picker of the field on the screen on top, taps the tiles of the given tags and submits. */
    private void pick(int field, String... tiles) {
        FragmentActivity screen = (FragmentActivity) program.top();
        screen.findViewById(field).performClick();
        assertTrue(program.await(() -> picker(screen) != null));
        for (String tile : tiles) {
            picker(screen).getView().findViewWithTag(tile).performClick();
        }
        picker(screen).getView().findViewById(R.id.iv_submit).performClick();
        assertTrue(program.await(() -> picker(screen) == null));
    }

    private static DialogFragment picker(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Extra work asked for a free day, 9 am to 5 pm for 8 hours, past the violations, becomes
     * my extra work request; the day then opens it, requested today.
     */
    @Test
    public void extraWorkAskedForAFreeDay() {
        ESSSliderActivity slider = openMyDay(7);
        assertTrue(program.await(() -> program.top() instanceof ESSAddExtraWorkRequest));
        pick(R.id.tv_start_time, "9", "13", "17");
        pick(R.id.tv_end_time, "5", "13", "18");
        pick(R.id.tv_duration, "8", "24");
        program.top().findViewById(R.id.BTN_save).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSAddShiftRequestAlertsActivity
                && row(program.top().findViewById(R.id.recycler_view_alerts), "Hours in the week would be 48.0, above the weekly maximum of 40.0") != null));
        program.top().findViewById(R.id.btn_submit).performClick();
        returnResult();
        int day = Store.skey(LocalDate.now().plusDays(7));
        assertTrue(program.await(() -> !server.store().where("shiftRequests", q -> Store.eq(q, "requestType", "EW")
                && Store.eq(q, "requestorId", "1001") && Store.num(q, "date") == day).isEmpty()));
        JsonObject asked = server.store().where("shiftRequests", q -> Store.eq(q, "requestorId", "1001") && Store.num(q, "date") == day).get(0);
        assertEquals(540, Store.num(asked, "startTime"));
        assertEquals(1020, Store.num(asked, "endTime"));
        assertEquals(480, Store.num(asked, "duration"));

        confirm();
        int marked = slider.getResources().getColor(R.color.ess_extra_work_color);
        myDay(slider, 7, row -> ((ColorDrawable) row.findViewById(R.id.legend_color).getBackground()).getColor() == marked);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, ExtraWorkShiftDetailFragment.class) != null));
        TextView requestedOn = fragment(ESSMainMyShiftRequest.class, ExtraWorkShiftDetailFragment.class).getView().findViewById(R.id.tv_requested_on);
        assertTrue(requestedOn.getText().toString(), requestedOn.getText().toString().startsWith(day(0) + " "));
    }

    /** My extra work request on a day of the store's special event shows the event on its detail page. */
    @Test
    public void myExtraWorkRequestShowsTheDaysSpecialEvent() {
        server.store().list("specialEvents").get(0).getAsJsonObject().addProperty("toDate", Store.skey(LocalDate.now().plusDays(10)));
        openMyDay(10);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, ExtraWorkShiftDetailFragment.class) != null));
        View detail = fragment(ESSMainMyShiftRequest.class, ExtraWorkShiftDetailFragment.class).getView();
        assertTrue(program.screen(), program.await(() -> detail.findViewById(R.id.ll_special_events).isShown()));
    }

    /** Erik's swap request, open to anyone, declined from the board. */
    @Test
    public void swapRequestDeclined() {
        openOtherRequest(5, false, "Erik Lund");
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class) != null));
        fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class).getView().findViewById(R.id.BTN_decline).performClick();
        confirm();
        assertTrue(program.screen(), program.await(() -> request(8003).getAsJsonArray("responses").size() == 1));
        JsonObject declined = request(8003).getAsJsonArray("responses").get(0).getAsJsonObject();
        assertEquals("1001", Store.str(declined, "personId"));
        assertEquals("D", Store.str(declined, "status"));
    }

    /** Erik's swap request answered with the one shift of mine that fits it, which the response offers. */
    @Test
    public void swapRequestAnsweredWithMyFittingShift() {
        server.store().find("shifts", "genShiftId", "5051").addProperty("date", Store.skey(LocalDate.now().plusDays(4)));
        openOtherRequest(5, false, "Erik Lund");
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class) != null));
        View respond = fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class).getView();
        assertTrue(program.await(() -> ((TextView) respond.findViewById(R.id.tv_select_shift)).length() > 0));
        respond.findViewById(R.id.BTN_save).performClick();
        assertTrue(program.screen(), program.await(() -> request(8003).getAsJsonArray("responses").size() == 1));
        JsonObject answer = request(8003).getAsJsonArray("responses").get(0).getAsJsonObject();
        assertEquals("1001", Store.str(answer, "personId"));
        assertEquals("5055", Store.str(answer.getAsJsonObject("offered"), "genShiftId"));
    }

    /**
     * Erik's swap request, which names no shift of mine, answered with a second of my fitting
     * shifts after the answer with the first one failed: the response offers the second.
     */
    @Test
    public void swapAnswerAfterAFailedOneOffersTheShiftPickedThen() {
        // Erik's shift, 10 am to 2 pm, leaves room for two of mine that day, from 2 pm and from 6 pm.
        server.store().find("shifts", "genShiftId", "5058").addProperty("duration", 240);
        request(8003).addProperty("duration", 240);
        server.store().find("shifts", "genShiftId", "5055").addProperty("startTime", 840);
        server.store().find("shifts", "genShiftId", "5055").addProperty("duration", 240);
        JsonObject later = server.store().find("shifts", "genShiftId", "5051");
        later.addProperty("date", Store.skey(LocalDate.now().plusDays(5)));
        later.addProperty("startTime", 1080);
        later.addProperty("duration", 240);
        later.addProperty("shiftSeqNo", 2);
        openOtherRequest(5, false, "Erik Lund");
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class) != null));
        View respond = fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class).getView();
        assertTrue(program.await(() -> ((TextView) respond.findViewById(R.id.tv_select_shift)).length() > 0));
        // The server fails (an error status) the answer with the first shift shown; nothing shows
        // and the screen stays. A few seconds on, the user picks the 6 pm shift, second in the list.
        JsonElement details = request(8003).remove("requestDetails");
        request(8003).addProperty("requestDetails", 0);
        respond.findViewById(R.id.BTN_save).performClick();
        program.await(() -> false, 3000);
        request(8003).add("requestDetails", details);
        respond.findViewById(R.id.tv_select_shift).performClick();
        FragmentActivity screen = (FragmentActivity) program.top();
        assertTrue(program.await(() -> picker(screen) != null));
        ListView shifts = picker(screen).getView().findViewById(R.id.bottom_sheet_list_view);
        shifts.performItemClick(shifts.getAdapter().getView(1, null, shifts), 1, 1);
        respond.findViewById(R.id.BTN_save).performClick();
        assertTrue(program.screen(), program.await(() -> request(8003).getAsJsonArray("responses").size() == 1));
        assertEquals("5051", Store.str(request(8003).getAsJsonArray("responses").get(0).getAsJsonObject().getAsJsonObject("offered"), "genShiftId"));
    }

    /**
     * Bea's extra work request answered by offering my shift of that day, within her
     * hours; my shift then opens with the offers page, listing my offer and her hours.
     */
    @Test
    public void extraWorkRequestOfferedMyShift() {
        ESSSliderActivity slider = openOtherRequest(6, true, "Bea Chen");
        assertTrue(program.await(() -> fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class) != null));
        View respond = fragment(ESSMainOtherShiftRequest.class, SwapShiftRespondFragment.class).getView();
        assertTrue(program.await(() -> ((TextView) respond.findViewById(R.id.tv_select_shift)).length() > 0));
        respond.findViewById(R.id.BTN_save).performClick();
        assertTrue(program.screen(), program.await(() -> request(8004).getAsJsonArray("responses").size() == 1));
        JsonObject offer = request(8004).getAsJsonArray("responses").get(0).getAsJsonObject();
        assertEquals("1001", Store.str(offer, "personId"));
        assertEquals("5059", Store.str(offer.getAsJsonObject("offered"), "genShiftId"));

        confirm();
        returnResult();
        myDay(slider, 6, row -> texts(row).contains("R_1000000000509"));
        tab(1);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, MultipleOfferedShiftFragment.class) != null));
        List<String> offers = texts(fragment(ESSMainMyShiftRequest.class, MultipleOfferedShiftFragment.class).getView());
        assertTrue(offers.toString(), offers.contains("Bea Chen") && offers.contains("R_1000000000520 " + DateTimeUtils.formatTimeRange(480, 1260, slider)));
    }

    /** A swap of my shift asked of anyone, with the hours, lengths and days I accept, becomes my swap request. */
    @Test
    public void mySwapAskedOfAnyone() {
        openMyDay(8);
        tab(1);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, SwapShiftRequestFragment.class) != null));
        View swap = fragment(ESSMainMyShiftRequest.class, SwapShiftRequestFragment.class).getView();
        swap.findViewById(R.id.rb_multiple_associates).performClick();
        pick(R.id.tv_shift_after, "8", "13", "17");
        pick(R.id.tv_shift_before, "10", "13", "18");
        pick(R.id.tv_duration_min, "4", "24");
        pick(R.id.tv_duration_max, "10", "24");
        if (!((ToggleButton) swap.findViewById(R.id.swap_all)).isChecked()) {
            swap.findViewById(R.id.swap_all).performClick();
        }
        if (swap.findViewById(R.id.CB_home_store).isShown()) {
            swap.findViewById(R.id.CB_home_store).performClick();
        }
        swap.findViewById(R.id.BTN_save).performClick();
        assertTrue(program.screen(), program.await(() -> program.top() instanceof ESSAddShiftRequestAlertsActivity || request(5065, "SW") != null));
        if (program.top() instanceof ESSAddShiftRequestAlertsActivity) {
            program.top().findViewById(R.id.btn_submit).performClick();
            returnResult();
        }
        assertTrue(program.screen(), program.await(() -> request(5065, "SW") != null));
        JsonObject details = request(5065, "SW").getAsJsonObject("requestDetails");
        assertEquals(0, Store.num(details, "personId"));
        assertEquals(480, Store.num(details, "shiftStartTime"));
        assertEquals(1320, Store.num(details, "shiftEndTime"));
        assertEquals(240, Store.num(details, "minDuration"));
        assertEquals(600, Store.num(details, "maxDuration"));
    }

    /** The swap page's decline closes my shift's screen, back to the board, and sends no swap request. */
    @Test
    public void mySwapDeclinedSendsNothing() {
        ESSSliderActivity slider = openMyDay(8);
        tab(1);
        assertTrue(program.screen(), program.await(() -> fragment(ESSMainMyShiftRequest.class, SwapShiftRequestFragment.class) != null));
        fragment(ESSMainMyShiftRequest.class, SwapShiftRequestFragment.class).getView().findViewById(R.id.BTN_decline).performClick();
        assertTrue(program.screen(), program.await(() -> program.top() == slider));
        assertEquals(null, request(5065, "SW"));
    }

    /** The request of the given type on the shift, or null. */
    private JsonObject request(int genShiftId, String type) {
        List<JsonObject> found = server.store().where("shiftRequests", q -> Store.num(q, "genShiftId") == genShiftId && Store.eq(q, "requestType", type));
        return found.isEmpty() ? null : found.get(0);
    }
}
