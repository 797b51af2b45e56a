/*
 * Forwards a click to the add-hours fragment's onCancelClick. Butter Knife's
 * DebouncingOnClickListener base ignores further clicks until its posted re-enable runs, so a
 * double tap cancels once.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddHoursCancelListener
		extends DebouncingOnClickListener
{
	final ESSAddAvailabilityHoursFragment$$ViewBinder binder;
	final ESSAddAvailabilityHoursFragment             fragment;

	AddHoursCancelListener(
			final ESSAddAvailabilityHoursFragment$$ViewBinder binder,
			final ESSAddAvailabilityHoursFragment fragment)
	{
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(
			final View view)
	{
		fragment.onCancelClick();
	}

}
