/*
 * Drives a pass file from start to finish under Robolectric. The zip built by passFile is
 * registered as the content behind a content URI, the splash activity is created with a VIEW
 * intent for that URI, and the activity it starts is built and checked for the pass fields and a
 * drawn barcode. The same screen is then rebuilt only from what the first showing saved in the
 * WalletPass preferences, this time with the profile flag set. Its delete button and the dialog's
 * positive button must then empty those preferences and finish the screen. The second half depends
 * on the first half having written the preferences.
 */
package com.valmeza.android.rws.ess.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.activity.ESSSplashActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A pass file handed to the launcher is stored and shown; opened again, it can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class WalletPassJobTest {

    /** A made-up pass: the zip of a manifest naming the pass folder and its pass.json. */
    private static byte[] passFile() throws IOException {
        // The body holds a QR barcode, one primary field and two secondary fields under storeCard;
        // the test later expects the primary value in tvName and the two secondary values in
        // tvOrganisation and tvUnitId, in that order.
        String passJson = "{\"formatVersion\":1,\"description\":\"Staff pass\",\"organizationName\":\"Valmeza\","
                + "\"backgroundColor\":\"rgb(60, 65, 76)\","
                + "\"barcode\":{\"format\":\"PKBarcodeFormatQR\",\"message\":\"E1024\",\"messageEncoding\":\"iso-8859-1\"},"
                + "\"storeCard\":{\"primaryFields\":[{\"key\":\"name\",\"label\":\"Name\",\"value\":\"Alex Morgan\"}],"
                + "\"secondaryFields\":[{\"key\":\"organisation\",\"label\":\"Company\",\"value\":\"Valmeza Retail\"},"
                + "{\"key\":\"store\",\"label\":\"Store\",\"value\":\"Store 0042\"}]}}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try-with-resources closes the zip before toByteArray runs, which writes the
        // archive's central directory; reading the bytes inside the block would give an incomplete
        // archive.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // The manifest is the first entry and names pass.json as its only listed file.
            zip.write("{\"pass.json\":\"a1b2c3\"}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("pass.json"));
            zip.write(passJson.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Returns the current text of the TextView with this id on the pass screen; a missing id or a
     * view of another type fails with an exception rather than an assertion.
     */
    private static String text(ESSWalletPass screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void passFromTheLauncherIsShownThenDeleted() throws IOException {
        Uri uri = Uri.parse("content://com.example.files/staff.pkpass");
        // Registering the stream on the shadow content resolver makes an openInputStream on this
        // URI return the zip bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(passFile()));
        ESSSplashActivity splash = Robolectric.buildActivity(ESSSplashActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).create().get();
        // The splash screen is expected to hand the VIEW of a pass straight to ESSWalletPass; the
        // intent it started is then replayed to build that screen.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(ESSWalletPass.class.getName(), opened.getComponent().getClassName());

        ESSWalletPass screen = Robolectric.buildActivity(ESSWalletPass.class, opened).setup().get();
        assertEquals("Alex Morgan", text(screen, R.id.tvName));
        assertEquals("Valmeza Retail", text(screen, R.id.tvOrganisation));
        assertEquals("Store 0042", text(screen, R.id.tvUnitId));
        // A visible image with a drawable shows that the barcode from the pass was rendered, not
        // just that the view exists.
        ImageView barcode = screen.findViewById(R.id.pkPassImage);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        assertNotNull(barcode.getDrawable());

        // Opened again as the profile's pass button does, from what the first showing stored.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WalletPass", 0);
        // The stored name equals the last segment of the URI, staff.pkpass.
        assertEquals("staff.pkpass", prefs.getString("PASS_NAME", ""));
        // The intent is rebuilt only from the stored path, the stored URI and the profile flag,
        // under which the test expects the delete button to be visible.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), ESSWalletPass.class)
                .putExtra("PASS_PATH", prefs.getString("PASS_PATH", ""))
                .putExtra("IS_FROM_PROFILE", true)
                .setData(Uri.parse(prefs.getString("PASS_URI", "")));
        ESSWalletPass shown = Robolectric.buildActivity(ESSWalletPass.class, again).setup().get();
        assertEquals("Alex Morgan", text(shown, R.id.tvName));
        View delete = shown.findViewById(R.id.deleteWalletPass);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The latest dialog is the confirmation raised by the delete click; its positive button
        // carries out the deletion.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's click before the preferences
        // and the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(shown.isFinishing());
    }
}
