/*
 * Dialog button handler that, on any button, asks the owning details activity to fetch its request
 * details again.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final ESSAlternateWorkLocationRequestDetailsActivity activity;

	ConfirmClickListener(ESSAlternateWorkLocationRequestDetailsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.fetchRequestDetails();
	}
}
