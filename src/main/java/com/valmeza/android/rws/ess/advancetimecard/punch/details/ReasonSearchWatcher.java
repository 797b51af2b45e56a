/*
 * Filters the reason picker as the user types. It toggles the clear icon, then collects the codes
 * whose display name contains the text, ignoring case, and passes them to showReasons. When the
 * field is empty it passes the sorted full code list instead.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ReasonSearchWatcher implements TextWatcher{
	
	final ESSReasonSelectionActivity the_activity;
	
	ReasonSearchWatcher (ESSReasonSelectionActivity the_activity) {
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
			List<String> found_reasons = new ArrayList<>();
			// Searches names but collects codes; results follow the map's key order, not the
			// sorted order of reasonCodes.
			for (String reasonCode : the_activity.reasonNames.keySet()) {
				if (the_activity.reasonNames.get(reasonCode).toLowerCase().contains(s.toString().toLowerCase())
						) {
					found_reasons.add(reasonCode);
				}
			}
			the_activity.showReasons(found_reasons);
		}
		else {
			the_activity.showReasons(the_activity.reasonCodes);
		}		
	}
	
}
