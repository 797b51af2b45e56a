/*
 * Dialog button listener that calls loadShareRequestData on the edit-request activity. Unlike its
 * sibling listeners, it does not call dismiss first.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class EditRequestRetryListener implements DialogInterface.OnClickListener {
	
	final ESSEditAlternateWorkLocationRequestActivity activity;
	
	EditRequestRetryListener(ESSEditAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		activity.loadShareRequestData();
	}
}
