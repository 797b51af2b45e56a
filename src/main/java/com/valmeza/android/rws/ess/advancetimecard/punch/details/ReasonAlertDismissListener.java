/*
 * Closes the reason screen's alert when its button is pressed. It dismisses the dialog captured at
 * construction, the same one showAlert attaches it to.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ReasonAlertDismissListener implements DialogInterface.OnClickListener {

	final ESSReasonSelectionActivity activity;
	final AlertDialog dialog;
	
	ReasonAlertDismissListener  (ESSReasonSelectionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
