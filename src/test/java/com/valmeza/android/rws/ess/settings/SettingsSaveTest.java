/*
 * Each test opens the settings screen against a freshly started stub server, fills in the address,
 * domain and corporate credentials, and presses save. It then polls the main looper until the
 * asynchronous check settles. The accepted case reads the stored preferences and follows the
 * success dialog's OK to the login screen. The refused case checks that a domain the server
 * rejects, or a plain http address, leaves nothing stored.
 */
package com.valmeza.android.rws.ess.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

/**
 * Settings' Save: an https server address is checked against the server's authenticate view of the
 * domain before it is kept; anything else is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSaveTest {
    private StubServer server;
    private ESSSettingsView settings;
    private final SharedPreferences prefs = ESSApplication.getInstance().getPreferences();

    @Before
    public void open() throws Exception {
        server = StubServer.start(0);
        settings = Robolectric.buildActivity(ESSSettingsView.class).setup().get();
        // Runs the work the activity posted during setup so its views are ready before fill writes
        // into them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void fill(String url, String domain) {
        ((EditText) settings.findViewById(R.id.ET_server_url)).setText(url);
        ((EditText) settings.findViewById(R.id.ET_domain)).setText(domain);
        ((ToggleButton) settings.findViewById(R.id.corpSwitch)).setChecked(true);
        ((EditText) settings.findViewById(R.id.ET_corp_username)).setText("amorgan");
        ((EditText) settings.findViewById(R.id.ET_corp_password)).setText("Passw0rd!");
        // Save does not finish within this click; the tests see its outcome through preferences or
        // dialogs after polling.
        settings.findViewById(R.id.BTN_save).performClick();
    }

    private String pref(int key) {
        // The null default lets the tests tell an unsaved key from a saved one.
        return prefs.getString(settings.getString(key), null);
    }

    @Test
    public void checkedAddressIsKeptWithDomainAndCredentials() {
        fill(server.url() + "kernel", "VALMEZA");
        // The domain key is awaited as the sign that save finished; the other keys are then read
        // without waiting.
        assertTrue(await(() -> pref(R.string.DomainKey) != null));

        assertEquals(server.url() + "kernel", pref(R.string.AppUrl));
        assertEquals("VALMEZA", pref(R.string.DomainKey));
        assertEquals("amorgan", pref(R.string.corpUserName));
        assertEquals("Passw0rd!", pref(R.string.corpPassword));
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler start the next activity so the shadow records it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ESSLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromSettings", false));
    }

    @Test
    public void addressTheServerRefusesOrNotHttpsIsNotKept() {
        fill(server.url() + "kernel", "NOWHERE");
        AlertDialog refused = awaitDialog();
        assertTrue(refused.isShowing());
        assertNull(pref(R.string.AppUrl));

        fill("http://127.0.0.1:" + server.port() + "/kernel", "VALMEZA");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must differ from the refusal, so the http address got its own
        // response; the asserts below check that nothing was stored.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != refused);
        assertNull(pref(R.string.AppUrl));
        assertNull(pref(R.string.DomainKey));
    }

    private AlertDialog awaitDialog() {
        // The await result is not checked, so on timeout this returns null.
        await(() -> StartHarness.dialog() != null);
        return (AlertDialog) StartHarness.dialog();
    }

    /**
     * Polls for up to 20 seconds of wall time, advancing the main looper by 50 ms between checks
     * so that posted and delayed callbacks run. It returns false on timeout instead of throwing,
     * which leaves the assert to the caller. A condition met after three rounds returns true after
     * 150 ms of looper time.
     */
    private static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }
}
