package com.valmeza.android.rws.ess.start;

import static com.valmeza.android.rws.ess.start.StartHarness.PASSWORD;
import static com.valmeza.android.rws.ess.start.StartHarness.USER;
import static com.valmeza.android.rws.ess.start.StartHarness.dialog;
import static com.valmeza.android.rws.ess.start.StartHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.gcm.ESSNotification;
import com.valmeza.android.rws.ess.activity.ESSDeepLinkActivity;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.activity.ESSNotifManagerActivity;
import com.valmeza.android.rws.ess.activity.ESSSplashActivity;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Push, logout and the deep link and notification entry, from the start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private static final String PUSH_TOKEN = "fcm-token-1";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StartHarness program;
    private String token;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
    }

    @After
    public void stopServer() {
        // Runs after every test, failed or not.
        server.stop();
    }

    /** Signs in on a device whose push token Firebase has stored. */
    private ESSSliderActivity signIn() {
        // commit() rather than apply() so the token is stored before the launcher reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("REGISTRATION_ID", PUSH_TOKEN).commit();
        program.settings(USER, PASSWORD);
        Activity reached = program.launch(ESSSliderActivity.class);
        assertTrue(program.screen(), reached instanceof ESSSliderActivity);
        token = ESSGlobalData.getInstance().getString("AUTH_TOKEN");
        // Registration can land after the dashboard shows; waiting here lets tests call
        // device().get(...) straight away.
        assertTrue(program.await(() -> device() != null));
        return (ESSSliderActivity) reached;
    }

    /** The stand-in's record of this device. */
    private JsonObject device() {
        // Null until the device is registered, which the await in signIn relies on.
        return server.store().find("devices", "registrationId", PUSH_TOKEN);
    }

    private boolean sessionOpen(String authToken) throws Exception {
        // A GET whose body is read as a boolean: parseBoolean gives true only for "true" in any
        // case, so any other body counts as closed.
        URL check = new URL(server.url() + "controller/rosom/mobile/validateKernelToken/" + authToken + ".json");
        try (InputStream in = check.openStream()) {
            return Boolean.parseBoolean(new String(in.readAllBytes(), UTF_8).trim());
        }
    }

    /** Signs in at the stand-in as another client does (a browser); gives that session's token. */
    private String webSignIn() throws Exception {
        // A form POST; only the password is URL-encoded, so "Passw0rd!" goes out as "Passw0rd%21".
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "controller/rosom/mobile/login.json").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("username=" + USER + "&password=" + URLEncoder.encode(PASSWORD, UTF_8)).getBytes(UTF_8));
        // The session's token is the authToken field of the JSON answer.
        return JsonParser.parseReader(new InputStreamReader(post.getInputStream(), UTF_8)).getAsJsonObject().get("authToken").getAsString();
    }

    /** Ends the session the token names at the stand-in, as a sign-out from another client does. */
    private void endSession(String authToken) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "controller/rosom/authorization/invalidatesession.json").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("authToken=" + authToken).getBytes(UTF_8));
        // Failing here, on a refused call, keeps a later expiry check from passing for the wrong
        // reason.
        assertEquals(200, post.getResponseCode());
    }

    /**
     * Casts the last shown dialog, so it needs an AlertDialog showing; with none, dialog() gives
     * null and this throws.
     */
    private void ok() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Confirms the dialog and waits until the launcher opens again, once. */
    private void okReturnsToTheLauncher() {
        // Counting before the click means only screens opened afterwards are checked; with three
        // already opened, the checks start at index 3.
        int before = program.opened().size();
        ok();
        assertTrue(program.screen(), program.await(() -> program.opened().stream().skip(before).anyMatch(ESSSplashActivity.class::isInstance)));
        // Runs the looper for 2 s without stopping early, so a second launcher start would have
        // time to show up.
        program.await(() -> false, 2000);
        assertEquals(1, program.opened().stream().skip(before).filter(ESSSplashActivity.class::isInstance).count());
    }

    /** Sign-in registers the device for push; a push shows a notification whose tap opens the app. */
    @Test
    public void signInRegistersForPushAndAPushShowsANotificationThatOpensTheApp() throws Exception {
        signIn();
        assertEquals("E1001", device().get("employeeId").getAsString());
        assertTrue(device().get("active").getAsBoolean());
        // The service is built and fed a message directly, as Firebase would deliver one.
        ESSNotification service = Robolectric.buildService(ESSNotification.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("ess@fcm.googleapis.com")
                .addData("message", "Your Friday shift moved to 9:00").build());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your Friday shift moved to 9:00", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent records the start on the application's shadow, which is read
        // next instead of through the harness.
        shown.get(0).contentIntent.send();
        assertEquals(ESSLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The drawer's logout, confirmed, unregisters the device, ends the session and returns to the launcher. */
    @Test
    public void logoutFromTheDrawerUnregistersTheDeviceEndsTheSessionAndReturnsToTheLauncher() throws Exception {
        ESSSliderActivity slider = signIn();
        ListView drawer = slider.findViewById(R.id.left_drawer);
        // indexOf gives -1 if the drawer lacks the entry, and getView would then fail.
        int logout = program.drawer().indexOf("R_1000000000133");
        // Clicks the entry as a tap would, passing its view, position and id.
        drawer.performItemClick(drawer.getAdapter().getView(logout, null, drawer), logout, logout);
        assertTrue(program.await(() -> dialog() != null));
        // Without the saved password the launcher waits for the user instead of signing in again.
        ESSApplication.getInstance().getPreferences().edit().remove(app.getString(R.string.corpPassword)).commit();
        okReturnsToTheLauncher();
        // The confirmed logout must both deactivate the device record and end the session.
        assertFalse(device().get("active").getAsBoolean());
        assertFalse(sessionOpen(token));
    }

    /** Once the server ended the session, a screen's call answered 401 shows the session-expired notice. */
    @Test
    public void callAfterTheServerEndedTheSessionShowsTheSessionExpiredNotice() throws Exception {
        ESSSliderActivity slider = signIn();
        // Ending the session first makes the screen's next call come back 401.
        endSession(token);
        ListView drawer = slider.findViewById(R.id.left_drawer);
        int requests = program.drawer().indexOf("R_1000000000179");
        // Opening this entry makes the call that meets the ended session.
        drawer.performItemClick(drawer.getAdapter().getView(requests, null, drawer), requests, requests);
        assertTrue(program.screen(), program.await(() -> dialog() != null));
        assertEquals(List.of("R_1000000000579", "R_1000000000581", "R_1000000000117"), texts(dialog().getWindow().getDecorView()));
    }

    /** The server's forced logout shows its notice; OK logs out. */
    @Test
    public void serverForcedLogoutShowsTheNoticeAndItsOkLogsOut() throws Exception {
        ESSSliderActivity slider = signIn();
        // The broadcast carries the logout action with isLogout true, as a forced logout from the
        // server does.
        slider.sendBroadcast(new Intent(slider.getString(R.string.ACTION_LOGOUT)).putExtra(slider.getString(R.string.isLogout), true));
        assertTrue(program.await(() -> dialog() != null));
        assertEquals(List.of("R_1000000000579", "R_1000000000581", "OK"), texts(dialog().getWindow().getDecorView()));
        okReturnsToTheLauncher();
        assertFalse(sessionOpen(token));
    }

    /** A deep link stores its server and domain and ends the session its token names, then restarts. */
    @Test
    public void deepLinkStoresServerAndDomainAndEndsTheSessionItNames() throws Exception {
        signIn();
        // A second session, so the link ends one that is not the app's own.
        String linked = webSignIn();
        program.start(new Intent(Intent.ACTION_VIEW, Uri.parse("ess://open?serverURL=127.0.0.1:" + server.port()
                + "/ess/&domain=DEMO&authToken=" + linked + "&isSecure=Y")), ESSSplashActivity.class);
        // signIn opened three screens (0 to 2), so the link's screen is at 3 and the launcher it
        // restarts is at 4.
        assertTrue(program.opened().get(3) instanceof ESSDeepLinkActivity);
        assertTrue(program.opened().get(4) instanceof ESSSplashActivity);
        SharedPreferences settings = ESSApplication.getInstance().getPreferences();
        assertEquals(server.url() + "ess/", settings.getString(app.getString(R.string.AppUrl), null));
        assertEquals("DEMO", settings.getString(app.getString(R.string.DomainKey), null));
        // The token the link named must no longer be valid.
        assertFalse(sessionOpen(linked));
    }

    /** A deep link naming another server leaves the server of the settings. */
    @Test
    public void deepLinkToAnotherServerLeavesTheServerOfTheSettings() {
        program.settings(USER, PASSWORD);
        program.start(new Intent(Intent.ACTION_VIEW, Uri.parse("ess://open?serverURL=localhost:1/ess/&isSecure=Y")), ESSSplashActivity.class);
        assertEquals(server.url(), ESSApplication.getInstance().getPreferences().getString(app.getString(R.string.AppUrl), null));
    }

    /** The deep link screen started without a link restarts from the launcher. */
    @Test
    public void deepLinkScreenWithoutALinkRestartsFromTheLauncher() {
        // The intent has no data, so the screen has no link to read.
        program.start(new Intent(Intent.ACTION_VIEW).setClass(app, ESSDeepLinkActivity.class), ESSSplashActivity.class);
        // The deep link screen opened first (index 0) and must have finished.
        assertTrue(program.opened().get(0).isFinishing());
        assertTrue(program.top() instanceof ESSSplashActivity);
    }

    /** The notification entry opens the dashboard of a signed-in user. */
    @Test
    public void notificationEntryOpensTheDashboardWhileSignedIn() {
        signIn();
        // Started after sign-in, so the history already holds three screens and this entry is at
        // index 3.
        program.start(new Intent().setClass(app, ESSNotifManagerActivity.class), ESSSliderActivity.class);
        assertTrue(program.top() instanceof ESSSliderActivity);
        assertTrue(program.opened().get(3) instanceof ESSNotifManagerActivity);
    }
}
