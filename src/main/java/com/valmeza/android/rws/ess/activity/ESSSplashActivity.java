/*
 * Entry activity for the launcher and for VIEW intents. On MAIN it shows the splash layout,
 * applies the theme and saved colours, and tags crash reports with build and server details. It
 * also seeds the default server settings on first run, then starts login through LoginPresenter.
 * The presenter uses this activity as its LoginView and a fresh AppDataUpdateTask as its login
 * task. A VIEW intent with the content scheme is passed on to ESSWalletPass. Results of activities
 * that the presenter starts come back through onActivityResult.
 */
package com.valmeza.android.rws.ess.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valmeza.android.account.managers.derivative.LoginTaskInterface;
import com.valmeza.android.account.managers.derivative.LoginView;
import com.valmeza.android.account.managers.presenters.LoginPresenter;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.das.AppDataUpdateTask;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.pass.ESSWalletPass;
import com.valmeza.android.rws.ess.views.ViewStyler;
import com.reflexisinc.reflexisess42.R;

public class ESSSplashActivity extends BaseActivity implements LoginView {
    private static final String TAG;

    static {
        TAG = "$" + ESSSplashActivity.class.getSimpleName() + "$";
    }

    /**
     * Set only on the MAIN path, after the setup steps succeed; onActivityResult needs it to be
     * non-null.
     */
    private LoginPresenter loginPresenter;

    @Override
    public LoginTaskInterface getLoginTask() {
        // Each call builds a new task bound to this activity.
        return new AppDataUpdateTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the presenter, which can tell the requests it started apart by
        // their request codes.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getActivityView() {
        return this;
    }

    @Override
    public void showNativeLogin() {
    }

    private static final String ACTION_VIEW = "android.intent.action.VIEW";

    @Override
    public void showProgress() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent.getAction() != null) {
            String action = intent.getAction();
            // 0 = VIEW, 1 = MAIN, -1 = any other action
            int c = -1;
            // The hash check is only a quick filter; equals confirms the action, so any other
            // action, even one whose hash matches, stays -1.
            int hashCode = action.hashCode();
            if (hashCode != -1173447682) {
                if (hashCode == -1173171990 && action.equals(ACTION_VIEW)) {
                    c = 0;
                }
            } else if (action.equals("android.intent.action.MAIN")) {
                c = 1;
            }
            // A null action, or any action other than VIEW and MAIN, sets no layout and starts
            // nothing.
            if (c != 0) {
                if (c == 1) {
                    setContentView(R.layout.ess_activity_splash);
                    CommonUtils.applyTheme(this);
                    if (getResources().getBoolean(R.bool.portrait_mode)) {
                        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
                        setRequestedOrientation(1);
                    }
                    try {
                        ViewStyler.getInstance().loadSavedColors(this);
                        // These custom keys are attached to every crash report sent after this
                        // point.
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKey("appName", CommonUtils.getAppName(this));
                        crashlytics.setCustomKey("appBuildType", getString(R.string.APP_BUILD_TYPE));
                        crashlytics.setCustomKey("buildDate", getString(R.string.build_date));
                        crashlytics.setCustomKey("buildVersion", "5288");
                        crashlytics.setCustomKey("J-BuildNumber", "28");
                        crashlytics.setCustomKey("J-BuildURL", "http://203.0.113.10:8080/");
                        crashlytics.setCustomKey("appVersion", ESSApplication.appVersionName);
                        SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
                        // This is the bundled default server URL, which is used only to seed the
                        // preferences below.
                        String string = getString(R.string.app_url);
                        Bundle extras = getIntent().getExtras();
                        // When a target extra is present, it is kept in the application for later
                        // navigation. If an auth token is already held, the dashboard opens
                        // directly, and seeding, the server keys and login are all skipped.
                        if (extras != null && extras.containsKey("target")) {
                            ESSApplication.navigationTarget = extras.getString("target");
                            if (!CommonUtils.isBlank(ESSGlobalData.getInstance().getString("AUTH_TOKEN"))) {
                                startActivity(new Intent(this, ESSSliderActivity.class));
                                finish();
                                return;
                            }
                        }
                        // Seed the stored URLs from the bundled defaults on first launch
                        if (!CommonUtils.isBlank(string) && CommonUtils.isBlank(preferences.getString(getString(R.string.AppUrl), null))) {
                            // Seeding runs only when no AppUrl is stored, so a server URL saved
                            // earlier, for example from a deep link, is never overwritten here.
                            // rws_url and domain are written only when they are non-blank.
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString(getString(R.string.AppUrl), string);
                            String string2 = getString(R.string.rws_url);
                            if (!CommonUtils.isBlank(string2)) {
                                edit.putString(getString(R.string.DefaultRWSUrl), string2);
                            }
                            String string3 = getString(R.string.domain);
                            if (!CommonUtils.isBlank(string3)) {
                                edit.putString(getString(R.string.DomainKey), string3);
                            }
                            edit.apply();
                        }
                        // The contains checks mean a key is reported only once it has been stored.
                        if (preferences.contains(getString(R.string.AppUrl))) {
                            crashlytics.setCustomKey("RWS URL", preferences.getString(getString(R.string.AppUrl), ""));
                        }
                        if (preferences.contains(getString(R.string.DomainKey))) {
                            crashlytics.setCustomKey("domain", preferences.getString(getString(R.string.DomainKey), ""));
                        }
                        loginPresenter = new LoginPresenter(this);
                        // The login flow goes on inside the presenter and comes back through the
                        // LoginView methods of this class.
                        loginPresenter.initiateLogin(Integer.valueOf(1792));
                    } catch (Exception e) {
                        // On failure the error is logged and the splash stays up with no
                        // presenter, so onActivityResult cannot be served.
                        AppLog.error(TAG, e);
                    }
                }
            } else if ("content".equals(intent.getScheme())) {
                // The content URI is passed unchanged to ESSWalletPass; this activity is not
                // finished here.
                Intent walletPassIntent = new Intent(this, ESSWalletPass.class);
                walletPassIntent.setData(intent.getData());
                startActivity(walletPassIntent);
            }
        }
    }

    @Override
    public void hideProgress() {
    }
}
