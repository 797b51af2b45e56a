/*
 * Click handler that stores the tag's transaction type, clears the activity and department codes
 * on TimeClockFragment, and starts the clock action only when a last location exists.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class TagSelectAltListener implements View.OnClickListener
{
	final TimeClockFragment fragment;

	TagSelectAltListener(TimeClockFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.txnTypeId = Integer.valueOf((String) v.getTag());

		fragment.activityCode = "";
		fragment.deptCode = "";

		if (fragment.lastLocation != null)
		{
			fragment.onClockButtonClicked();
		}
	}
}
