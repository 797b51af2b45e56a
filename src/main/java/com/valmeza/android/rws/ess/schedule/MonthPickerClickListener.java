/*
 * Opens a DatePickerPopup on the month label when tapped. The result goes to a
 * MonthPickerCallback, which reads this listener's label and fragment.
 */
package com.valmeza.android.rws.ess.schedule;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class MonthPickerClickListener implements View.OnClickListener {
		final TextView monthLabel;
		final ScheduleCalendarFragment fragment;
		MonthPickerClickListener(ScheduleCalendarFragment fragment, TextView monthLabel) {
			this.fragment = fragment;
			this.monthLabel = monthLabel;

		}
		

		
		@Override
		public void onClick(View view) {
			// Skips the popup while the fragment is detached, since the popup needs a live
			// context.
			if (fragment.isAdded() && fragment.getActivity() != null) {
				new DatePickerPopup(fragment.getContext(), monthLabel, 3, new MonthPickerCallback(this));
			}
		}
	}
