/*
 * Dialog button handler that closes the dialog it is attached to, keeping a reference to the
 * owning TimeClockFragment.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class DismissDialogFourthListener implements DialogInterface.OnClickListener
{
	final TimeClockFragment fragment;

	DismissDialogFourthListener(TimeClockFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
