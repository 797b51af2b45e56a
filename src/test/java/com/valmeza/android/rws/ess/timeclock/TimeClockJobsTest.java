/*
 * Robolectric tests that drive the time clock, opened from the dashboard drawer, against a
 * StubServer that each test starts and stops. The clock first opens GeoLocationActivity; each test
 * feeds it a fix by calling its location callback directly, waits for the dashboard to be back on
 * top, and then checks the store match, the visible buttons and, for punches, the records in the
 * server's store. Location permissions are granted in setup, and one test revokes them. The
 * PlayServicesInstalled shadow makes the Play services check pass, so the location screen goes on
 * to ask for a fix.
 */
package com.valmeza.android.rws.ess.timeclock;

import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;


import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stub.Store;
import stub.StubServer;

/** The time clock: location fix, store match, clock punches and labor transfer, from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimeClockJobsTest.PlayServicesInstalled.class, instrumentedPackages = "com.google.android.gms.common")
public class TimeClockJobsTest {
    /** Beside the stand-in's store S100. */
    private static final double STORE_LATITUDE = 44.9302;
    private static final double STORE_LONGITUDE = -123.0350;
    /**
     * Punch dates and minutes are computed in this zone, so the keys the tests write and query
     * match the store's day rather than the JVM's default zone.
     */
    private static final ZoneId STORE_ZONE = ZoneId.of("America/Los_Angeles");

    private StubServer server;
    private StartHarness program;

    /** The device has Google Play services, as the clock's location screen needs. */
    @Implements(className = "com.google.android.gms.common.GooglePlayServicesUtil")
    public static class PlayServicesInstalled {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            // 0 is the success code of the availability check, so the location screen treats Play
            // services as present.
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        // With both permissions granted, the location screen can ask for a fix without prompting;
        // the interrupted-request test revokes them before it opens the clock.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        // Stops the server started in startServer so the next test's setup can start its own.
        server.stop();
    }

    /**
     * This returns without waiting for any content, because the clock opens the location screen
     * first; callers wait for that screen in fix.
     */
    private ESSSliderActivity openClock() {
        ESSSliderActivity reached = program.openFromDrawer("R_1000000000168");
        return (ESSSliderActivity) reached;
    }

    /** The location screen the clock opens gets the fused provider's fix; its result goes back to the clock. */
    private void fix(ESSSliderActivity slider, double latitude, double longitude) {
        // The not-finishing check matters for a test's second fix: without it the wait could catch
        // the first location screen while it is still closing.
        assertTrue(program.screen(), program.await(() -> program.top() instanceof GeoLocationActivity && !program.top().isFinishing()));
        GeoLocationActivity geo = (GeoLocationActivity) program.top();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        // Delivering one result with 10 m accuracy straight to the callback is enough for the
        // screen to finish at once, as the next assertion checks.
        geo.locationCallback.onLocationResult(LocationResult.create(List.of(location)));
        assertTrue(geo.isFinishing());
        assertTrue(program.await(() -> program.top() == slider));
    }

    /** The labor transfer dialog the clock shows before a punch at a store that takes activity codes. */
    private View laborDialog(ESSSliderActivity slider) {
        // A dialog fragment's view is created after the fragment is added, so both the fragment
        // and its view must exist before a button can be found in it.
        assertTrue(program.await(() -> slider.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && slider.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null));
        return slider.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    /** The message the clock shows for the stand-in's answer to a punch. */
    private String clockMessage() {
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        // This reads the second text found in the dialog's window, so the message must follow
        // exactly one other text in it.
        return texts(dialog().getWindow().getDecorView()).get(1);
    }

    /** The associate's punches of the store's day. */
    private List<JsonObject> todaysPunches() {
        LocalDate today = LocalDate.now(STORE_ZONE);
        // The date key is built with Store.skey from the store-zone date, the same way the
        // transfer test writes its IN punch.
        return server.store().where("timecards", p -> Store.eq(p, "personId", "1001") && Store.num(p, "date") == Store.skey(today));
    }

    /** A fix at the store matches it; clock in, confirmed with a fresh fix, adds the punch at the stand-in. */
    @Test
    public void fixAtTheStoreMatchesItAndClockInAddsThePunch() {
        ESSSliderActivity slider = openClock();
        fix(slider, STORE_LATITUDE, STORE_LONGITUDE);
        assertTrue(program.await(() -> slider.findViewById(R.id.checking_store_proximity).getVisibility() == View.GONE));
        assertTrue(texts(slider.getWindow().getDecorView()).contains("R_1000000000793 S100 - Riverton Main Street"));
        // The store takes activity codes, so a clock in first shows the labor dialog; submitting
        // it makes the clock ask for a fresh fix before it sends the punch.
        slider.findViewById(R.id.clock_in_btn).performClick();
        laborDialog(slider).findViewById(R.id.btn_labor_submit).performClick();
        fix(slider, STORE_LATITUDE, STORE_LONGITUDE);
        assertTrue(clockMessage(), clockMessage().startsWith("Clock in recorded at"));
        // get(0) expects the associate had no punch for today before this one.
        JsonObject in = todaysPunches().get(0);
        assertEquals("IN", Store.str(in, "punchType"));
        assertEquals("S100", Store.str(in, "unitId"));
        assertEquals("CLOCK", Store.str(in, "source"));
    }

    /** Clocked in, a labor transfer to another department, picked in its list, adds the transfer at the stand-in. */
    @Test
    public void laborTransferToThePickedDepartmentAddsTheTransfer() {
        // The IN punch is two hours back in store time, and time holds minutes since midnight; for
        // example, 14:30 gives 14*60+30 = 870. Date and minutes both come from inAt, so they stay
        // consistent even when the two hours cross midnight.
        LocalDateTime inAt = LocalDateTime.now(STORE_ZONE).minusHours(2);
        JsonObject in = new JsonObject();
        in.addProperty("punchId", server.store().nextNo("timecards", "punchId"));
        in.addProperty("personId", 1001);
        in.addProperty("unitId", "S100");
        in.addProperty("deptId", "D10");
        in.addProperty("date", Store.skey(inAt.toLocalDate()));
        in.addProperty("time", inAt.getHour() * 60 + inAt.getMinute());
        in.addProperty("punchType", "IN");
        in.addProperty("source", "CLOCK");
        server.store().add("timecards", in);
        ESSSliderActivity slider = openClock();
        fix(slider, STORE_LATITUDE, STORE_LONGITUDE);
        assertTrue(program.await(() -> slider.findViewById(R.id.checking_store_proximity).getVisibility() == View.GONE));
        slider.findViewById(R.id.labor_transfer_btn).performClick();
        laborDialog(slider).findViewById(R.id.tv_labor_dept).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSSelectLaborDepartmentActivity));
        Activity departments = program.top();
        ListView list = departments.findViewById(R.id.lv_dept_list);
        // Each row's view is built from the adapter to read its texts, since the ListView may not
        // have laid out every row; the index of the last row showing Stockroom is kept.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains("Stockroom")) {
                row = i;
            }
        }
        // The row's position is also passed as its id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Picking a department finishes the list screen synchronously; its result reaches the
        // labor dialog once the dashboard is back on top.
        assertTrue(departments.isFinishing());
        assertTrue(program.await(() -> program.top() == slider));
        assertTrue(texts(laborDialog(slider)).contains("Stockroom"));
        laborDialog(slider).findViewById(R.id.btn_labor_submit).performClick();
        fix(slider, STORE_LATITUDE, STORE_LONGITUDE);
        assertTrue(clockMessage(), clockMessage().startsWith("Labor transfer recorded at"));
        // The first TRANSFER punch in the whole store is taken, and Stockroom is expected to be
        // department D20.
        JsonObject transfer = server.store().where("timecards", p -> Store.eq(p, "punchType", "TRANSFER")).get(0);
        assertEquals("D20", Store.str(transfer, "deptId"));
    }

    /** Away from every store's fence no store matches and no clock is offered. */
    @Test
    public void fixAwayFromTheStoresShowsNotInAStore() {
        ESSSliderActivity slider = openClock();
        // This point lies away from the store coordinates above, so no store fence matches it.
        fix(slider, 45.5, -122.0);
        assertTrue(program.await(() -> slider.findViewById(R.id.not_in_store_tv).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, slider.findViewById(R.id.clockbtns_LL).getVisibility());
    }

    /** A location permission request that the system cuts short leaves the clock's location screen waiting, not crashed. */
    @Test
    public void interruptedPermissionRequestLeavesTheLocationScreenWaiting() {
        // Denying both permissions before the clock opens makes the location screen request them
        // instead of asking for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        openClock();
        assertTrue(program.screen(), program.await(() -> program.top() instanceof GeoLocationActivity));
        GeoLocationActivity geo = (GeoLocationActivity) program.top();
        // If the request is cut short, the screen must stay open and on top rather than finish or
        // crash.
        program.interruptPermissionRequest();
        assertTrue(!geo.isFinishing() && program.top() == geo);
    }

    /** After a store offered break punches, a refreshed fix away from the stores hides the breaks with every other punch. */
    @Test
    public void refreshedFixAwayFromTheStoresHidesTheBreakPunches() {
        ESSSliderActivity slider = openClock();
        fix(slider, STORE_LATITUDE, STORE_LONGITUDE);
        assertTrue(program.await(() -> slider.findViewById(R.id.breakbtns_LL).getVisibility() == View.VISIBLE));
        // Refresh opens the location screen again; the fix away from the stores must then hide the
        // break buttons that the earlier match showed.
        slider.findViewById(R.id.BTN_refresh).performClick();
        fix(slider, 45.5, -122.0);
        assertTrue(program.await(() -> slider.findViewById(R.id.not_in_store_tv).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, slider.findViewById(R.id.breakbtns_LL).getVisibility());
    }
}
