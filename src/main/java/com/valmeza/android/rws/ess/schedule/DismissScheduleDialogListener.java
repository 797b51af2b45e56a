/*
 * Alert button handler that goes through its ErrorResponseCallback to the owning ScheduleDialog
 * and dismisses that dialog.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

class DismissScheduleDialogListener implements DialogInterface.OnClickListener {
	final ErrorResponseCallback owner;


	DismissScheduleDialogListener(ErrorResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// dismissAllowingStateLoss does not throw if the dialog's state has already been saved.
		owner.owner.dismissAllowingStateLoss();
	}
}
