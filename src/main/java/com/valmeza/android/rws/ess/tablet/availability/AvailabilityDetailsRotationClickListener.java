/*
 * Handles a tap on one of the details screen's rotation buttons. It marks the button selected and
 * stores its rotation number. It then shows that rotation's stored week with its non-working days,
 * or asks the fragment to populate the rows itself when no week is stored for that rotation.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.Button;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.HashMap;

class AvailabilityDetailsRotationClickListener
		implements View.OnClickListener
{
	final ESSAvailabilityDetailsFragment fragment;

	AvailabilityDetailsRotationClickListener(
			final ESSAvailabilityDetailsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.selectRotationButton((Button) v);
		// The button's tag must hold an Integer rotation number. The cast unboxes it and throws if
		// the tag is null or of another type.
		fragment.selectedRotation = (int) v.getTag();

		if ((fragment.weekModels == null) || !fragment.weekModels.containsKey(fragment.selectedRotation))
		{
			fragment.populateRotationRows(fragment.selectedRotation);
		}
		else
		{
			ESSAvailWeekModel essAvailWeekModel = fragment.weekModels.get(fragment.selectedRotation);
			HashMap<Integer, Boolean> nonWorkingDays = new HashMap<>();
			nonWorkingDays = (HashMap<Integer, Boolean>) fragment.nonWorkingDays.get(fragment.selectedRotation);
			if (essAvailWeekModel != null)
			{
				fragment.showWeekDetails(essAvailWeekModel, nonWorkingDays);

			}
			else
			{
				fragment.populateRotationRows(fragment.selectedRotation);
			}
		}
	}

}
