/*
 * Drives the app under Robolectric through StartHarness against a StubServer, from launch through
 * sign-in to the dashboard and the screens it opens. Each test first edits the server's store
 * (authorizations, setup data, the update block) or the saved credentials, then launches an
 * activity. It then asserts which screens, dialogs and texts appear, using the harness's await,
 * top, opened and drawer. The server and the harness are rebuilt before every test, so no test
 * sees another's edits to them. signIn, content and opened are small helpers the tests share.
 */
package com.valmeza.android.rws.ess.start;

import static com.valmeza.android.rws.ess.start.StartHarness.PASSWORD;
import static com.valmeza.android.rws.ess.start.StartHarness.USER;
import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.activity.ESSSplashActivity;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.schedule.WeekScheduleFragment;
import com.valmeza.android.rws.ess.settings.AboutFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The start, from the launcher to the dashboard, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private StartHarness program;

    @Before
    public void startServer() throws Exception {
        // Created anew before each test, and paired with stopServer, so every test starts from its
        // own server and harness.
        server = StubServer.start(0);
        program = new StartHarness(server);
    }

    @After
    public void stopServer() {
        // JUnit runs @After methods even when the test fails, so the server is stopped in every
        // case.
        server.stop();
    }

    /**
     * Stores the credentials, then launches expecting the dashboard; program.screen() is the
     * failure message, so a failed sign-in reports the screen actually reached.
     */
    private ESSSliderActivity signIn() {
        program.settings(USER, PASSWORD);
        Activity reached = program.launch(ESSSliderActivity.class);
        assertTrue(program.screen(), reached instanceof ESSSliderActivity);
        // The cast is only reached once the instanceof assertion has passed.
        return (ESSSliderActivity) reached;
    }

    /**
     * The fragment now shown in content_frame; the tile and drawer tests read it to tell which
     * screen the dashboard switched to.
     */
    private Fragment content(ESSSliderActivity slider) {
        return slider.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Returns the first intent in program.others whose action matches, or null when there is none.
     */
    private Intent opened(String action) {
        for (Intent intent : program.others) {
            // Calling equals on the argument means an intent with a null action just does not
            // match.
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Sign-in reaches the dashboard; drawer entries and tiles are those the server allows. */
    @Test
    public void signInReachesTheDashboardWithTheEntriesTheServerAllows() {
        // The permission is turned off before signing in, so the expected drawer and tile lists
        // below are the ones without that entry.
        server.store().object("authorizations").addProperty("ALLOW_ESS_TIMECARD_READ", "N");
        ESSSliderActivity slider = signIn();
        // The lists are compared element by element, so both the entries and their order must
        // match.
        assertEquals(List.of("Alex Morgan / S100 - Riverton Main Street", "R_1000000000152", "R_1000000000161",
                "R_1000000000179", "R_1000000000156", "R_1000000000168", "R_1000000001236", "R_1000000000360",
                "R_1000000000169", "R_1000000000153", "R_1000000000170", "R_1000000000929", "R_1000000000163",
                "R_1000000000167", "R_1000000000035", "R_1000000000034", "R_1000000000133"), program.drawer());
        assertEquals(List.of("R_1000000000005 Alex", "R_1000000000161", "R_1000000000179", "R_1000000000156",
                "R_1000000000168", "R_1000000001236", "R_1000000000360", "R_1000000000169"),
                texts(content(slider).getView()));
    }

    /** A login warning in the setup data is shown, and its OK goes on to the dashboard. */
    @Test
    public void loginWarningOfTheServerIsShownBeforeTheDashboard() {
        server.store().object("setup").addProperty("loginWarningMsg", "Your password expires in 3 days");
        program.settings(USER, PASSWORD);
        program.launch(ESSLoginActivity.class);
        // await polls until the condition holds; if no dialog ever appears it returns false and
        // the assertion fails.
        assertTrue(program.await(() -> dialog() != null));
        AlertDialog warning = (AlertDialog) dialog();
        assertEquals(List.of("R_1000000000012", "Your password expires in 3 days", "R_1000000000117"),
                texts(warning.getWindow().getDecorView()));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(program.await(() -> program.top() instanceof ESSSliderActivity));
    }

    /** A newer app version (uicMap essAppUpdate) prompts; update opens the download link. */
    @Test
    public void newerAppVersionPromptsAndUpdateOpensTheDownloadLink() {
        // The setup data must already hold uicMap and essAppUpdate: getAsJsonObject gives null for
        // a missing member, and addProperty on it would throw.
        JsonObject update = server.store().object("setup").getAsJsonObject("uicMap").getAsJsonObject("essAppUpdate");
        update.addProperty("enableESSUpdate", true);
        update.addProperty("ESSAndroidAppVersion", "4.3.0.0");
        update.addProperty("ESSAppUpdateTitle", "Update available");
        update.addProperty("ESSAppUpdateMessage", "Version 4.3 is out");
        // The link points at the server's own URL, so the check below can compare the exact data
        // string of the opened intent.
        update.addProperty("ESSDownloadLinkURL", server.url() + "download/ess.apk");
        program.settings(USER, PASSWORD);
        program.launch(ESSLoginActivity.class);
        assertTrue(program.await(() -> dialog() != null));
        AlertDialog prompt = (AlertDialog) dialog();
        assertEquals(List.of("Update available", "Version 4.3 is out", "R_1000000000032", "R_1000000000135"),
                texts(prompt.getWindow().getDecorView()));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the dashboard and a recorded ACTION_VIEW intent; opened is called again
        // below only after this has passed.
        assertTrue(program.await(() -> program.top() instanceof ESSSliderActivity && opened(Intent.ACTION_VIEW) != null));
        assertEquals(server.url() + "download/ess.apk", opened(Intent.ACTION_VIEW).getDataString());
    }

    /** A dashboard tile and a drawer entry open their screens. */
    @Test
    public void dashboardTileAndDrawerEntryOpenTheirScreens() {
        ESSSliderActivity slider = signIn();
        slider.findViewById(R.id.content_frame).findViewWithTag("R_1000000000161").performClick();
        assertTrue(program.await(() -> content(slider) instanceof WeekScheduleFragment));
        ListView drawer = slider.findViewById(R.id.left_drawer);
        // indexOf gives -1 when the entry is missing, and clicking that position would fail the
        // test.
        int about = program.drawer().indexOf("R_1000000000034");
        // performItemClick needs a row view, so one is built from the drawer's adapter; the
        // position and the id passed are both the entry's index.
        drawer.performItemClick(drawer.getAdapter().getView(about, null, drawer), about, about);
        assertTrue(program.await(() -> content(slider) instanceof AboutFragment));
    }

    /** Reopened after its process ended, the app signs in again from what it saved and reaches the dashboard. */
    @Test
    public void reopenedAppSignsInAgainAndReachesTheDashboard() {
        signIn();
        // A new harness on the same server, with no settings call, so the second launch can only
        // sign in from what the first run left saved.
        program = new StartHarness(server);
        Activity reached = program.launch(ESSSliderActivity.class);
        assertTrue(program.screen(), reached instanceof ESSSliderActivity);
    }

    /** Settings while signed in shows calendar sync and locks the sign-in's language and corporate credentials. */
    @Test
    public void settingsWhileSignedInShowCalendarSyncAndLockTheSignIn() {
        program.openFromDrawer("R_1000000000035");
        // Waits for the calendar toggle before reading top, because the settings screen opens
        // asynchronously.
        assertTrue(program.screen(), program.await(() -> program.top().findViewById(R.id.nativecalender_toggle_LL) != null));
        Activity settings = program.top();
        assertTrue(settings.findViewById(R.id.nativecalender_toggle_LL).isShown());
        assertFalse(settings.findViewById(R.id.TV_language).isShown());
        assertFalse(settings.findViewById(R.id.corpSwitch).isEnabled());
        assertFalse(settings.findViewById(R.id.ET_server_url).isEnabled());
    }

    /** A refused sign-in says why and goes no further than the launcher. */
    @Test
    public void refusedSignInShowsTheReasonAndStaysAtTheLauncher() {
        program.settings(USER, "wrong");
        program.launch(ESSSplashActivity.class);
        assertTrue(program.await(() -> dialog() != null));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(program.top().getString(R.string.INVALID_CREDENTIALS)));
        // Only the launcher was ever opened: the refused sign-in never started another screen.
        assertEquals(1, program.opened().size());
    }

    /** A notification tap while signed in opens the dashboard without signing in again. */
    @Test
    public void launchWithATargetWhileSignedInOpensTheDashboardDirectly() {
        signIn();
        program.launch(new Intent(Intent.ACTION_MAIN).putExtra("target", "schedule"), ESSSliderActivity.class);
        // Expects false: for the full 3000 ms wait the login screen must never come to the top.
        assertFalse(program.await(() -> program.top() instanceof ESSLoginActivity, 3000));
        List<String> screens = new ArrayList<>();
        for (Activity screen : program.opened()) {
            screens.add(screen.getClass().getSimpleName());
        }
        // The first three screens come from signIn; the relaunch adds only the splash and the
        // dashboard, with no second login screen.
        assertEquals(List.of("ESSSplashActivity", "ESSLoginActivity", "ESSSliderActivity", "ESSSplashActivity",
                "ESSSliderActivity"), screens);
    }
}
