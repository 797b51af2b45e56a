/*
 * Confirms the duration picker. It writes the current hourText and minuteText into the target
 * view, even when no cell was tapped, reports the view to the activity's duration callback, and
 * closes the dialog.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class SubmitClickListener implements View.OnClickListener {
  final ESSDurationPickerFragment dialog;

  SubmitClickListener(ESSDurationPickerFragment dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {

    dialog.targetView.setText(dialog.hourText + dialog.minuteText);
    ((BaseActivity) dialog.activity).onDurationPickerCallback(dialog.targetView);
    dialog.dismissAllowingStateLoss();
  }
}
