/*
 * Dialog button handler that dismisses the dialog first, then opens the floater store filter on
 * the shift request screen; which button was pressed is ignored.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ScheduleRefreshDialogListener implements DialogInterface.OnClickListener {

	final ShiftRequestFragment screen;

	ScheduleRefreshDialogListener(final ShiftRequestFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		screen.openFloaterStoreFilter();
	}
}
