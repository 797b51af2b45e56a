/*
 * Dialog button handler that closes the dialog and then asks the activity to return its result.
 * Unlike the view click handlers, it does not check whether the activity is finishing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ReloadStoresClickListener implements android.content.DialogInterface.OnClickListener {
  final ESSSelectFloaterStoreActivity activity;

  ReloadStoresClickListener(ESSSelectFloaterStoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    dialog.dismiss();
    activity.returnResult();
  }
}
