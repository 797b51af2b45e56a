/*
 * Button listener for a dialog on the edit-request screen. It dismisses the dialog first and then
 * calls finishWithResult on the activity, whatever the button index.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class EditRequestConfirmListener implements DialogInterface.OnClickListener {
	
	final ESSEditAlternateWorkLocationRequestActivity activity;
	
	EditRequestConfirmListener(ESSEditAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		activity.finishWithResult();
	}
}
