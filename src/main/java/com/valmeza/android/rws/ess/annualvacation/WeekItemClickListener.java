/*
 * Turns a tap on a week row into the list screen's result. It reads the yyyyMMdd string that the
 * adapter stored as the row's tag, returns it under SEL_WEEK with RESULT_OK, and closes the
 * screen.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.reflexisinc.reflexisess42.R;

class WeekItemClickListener implements AdapterView.OnItemClickListener {
	final ESSVacationWeekStartingActivity activity;

	WeekItemClickListener(ESSVacationWeekStartingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag is used rather than the displayed text, because the text is reformatted and
		// would not match the slot map keys.
		TextView weekText = view.findViewById(R.id.TV_text);
		String week = weekText.getTag().toString();
		Intent returnIntent = new Intent();
		returnIntent.putExtra("SEL_WEEK", week);
		activity.setResult(Activity.RESULT_OK, returnIntent);
		activity.finish();

	}
}
