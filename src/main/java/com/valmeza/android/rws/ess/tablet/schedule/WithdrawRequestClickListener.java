/*
 * Handles a dialog button by dismissing the dialog first and then calling withdrawRequest on
 * ESSShiftDetailsFragment, whichever button value is passed in.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class WithdrawRequestClickListener implements DialogInterface.OnClickListener {
  final ESSShiftDetailsFragment fragment;
  
  WithdrawRequestClickListener(ESSShiftDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.fragment.withdrawRequest();
  }
}
