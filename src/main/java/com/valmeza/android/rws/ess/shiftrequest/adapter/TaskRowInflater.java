/*
 * Inflates a task row layout and fills its time and description text views, catching any failure
 * so a row view is still returned. The time argument is treated as minutes of the day and
 * formatted by DateTimeUtils. The description is always the same string resource.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.reflexisinc.reflexisess42.R;

public class TaskRowInflater {
  private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

  public static View inflateTaskRow(int paramInt1, int paramInt2, Context paramContext) {
    LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(paramContext).inflate(paramInt1, null, false);
    try {
      TextView textView1 = linearLayout.findViewById(R.id.tv_task_time);
      TextView textView2 = linearLayout.findViewById(R.id.tv_task_desc);
      // Values past one day wrap once into the next, e.g. 1500 becomes 60 and is shown as the time
      // for minute 60, while exactly 1440 is left as is.
      if (paramInt2 > 1440)
        paramInt2 -= 1440;
      textView1.setText(DateTimeUtils.formatTimeOfDay(paramInt2, paramContext));
      textView2.setText(paramContext.getString(R.string.R_1000000000629));
    } catch (Exception exception) {
      AppLog.warn(TAG, exception);
    }
    return (View)linearLayout;
  }
}
