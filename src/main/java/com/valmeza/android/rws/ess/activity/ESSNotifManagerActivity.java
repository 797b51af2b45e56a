/*
 * Handles a launch from a notification. With an active session it reopens the dashboard slider at
 * the default entry and clears the activities above it. Without one it sends a logout broadcast.
 * In both cases it then finishes itself.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

public class ESSNotifManagerActivity extends BaseActivity {
    private static final String TAG;

    static {
        TAG = "$" + ESSNotifManagerActivity.class.getSimpleName() + "$";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            if (AppGlobals.sessionActive) {
                Intent intent = new Intent(this, ESSSliderActivity.class);
                // The slider reads this extra to choose which entry to show; the value comes from
                // the def_sel_position integer resource.
                intent.putExtra("dashboard_extra", getResources().getInteger(R.integer.def_sel_position));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // Because the intent names UtilsLogoutReceiver explicitly, only that receiver gets
                // the IS_LOGOUT action.
                Intent logoutIntent = new Intent(this, UtilsLogoutReceiver.class);
                logoutIntent.setAction("IS_LOGOUT");
                sendBroadcast(logoutIntent);
            }
            finish();
        } catch (Exception e) {
            // If a step throws, finish() is skipped and this activity stays open.
            AppLog.error(TAG, e);
        }
    }
}
