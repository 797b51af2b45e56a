/*
 * Dialog button listener that only dismisses the dialog and leaves the edit-request activity as it
 * was. The which index is ignored.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class EditRequestDismissListener implements DialogInterface.OnClickListener {
	
	final ESSEditAlternateWorkLocationRequestActivity activity;
	
	EditRequestDismissListener(ESSEditAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
