/*
 * Forwards a click to the add-hours fragment's onDeleteClick. Butter Knife's
 * DebouncingOnClickListener base ignores further clicks until its posted re-enable runs, so a
 * double tap deletes once.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddHoursDeleteListener
		extends DebouncingOnClickListener
{
	final ESSAddAvailabilityHoursFragment$$ViewBinder binder;
	final ESSAddAvailabilityHoursFragment             fragment;

	AddHoursDeleteListener(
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
		fragment.onDeleteClick();
	}

}
