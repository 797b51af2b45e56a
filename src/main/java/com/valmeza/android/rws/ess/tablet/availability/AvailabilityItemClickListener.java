/*
 * Handles a tap on an availability list row by reading the row's TV_text label, removing a
 * localized prefix plus one separator character, and parsing the rest with the shared
 * AppGlobals.datePattern. It also parses the owning fragment's formattedToday with the same
 * formatter, and it logs any ParseException under that fragment's log tag.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * List item click listener that parses the date of the selected day
 *
 */
class AvailabilityItemClickListener implements AdapterView.OnItemClickListener {
	final AvailabilityWeekSelectionFragment fragment;

	/**
	 * Constructor
	 * 
	 * @param fragment
	 *            the owning {@link AvailabilityWeekSelectionFragment}
	 */
	AvailabilityItemClickListener(AvailabilityWeekSelectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Concatenating with "" turns the label's CharSequence into a String.
		String viewDataText = "" + ((TextView) view.findViewById(R.id.TV_text)).getText();
		// The prefix length plus one covers the separator, so a 4-character prefix gives 5 and the
		// date starts at index 5; a label shorter than that makes substring throw
		// StringIndexOutOfBoundsException, which is not caught here.
		int prefixSize = fragment.getString(R.string.R_1000000000076).length() + 1;
		viewDataText = viewDataText.substring(prefixSize);
		try {
			// formattedToday must use the same AppGlobals.datePattern.
			SimpleDateFormat formatter = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			formatter.parse(viewDataText);
			formatter.parse(fragment.formattedToday);
		} catch (ParseException ex) {
			AppLog.error(AvailabilityWeekSelectionFragment.logTag, ex);
		}
	}
}
