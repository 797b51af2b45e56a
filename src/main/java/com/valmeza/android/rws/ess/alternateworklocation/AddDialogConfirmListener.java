/*
 * Button listener for a dialog on the add-request screen. It dismisses the dialog first and then
 * calls setResultAndFinish on the activity, whichever button index arrives.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class AddDialogConfirmListener implements DialogInterface.OnClickListener {
	
	final ESSAddAlternateWorkLocationRequestActivity activity;
	
	AddDialogConfirmListener(ESSAddAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		activity.setResultAndFinish();
	}
}
