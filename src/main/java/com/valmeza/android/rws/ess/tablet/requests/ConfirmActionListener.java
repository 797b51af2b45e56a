package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

/**
 * On the confirm button, deletes the request through fetchRequestDetails; the dialog is not
 * dismissed here.
 */
class ConfirmActionListener implements android.content.DialogInterface.OnClickListener {
  final ESSRequestDetailsFragment fragment;
  
  ConfirmActionListener(ESSRequestDetailsFragment target) {
    fragment = target;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    this.fragment.fetchRequestDetails();
  }
}
