/*
 * Positive-button handler for the details screen's no-availability alert. It dismisses the dialog,
 * then calls onCancelClick on the static listener held by ESSAvailabilityDetailsFragment.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class AvailabilityDetailsDialogListener
		implements DialogInterface.OnClickListener
{
	final AvailabilityDetailsResponseCallback parent;

	AvailabilityDetailsDialogListener(
			final AvailabilityDetailsResponseCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(
			final DialogInterface dialog,
			final int which)
	{
		dialog.dismiss();
		ESSAvailabilityDetailsFragment.listener.onCancelClick();
	}

}
