/*
 * Filters the department picker's list on each edit. It toggles the clear icon by whether the
 * search field has text. It then passes the screen the departments whose name contains the text,
 * ignoring case, or the whole list the screen was launched with when the field is empty. It reads
 * the screen's package-visible fields directly, so onCreate must have set them first.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

class DepartmentSearchWatcher implements TextWatcher{
	
	final ESSDepartmentSelectionActivity the_activity;
	private Timer timer;
	private final long delayMillis;
	
	DepartmentSearchWatcher (ESSDepartmentSelectionActivity the_activity) {
		this.the_activity = the_activity;
		timer = null;
		delayMillis = 500;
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
			List<ESSDepartmentDAO> foundDepartments = new ArrayList<>();
			for (ESSDepartmentDAO d : the_activity.departments) {
				if (d.getDeptName().toLowerCase().contains(s.toString().toLowerCase())
						) {
					foundDepartments.add(d);
				}
			}
			the_activity.showDepartments(foundDepartments);
		}
		else {
			// An empty field restores the full list rather than showing an empty result.
			the_activity.showDepartments(the_activity.departments);
		}
	}	
}
