/*
 * Dialog button handler that closes its dialog; ConfirmClickListener creates it for the
 * blank-badge alert and passes itself in.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class DismissDialogAltListener implements DialogInterface.OnClickListener
{
	final ConfirmClickListener confirmListener;

	DismissDialogAltListener(ConfirmClickListener _confirmListener)
	{
		confirmListener = _confirmListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
