/*
 * Checks the About screen's email logs button. The domain preference is set, and two log files are
 * written to the ESS folder of the external cache. The click must then start a chooser around an
 * ACTION_SEND_MULTIPLE mail. The test checks the subject's tag, the empty recipient lists, and the
 * content URIs of the files in order.
 */
package com.valmeza.android.rws.ess.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.start.StartHarness;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About's email logs: a chooser over a mail that carries the log files the app's logger keeps
 * (ESS/ESSLog.txt and its rotated copies, those that exist) through the FileProvider, to no made-up
 * recipient (the user fills it in), under a subject that names the domain and the build type.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void emailLogsSendsTheLogFiles() throws Exception {
        // Called before any activity starts, so the content URIs below come from this test's
        // provider.
        StartHarness.freshFileProvider();
        ESSApplication app = ESSApplication.getInstance();
        // commit writes synchronously, so the subject built later sees the domain.
        app.getPreferences().edit().putString(app.getString(R.string.DomainKey), "VALMEZA").commit();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        File logs = new File(host.getExternalCacheDir(), "ESS");
        logs.mkdirs();
        Files.write(new File(logs, "ESSLog.txt").toPath(), "current".getBytes(StandardCharsets.UTF_8));
        // No .1 copy is written, so the mail must skip it and carry exactly two files.
        Files.write(new File(logs, "ESSLog.txt.2").toPath(), "oldest".getBytes(StandardCharsets.UTF_8));
        // commitNow attaches the fragment at once, so its button exists for the click.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AboutFragment.newInstance(true)).commitNow();

        host.findViewById(R.id.BTN_email_log).performClick();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("(ANDROID_ESS_VALMEZA_release) "));
        for (String recipients : new String[] {Intent.EXTRA_EMAIL, Intent.EXTRA_CC, Intent.EXTRA_BCC}) {
            // Each recipient array must be present and empty; a missing extra makes join throw a
            // null pointer exception.
            assertEquals("", String.join(",", mail.getStringArrayExtra(recipients)));
        }
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertEquals("content://com.reflexisinc.reflexisess42/external_cache/ESS/ESSLog.txt", files.get(0).toString());
        assertEquals("content://com.reflexisinc.reflexisess42/external_cache/ESS/ESSLog.txt.2", files.get(1).toString());
    }
}
