/*
 * Runs the profile screen's jobs against a StubServer that is started before each test and stopped
 * after it. The app is driven through StartHarness and the ScreenSteps user helper. Each test
 * opens the profile through the same entry key, acts on it, then waits until the server's store
 * shows the outcome: edited contact fields, a camera intent with a content output URI, a
 * communication preference, or a mail in the outbox. Setup values in the store are changed before
 * the profile is opened, so the app sees them when it loads.
 */
package com.valmeza.android.rws.ess.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.delegation.ScreenSteps;
import com.valmeza.android.rws.ess.start.StartHarness;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Profile from the drawer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private StubServer server;
    private StartHarness program;
    private ScreenSteps user;

    /**
     * Each test gets its own server, harness and user, built in that order because the harness
     * takes the server and the user takes the harness.
     */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        program = new StartHarness(server);
        user = new ScreenSteps(program);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the contact object of associate E1001 from the server's store on every call, so the
     * awaits below see whatever the app has sent since.
     */
    private JsonObject contact() {
        return server.store().find("associates", "employeeId", "E1001").getAsJsonObject("contact");
    }

    /** The profile shows the associate's details; an edited mobile number, a state and a carrier (listed by name) picked from the lists are saved. */
    @Test
    public void profileShowsDetailsAndSavesEditedContactInfo() throws Exception {
        // Camera and storage permissions are granted up front, so no permission prompt interrupts
        // the edit flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user.open("R_1000000000163");
        // Each value must appear on the profile screen; the failure message names the value and
        // dumps the screen, which helps find what is missing.
        for (String shown : new String[] {"Alex Morgan", "555-0111", "alex.morgan@example.test", "41 Alder Lane", "Oregon", "Pat Example"}) {
            assertTrue(shown + " in " + program.screen(), user.shows(shown));
        }
        user.click(R.id.btn_edit);
        ((EditText) program.top().findViewById(R.id.et_mobile_no)).setText("555-0199");
        user.click(R.id.et_state);
        RecyclerView states = user.awaitTop(ESSSelectStateActivity.class).findViewById(R.id.rv_state_selection);
        assertTrue(user.shows("Washington"));
        // The rows are parted by a divider line of 1 px.
        assertEquals(states.getChildAt(0).getBottom() + 1, states.getChildAt(1).getTop());
        user.click("Washington");
        user.returned();
        user.click(R.id.tv_mobileCarrier);
        user.awaitTop(ESSSelectMobileCarrierActivity.class);
        user.click("Carrier B");
        user.returned();
        user.click(R.id.btn_save);
        user.ok();
        // The save reaches the store asynchronously, so the test waits for the new mobile number
        // before checking the rest. The state is then expected as the code WA, not as the name
        // picked from the list.
        assertTrue(program.await(() -> "555-0199".equals(contact().get("mobilePhone").getAsString())));
        assertEquals("WA", contact().get("stateCd").getAsString());
        assertEquals("Carrier B", contact().get("mobileCarrier").getAsString());
        // The unchanged email is checked to show that saving keeps fields that were not edited.
        assertEquals("alex.morgan@example.test", contact().get("emailId").getAsString());
    }

    /** The photo dialog's camera option starts the camera with a content URI to write the picture to. */
    @Test
    public void cameraOptionStartsTheCameraWithAContentUri() {
        // The device is given a camera feature before the profile opens, so the photo dialog's
        // camera path can run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user.open("R_1000000000163");
        assertTrue(program.screen(), user.shows("Alex Morgan"));
        user.click(R.id.cameraIcon);
        assertTrue(program.await(() -> StartHarness.dialog() != null));
        ListView options = ((AlertDialog) StartHarness.dialog()).getListView();
        // The option is found by its shown text; the await covers the list filling after the
        // dialog appears.
        assertTrue(program.await(() -> ScreenSteps.find(options, "R_1000000000697") != null));
        View camera = ScreenSteps.find(options, "R_1000000000697");
        options.performItemClick(camera, options.getPositionForView(camera), 0);
        // The camera intent is looked for among program.others, and its EXTRA_OUTPUT must use the
        // content scheme.
        assertTrue(program.await(() -> program.others.stream().anyMatch(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()))));
        Intent capture = program.others.stream().filter(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())).findFirst().get();
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    /** On the notification tab (shown when the server turns notification fetching on), turning text messages on beside email sends both as the preference. */
    @Test
    public void notificationTabSendsTheChosenChannels() {
        // AutoFetchNotif is turned on before the profile opens, which is what makes the
        // notification tab at index 2 show the SMS toggle.
        server.store().object("setup").getAsJsonObject("uicMap").getAsJsonObject("rfxNotifAutoFetch").addProperty("AutoFetchNotif", true);
        user.open("R_1000000000163");
        assertTrue(program.screen(), user.shows("Alex Morgan"));
        TabLayout tabs = program.top().findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        assertTrue(program.await(() -> program.top().findViewById(R.id.CB_sms) != null && program.top().findViewById(R.id.CB_sms).isShown()));
        ToggleButton email = program.top().findViewById(R.id.CB_email);
        assertTrue(email.isChecked());
        user.click(R.id.CB_sms);
        // Email starts checked, so checking SMS as well must set commPref to B in the store.
        assertTrue(program.await(() -> "B".equals(contact().get("commPref").getAsString())));
    }

    /** With the wallet pass on, the mobile pass is emailed to the address given in the profile's pass dialog. */
    @Test
    public void mobilePassIsEmailedToTheGivenAddress() {
        // The wallet pass flag is set to Y before the profile opens, so the profile offers the
        // email pass button.
        server.store().object("setup").getAsJsonObject("productFeatures").addProperty("ENABLE_WALLET_PASS_CLOCK", "Y");
        user.open("R_1000000000163");
        assertTrue(program.screen(), user.shows("Alex Morgan"));
        user.click(R.id.btn_email_pass);
        assertTrue(program.await(() -> StartHarness.dialog() != null && StartHarness.dialog().findViewById(R.id.et_email_pass) != null));
        ((EditText) StartHarness.dialog().findViewById(R.id.et_email_pass)).setText("alex@home.test");
        StartHarness.dialog().findViewById(R.id.tv_send).performClick();
        // The mail is found in the store's outbox by its to field.
        assertTrue(program.await(() -> server.store().find("outbox", "to", "alex@home.test") != null));
    }
}
