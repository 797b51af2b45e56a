/*
 * Filters the activity picker's list as the user types. After each edit it shows or hides the
 * clear icon by whether the search field has text. It then hands the screen the activities whose
 * description contains that text, ignoring case, or the full cached list when the field is empty.
 * It reads the screen's package-visible fields directly.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;

import java.util.ArrayList;
import java.util.List;

class ActivitySearchWatcher implements TextWatcher{

	final ESSActivitySelectionActivity the_activity;
	
	ActivitySearchWatcher (ESSActivitySelectionActivity the_activity) {
		this.the_activity = the_activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {			
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {			
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (the_activity.searchEdit.length() > 0)
			the_activity.clearButton.setVisibility(View.VISIBLE);
		else the_activity.clearButton.setVisibility(View.GONE);
		
		if (the_activity.searchEdit.length() > 0) {
			List<ActivityCode> found_activities = new ArrayList<>();
			for (ActivityCode a : the_activity.activities) {
				// Case-insensitive substring test, so typing "ad" matches a description "Admin".
				if (a.getDescription().toLowerCase().contains(s.toString().toLowerCase())
						) {
					found_activities.add(a);
				}
			}
			the_activity.showActivities(found_activities);
		}
		else {
			the_activity.showActivities(the_activity.activities);
		}
	}
}
