/*
 * Application class that holds a static reference to itself, lazily built encrypted preferences,
 * an in-memory key-value cache and one shared progress dialog. The constructor publishes the
 * instance. onCreate then records crash-report keys, creates the cache, registers the process
 * lifecycle observer, loads the preferences module, validates account data, installs Conscrypt as
 * the first security provider and loads the fonts. ShowProgressRunnable creates the shared dialog
 * on the UI thread, and dismissProgressDialog closes it.
 */
package com.valmeza.android.rws.ess.core;

import app.context.ContextHolder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import d.a.a.FontInjector;
import d.a.b.DefaultConfig;
import extras.resources.setup.ConfigHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.securepreferences.SecurePreferences;
import com.valmeza.android.account.managers.validators.AccountValidator;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.das.AppPreferencesModuleLoader;
import com.valmeza.android.rws.ess.das.ESSAppObserver;
import com.reflexisinc.reflexisess42.R;

import java.security.Security;
import java.util.HashMap;

import org.conscrypt.Conscrypt;

/**
 * ESSApplication is the application class that holds the shared fonts, the encrypted preferences
 * and an in-memory cache. ESSApplication extends the MultiDexApplication to enable multidex support.
 */
public class ESSApplication extends MultiDexApplication {

    private static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    /**
     * Loaded in onCreate; they stay null if an asset cannot be read.
     */
    public static Typeface arialFont;
    public static Typeface arialBoldFont;
    public static String sessionToken = "";
    public static String appVersionName = "";
    public static String navigationTarget = "";

    /**
     * Set by the constructor, so getInstance and getAppInstance return null only before the
     * platform creates the application.
     */
    protected static ESSApplication instance;
    /**
     * Created in onCreate, which must run before any cache accessor is called. Entries live only
     * in memory.
     */
    private HashMap<String, Object> cache;
    /**
     * Package-visible so that ShowProgressRunnable can replace and show it.
     */
    ProgressDialog progressDialog;

    private SecurePreferences preferences;

    public ESSApplication() {

        instance = this;
    }

    public static ESSApplication getInstance() {
        return instance;
    }

    /**
     * Gets ESSApplication instance
     *
     * @return instance - ESSApplication instance
     */
    public static ESSApplication getAppInstance() {
        return instance;
    }

    /**
     * Gets the SharedPreferences instance to retrieve and modify preference values
     *
     * @return preferences - SharedPreferences instance
     */
    public SharedPreferences getPreferences() {
        // Built on first use and then reused. If construction throws, the error is logged, null is
        // returned and the next call tries again.
        if (preferences == null) {
            try {
                preferences = new SecurePreferences(
                        this,
                        "",
                        "x557365724163636f756e74");
                SecurePreferences.setLoggingEnabled(false);
            } catch (Exception e) {
                AppLog.error(LOG_TAG, e);
            }
        }
        return preferences;
    }

    public void dismissProgressDialog() {
        try {
            // The field is cleared only when the dialog was showing; a hidden dialog stays
            // referenced until ShowProgressRunnable replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the application is starting, before any activity, service, or receiver objects (excluding content providers) have been created.
     * Implementations should be as quick as possible (for example using lazy initialization of state) since the time spent in this function
     * directly impacts the performance of starting the first activity, service, or receiver in a process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A failure anywhere in this block, such as the package lookup, skips the remaining
            // custom keys but not the rest of startup.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            appVersionName = pInfo.versionName;
            crashlytics.setCustomKey("appName", CommonUtils.getAppName(this));
            crashlytics.setCustomKey("appBuildType", getString(R.string.APP_BUILD_TYPE));
            crashlytics.setCustomKey("buildDate", getString(R.string.build_date));
            // These build identifiers are fixed literals, not read from the package.
            crashlytics.setCustomKey("buildVersion", "5288");
            crashlytics.setCustomKey("appVersion", appVersionName);
            crashlytics.setCustomKey("J-BuildNumber", "28");
            crashlytics.setCustomKey("J-BuildURL", "http://203.0.113.10:8080/");
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        // Must exist before getCachedValue, putCachedValue or clearCachedSession is called.
        cache = new HashMap<>();

        Context context = getApplicationContext();
        // Publishes the application context for code that reads it through ContextHolder.
        ContextHolder.setContext(context);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ESSAppObserver(this).initialization());
        (new AppPreferencesModuleLoader()).loadModule(this, new Bundle());

        AccountValidator validator = new AccountValidator(this);
        validator.validateUserData();

        // Position 1 makes Conscrypt the preferred provider for later security lookups that name
        // no provider; code that ran earlier in this method used the previous order.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);

        try {
            arialFont = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
            arialBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/arialbd.ttf");
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        // Sets up the font injection that BaseActivity relies on in getDelegate and getResources.
        FontInjector.inject(this);
        ConfigHolder.setConfig(DefaultConfig.config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns null both for absent keys and for keys mapped to null.
     */
    public Object getCachedValue(String key) {
        return cache.get(key);
    }

    public void putCachedValue(String key, Object value) {
        cache.put(key, value);
    }

    /**
     * The context must be an Activity; any other context throws ClassCastException here, which is
     * logged, and no dialog is shown.
     */
    public void showProgress(Context context) {
        try {
            ((Activity) context).runOnUiThread(new ShowProgressRunnable(this, context));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Drops only the two session entries and leaves other cached values in place.
     */
    public void clearCachedSession() {
        cache.remove("COOKIE_MAP");
        cache.remove("SECONDARY_KEY");
    }

}
