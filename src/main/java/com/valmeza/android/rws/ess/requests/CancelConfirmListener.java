/*
 * Dialog button handler that refreshes the add-request activity's request status whichever button
 * was pressed, since the button index is ignored.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
	final ESSAddRequestActivity activity;

	CancelConfirmListener(ESSAddRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshRequestStatus();
	}
}
