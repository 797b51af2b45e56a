/*
 * Click handler that asks the owning TimeClockFragment to show its location dialog again.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final TimeClockFragment fragment;

	RefreshClickListener(TimeClockFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showLocationDialog();
	}
}
