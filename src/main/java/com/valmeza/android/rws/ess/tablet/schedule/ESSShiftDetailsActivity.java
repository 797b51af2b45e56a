/*
 * Hosts shift details in a window sized to part of the screen, which closes on an outside touch or
 * any handled configuration change. onCreate sets the layout and resizes the window. It then posts
 * the intent extras to the main thread, so ShiftDetailsFragmentShowRunnable handles them after
 * onCreate returns.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

public class ESSShiftDetailsActivity extends BaseActivity {
    /**
     * One static handler on the main looper is shared by all instances.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    static final String TAG = "$" + ESSShiftDetailsActivity.class.getSimpleName() + "$";
    private void postExtrasUpdate(Bundle extras) {
        mainHandler.post(new ShiftDetailsFragmentShowRunnable(this,extras));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ess_shift_details_activity);
            sizeWindow(this);
            // Posting defers the extras handling until after onCreate returns, instead of running
            // it during creation.
            postExtrasUpdate(this.getIntent().getExtras());
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }

    }

    /**
     * Clears the dim behind the window, sets its offset to half the screen height and its height
     * to 81 percent, and makes outside touches finish it. For a 1200-pixel screen, y is 600 and
     * the height is 972; the int cast truncates, so 1201 gives 972.81 and then 972.
     */
    public void sizeWindow(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        Activity activity = (Activity) context;
        WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        windowParams.y = screenHeight / 2;
        windowParams.height = (int) (screenHeight * 0.81);
        activity.setFinishOnTouchOutside(true);
    }
}
