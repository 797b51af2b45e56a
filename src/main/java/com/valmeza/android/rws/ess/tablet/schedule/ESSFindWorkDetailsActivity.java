/*
 * Detail screen that loads the shift-details layout, changes its window attributes and lets a
 * touch outside the window finish it. It then posts a runnable that renders the intent extras.
 * Rendering happens on the main looper after `onCreate` returns.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.AppLog;

public class ESSFindWorkDetailsActivity extends BaseActivity {

  static final String TAG = "$" + ESSShiftDetailsActivity.class.getSimpleName() + "$";
  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  private void showDetails(Bundle bundle) {
    mainHandler.post(new ShowShiftDetailsRunnable(this, bundle));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      this.setContentView(R.layout.ess_shift_details_activity);
      this.setupWindow(this);
      Bundle bundle = this.getIntent().getExtras();
      this.showDetails(bundle);
    } catch (Exception e) {
      AppLog.error(TAG, e);
    }
  }

  /**
   * Removes the dim behind the window. It sets `y` to half the screen height and `height` to 81
   * percent of it; for a screen 2000 px tall that gives y = 1000 and height = 1620.
   */
  public void setupWindow(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    int screenHeight = dm.heightPixels;
    Activity activity = (Activity) context;
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    params.y = screenHeight / 2;

    double dialogHeightRatio = 0.81;
    params.height = (int) ((screenHeight) * dialogHeightRatio);
    activity.setFinishOnTouchOutside(true);
  }
}
