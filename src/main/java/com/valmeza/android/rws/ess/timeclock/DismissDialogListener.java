/*
 * Dialog button handler that closes its dialog; SearchButtonClickListener creates it for the
 * blank-badge alert and passes itself in.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final SearchButtonClickListener searchListener;

	DismissDialogListener(SearchButtonClickListener _searchListener)
	{
		searchListener = _searchListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
