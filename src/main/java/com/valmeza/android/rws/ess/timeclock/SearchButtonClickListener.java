/*
 * Handles the badge search tap by storing the tag's transaction type and the typed badge id on
 * TimeClockFragment. It then opens the store-selection dialog, or shows an alert with a close
 * button when the badge id is blank.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

class SearchButtonClickListener implements View.OnClickListener
{
	final TimeClockFragment fragment;

	SearchButtonClickListener(TimeClockFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// The view's tag must be a String holding an integer, or this line throws.
		fragment.txnTypeId = Integer.valueOf((String) v.getTag());

		fragment.badgeId = fragment.badgeIdInput.getText().toString();
		if (CommonUtils.isBlank(fragment.badgeId))
		{
			// A detached fragment skips the alert, so a blank badge then gives no visible
			// response.
			if (fragment.isAdded() && fragment.getActivity() != null)
			{

				AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
				alertDialog.setTitle(fragment.getString(R.string.R_1000000000417));
				alertDialog.setMessage(fragment.getString(R.string.R_1000000000787));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117), new DismissDialogListener(this));
				alertDialog.show();
			}
		}
		else
		{
			fragment.showStoreSelectDialog();
		}
	}
}
