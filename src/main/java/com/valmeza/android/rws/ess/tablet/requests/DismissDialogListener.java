/*
 * Dialog button handler for the request details fragment that only dismisses its dialog, with no
 * further action on the fragment.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
  final ESSRequestDetailsFragment fragment;
  
  DismissDialogListener(ESSRequestDetailsFragment target) {
    fragment = target;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
