/*
 * Positive-button handler for the fragment's confirmation dialog: closes the dialog, then builds a
 * ShiftRequestFetcher from the fragment's activity, request type and request number. The instance
 * is not kept, so any work it does starts in its constructor.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ConfirmDialogOkListener implements android.content.DialogInterface.OnClickListener {
  final MyShiftDetailsFragment fragment;

  ConfirmDialogOkListener(MyShiftDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

    new ShiftRequestFetcher(fragment.getActivity(), fragment.requestType, fragment.requestNo);

  }
}
