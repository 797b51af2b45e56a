/*
 * Tests the QR scan from Settings. scanner() grants the camera, opens ESSSettingsView, clicks its
 * scan button, and starts ESSBarcodeReaderActivity with the intent that click fired. scanned()
 * hands one Barcode to a BarcodeDetectionProcessor for that scanner and then idles the main looper
 * so posted work runs. One test checks that a kernel URL stores the server and the domain and
 * reopens Settings for login; the other checks that any other URL leaves them unset and shows an
 * alert.
 */
package com.valmeza.android.rws.ess.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.core.ESSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * QR server setup from Settings' scan button: a scanned kernel address sets the server and
 * domain and reopens Settings to sign in; another code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeSetupTest {
    /**
     * The null checks in otherCodeIsRefused rely on these preferences holding no AppUrl before the
     * scan.
     */
    private final SharedPreferences prefs = ESSApplication.getInstance().getPreferences();

    private ESSBarcodeReaderActivity scanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Supplies media info for any source, so a MediaPlayer the scanner creates can be prepared
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ESSSettingsView settings = Robolectric.buildActivity(ESSSettingsView.class).setup().get();
        settings.findViewById(R.id.scanCodeBtn).performClick();
        // The scanner is started with the exact intent Settings fired, extras included.
        Intent scan = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ESSBarcodeReaderActivity.class, scan).setup().get();
    }

    private static void scanned(ESSBarcodeReaderActivity scanner, String text) {
        Barcode code = new Barcode();
        // displayValue is the only field set, so it is the only one the processor can read.
        code.displayValue = text;
        SparseArray<Barcode> codes = new SparseArray<>();
        codes.put(0, code);
        // The detections are built directly and bypass the camera; the code is placed under key 0.
        new BarcodeDetectionProcessor(scanner).receiveDetections(new Detector.Detections<>(codes, new Frame.Metadata(), true));
        // Runs the work the processor posted to the main thread before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kernelAddressSetsServerAndDomain() {
        ESSBarcodeReaderActivity scanner = scanner();
        scanned(scanner, "https://127.0.0.1:8443/kernel/VALMEZA/");

        // The server keeps the URL up to /kernel, and the last path segment becomes the domain.
        assertEquals("https://127.0.0.1:8443/kernel", prefs.getString(scanner.getString(R.string.AppUrl), null));
        assertEquals("VALMEZA", prefs.getString(scanner.getString(R.string.DomainKey), null));
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ESSSettingsView.class.getName(), next.getComponent().getClassName());
        // Settings is reopened with openLogin set, and the scanner finishes.
        assertTrue(next.getBooleanExtra("openLogin", false));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void otherCodeIsRefused() {
        ESSBarcodeReaderActivity scanner = scanner();
        scanned(scanner, "https://example.test/shop/item");

        assertNull(prefs.getString(scanner.getString(R.string.AppUrl), null));
        // An alert is shown, and the scanner stays open so the user can scan again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(scanner.isFinishing());
    }
}
