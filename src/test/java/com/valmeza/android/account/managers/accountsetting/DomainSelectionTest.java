/*
 * Checks the sign-in's domain dialog against a local stub server. The test class itself is both
 * the LoginView the presenter reports to and the LoginTaskInterface it launches, so each validated
 * sign-in is recorded in signedIn instead of being carried out. The first sign-in gets the
 * server's domains. Clearing the saved domain makes the second one show the dialog, and the picked
 * row must become the saved domain.
 */
package com.valmeza.android.account.managers.accountsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.account.managers.derivative.LoginTaskInterface;
import com.valmeza.android.account.managers.derivative.LoginView;
import com.valmeza.android.account.managers.models.login.ValidateResp;
import com.valmeza.android.account.managers.presenters.LoginPresenter;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * The sign-in's domain dialog: once a sign-in has given the server's domains, a start without a
 * domain asks for one, and the pick is the domain the next sign-in uses.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainSelectionTest implements LoginView, LoginTaskInterface {
    private StubServer server;
    private BaseActivity screen;
    /**
     * Each ValidateResp that reached executeOnExecutor, in order; its size counts the sign-ins
     * that got that far.
     */
    private final List<ValidateResp> signedIn = new ArrayList<>();
    /**
     * Set by setValidateResp just before executeOnExecutor reads it.
     */
    private ValidateResp pending;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        ESSApplication app = ESSApplication.getInstance();
        // commit, unlike apply, writes synchronously, so the activity and presenter built next
        // read this server URL, domain and credentials.
        app.getPreferences().edit()
                .putString(app.getString(R.string.AppUrl), server.url())
                .putString(app.getString(R.string.DomainKey), "VALMEZA")
                .putString(app.getString(R.string.corpUserName), "amorgan")
                .putString(app.getString(R.string.corpPassword), "Passw0rd!")
                .commit();
        screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedDomainIsTheOneSignedInTo() {
        new LoginPresenter(this).initiateLogin(1792);
        assertTrue(await(() -> signedIn.size() == 1));
        ESSApplication app = ESSApplication.getInstance();
        // With the domain emptied, the next sign-in must ask for one instead of reusing the first.
        app.getPreferences().edit().putString(app.getString(R.string.DomainKey), "").commit();

        new LoginPresenter(this).initiateLogin(1792);
        // Runs posted main-looper work so the dialog fragment is attached before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("domain");
        RecyclerView domains = dialog.getDialog().findViewById(R.id.domainList);
        // The server gives two domains; position 1 is expected to be the one saved as DEMO below.
        assertEquals(2, domains.getAdapter().getItemCount());
        domains.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(await(() -> signedIn.size() == 2));
        assertEquals("DEMO", app.getPreferences().getString(app.getString(R.string.DomainKey), null));
    }

    private static boolean await(BooleanSupplier condition) {
        // Polls for up to 20 seconds, advancing Robolectric's main looper 50 ms each round so
        // posted and delayed tasks run; returns false on timeout, which leaves the assertion to
        // fail.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    @Override
    public LoginTaskInterface getLoginTask() {
        return this;
    }

    @Override
    public Activity getActivityView() {
        return screen;
    }

    @Override
    public void showNativeLogin() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public LoginTaskInterface setValidateResp(ValidateResp resp) {
        pending = resp;
        return this;
    }

    @Override
    public void executeOnExecutor(String... params) {
        signedIn.add(pending);
    }
}
