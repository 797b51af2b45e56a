/*
 * Click handler that copies the tag's transaction type to TimeClockFragment, blanks its activity
 * and department codes, and starts the clock action only if a last location is known.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class TagSelectListener implements View.OnClickListener
{
	final TimeClockFragment fragment;

	TagSelectListener(TimeClockFragment fragment)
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
