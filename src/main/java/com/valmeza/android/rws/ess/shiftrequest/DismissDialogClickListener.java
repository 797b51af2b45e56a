/*
 * Dialog button handler that only closes the dialog it belongs to, leaving the fragment's fields
 * unchanged.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
  final MyShiftDetailsFragment fragment;

  DismissDialogClickListener(MyShiftDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
