/*
 * Forwards a click to the availability-details fragment's onCancelClick. Butter Knife's
 * DebouncingOnClickListener base ignores further clicks until its posted re-enable runs, so a
 * double tap cancels once.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvailabilityDetailsCancelListener
		extends DebouncingOnClickListener
{
	final ESSAvailabilityDetailsFragment$$ViewBinder binder;
	final ESSAvailabilityDetailsFragment             fragment;

	AvailabilityDetailsCancelListener(
			final ESSAvailabilityDetailsFragment$$ViewBinder binder,
			final ESSAvailabilityDetailsFragment fragment)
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
