package com.valmeza.android.rws.ess.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.logout.RFLXLogoutReciever;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DeviceUtils;
import com.reflexisinc.reflexisess42.R;

import d.a.a.FontInjector;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Properties;

/**
 * BaseActivity represents an activity class that is extended by all the other activities in the application.
 */
public class BaseActivity extends AppCompatActivity {

    // Log cat tag
    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    protected Properties properties;
    private RFLXLogoutReciever rflxLogoutReciever;

    public Dialog progressDialog;

    /**
     * Lazily created delegate that wraps the default AppCompat delegate.
     */
    private AppCompatDelegate appCompatDelegate = null;

    /**
     * Responsible to show an alert dialog box with title and appropriate message.
     *
     * @param title String representation of title which should be displayed.
     * @param alert String representation of message which should be displayed.
     */
    public void showAlert(String title, String alert) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(alert);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ActivityDismissListener(this));
            alertDialog.show();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Hides android on screen keyboard
     */
    @Nullable
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        if (appCompatDelegate == null) {
            appCompatDelegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this, FontInjector::wrap);
        }
        return appCompatDelegate;
    }

    @Override
    public Resources getResources() {
        return FontInjector.wrap(getBaseContext()).getResources();
    }

    /**
     * Shows android on screen keyboard and configures the way
     * the input method interacts with the host window for a particular focus state of a View in the window
     */
    @Nullable
    public void showKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                    getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Called when an activity is first created and static code of this method should be executed.
     * It is called to setup the content of application in the system.
     * It is a life cycle routine of an activity which is exactly invoked before an activity's content is visible to the user.
     *
     * @param savedInstanceState Bundle object which contains this activity's previous state.
     *                           Note: Otherwise it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        properties = AppGlobals.properties;
        SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
        String language = preferences.getString(getString(R.string.AppLanguageCode), "en_US");
        DeviceUtils.setAppLanguage(this, language);
        DeviceUtils.updateLocale(this, language);
        Type uicType = new UicDaoTypeToken(this).getType();
        ESSUicDao uic = (ESSUicDao) ESSGlobalData.getInstance().get(uicType, "UIC_MAP");
        if (uic != null) {
            Map<String, Boolean> mobileGenericConfig = uic.getMobileGenericConfig();
            if (mobileGenericConfig != null && mobileGenericConfig.get("disableScreenshot") != null) {
                boolean disablescreenShot = (boolean) mobileGenericConfig.get("disableScreenshot");
                if (disablescreenShot) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }
        if (getResources().getBoolean(R.bool.portrait_mode)) {
            //  Note : flag check for tablet + mobile
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Any activity which has lost focus but is still visible must save its contents in this method.
     * It is a life cycle routine of an activity which is invoked by OS when some other activity takes foreground focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (rflxLogoutReciever != null)
                unregisterReceiver(rflxLogoutReciever);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Called when the activity will start interacting with the user and to do work that should be as quick as possible,
     * so that the next activity can be run.
     * It is a life cycle routine of an activity which is invoked by OS when it moves from background to foreground without sate parameter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("rflx.ACTION_LOGOUT");
        rflxLogoutReciever = new RFLXLogoutReciever();
        registerReceiver(rflxLogoutReciever, filter);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    /**
     * Show progress bar
     *
     * @param message String representation of message to be shown
     */
    public void showProgressBar(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new Dialog(BaseActivity.this);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.ess_progress_dialog);
                progressDialog.setCancelable(false);
            }
            TextView textView = progressDialog.findViewById(R.id.textMessage);
            if (!TextUtils.isEmpty(message)) {
                textView.setText(message);
            } else {
                textView.setText(getString(R.string.LOADING_TITLE));
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Stop progress bar in the activity.
     */
    public void stopProgressBar() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    public void onDurationPickerCallback(TextView picker) {
        Log.d("callbackDurationPicker", "callbackDurationPicker");
    }

}
