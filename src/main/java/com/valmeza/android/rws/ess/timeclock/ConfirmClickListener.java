/*
 * Handles a clock-button tap by copying the view's transaction type into TimeClockFragment, then
 * either starts the fragment's clock action or shows a blank-badge alert whose button closes it.
 * When locationPending is set, the typed badge id is also stored and must not be blank.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

class ConfirmClickListener implements View.OnClickListener
{
	final TimeClockFragment fragment;

	ConfirmClickListener(TimeClockFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// The view's tag must be a String holding an integer; anything else makes the cast or
		// Integer.valueOf throw.
		fragment.txnTypeId = Integer.valueOf((String) v.getTag());

		if (fragment.locationPending)
		{
			fragment.badgeId = fragment.badgeIdInput.getText().toString();
			if (CommonUtils.isBlank(fragment.badgeId))
			{
				// When the fragment is detached the alert is skipped, so a blank badge then gives
				// no visible response.
				if (fragment.isAdded() && fragment.getActivity() != null)
				{

					AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
					alertDialog.setTitle(fragment.getString(R.string.R_1000000000417));
					alertDialog.setMessage(fragment.getString(R.string.R_1000000000787));
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117), new DismissDialogAltListener(this));
					alertDialog.show();
				}
			}
			else
			{
				// Without a last known location the tap does nothing here, as in the branch below.
				if (fragment.lastLocation != null)
				{
					fragment.onClockButtonClicked();
				}
			}
		}
		else
		{
			if (fragment.lastLocation != null)
			{
				fragment.onClockButtonClicked();
			}
		}
	}
}
