/*
 * Clear action of the duration picker: it empties the target view, passes the now-empty field to
 * the hosting activity's duration callback, and closes the dialog.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class ClearClickListener implements View.OnClickListener {
  final ESSDurationPickerFragment dialog;

  ClearClickListener(ESSDurationPickerFragment dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {

    dialog.targetView.setText("");
    ((BaseActivity) dialog.activity).onDurationPickerCallback(dialog.targetView);
    dialog.dismissAllowingStateLoss();
  }
}
