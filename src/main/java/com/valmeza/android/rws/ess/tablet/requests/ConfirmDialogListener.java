package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

/**
 * Closes the dialog, then tells the fragment's host that the request changed.
 */
class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
  final ESSRequestDetailsFragment fragment;
  
  ConfirmDialogListener(ESSRequestDetailsFragment target) {
    fragment = target;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.listener.hideLoading();
  }
}
