package com.valmeza.android.account.managers.accountlaunchers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.derivative.ModuleContextLoader;
import com.valmeza.android.account.managers.presenters.AppModel;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

/**
 * Starts a product app by its product id: the app's own product (P10004) is this package, the
 * others are the packages the app listed as AppModels. A product that is not installed is not
 * started.
 */
public class RflxLaunchers {
    private static final String TAG = "RflxLaunchers";

    private final Context context;
    private Intent launchIntent;

    public RflxLaunchers(Context context) {
        this.context = context;
    }

    /** The intent is also kept for launchAppIfExist(). */
    public Intent buildLaunchIntent(int productId, boolean clearTask) {
        String packageName = getPackageName(productId);
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        launchIntent = intent;
        return intent;
    }

    public void launchAppIfExist() {
        launchAppIfExist(launchIntent, "", "", -1);
    }

    /** A non-empty title and message are handed to the started app as an alert to show. */
    public void launchAppIfExist(Intent intent, String alertTitle, String alertMessage, int productId) {
        if (intent == null || intent.getComponent() == null) {
            LibLogger.INSTANCE.e(TAG, "Product " + productId + " is not installed");
            return;
        }
        if (!TextUtils.isEmpty(alertTitle) && !TextUtils.isEmpty(alertMessage)) {
            intent.putExtra("ALERT_TITLE", alertTitle);
            intent.putExtra("ALERT_MESSAGE", alertMessage);
        }
        context.startActivity(intent);
    }

    /** The installed version name of the product, or defaultVersion. */
    public String getAppVersion(int productId, String defaultVersion) {
        try {
            String version = context.getPackageManager().getPackageInfo(getPackageName(productId), 0).versionName;
            return version == null ? defaultVersion : version;
        } catch (Exception e) {
            return defaultVersion;
        }
    }

    private String getPackageName(int productId) {
        if (productId == AppLevelPreferencesManager.getInstance().getInt("P10004")) {
            return context.getPackageName();
        }
        for (AppModel appModel : ModuleContextLoader.getAppModels()) {
            if (appModel.getProductId() == productId) {
                return appModel.getPackageName();
            }
        }
        return null;
    }
}
