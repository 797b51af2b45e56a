/*
 * Lists the week start dates handed over by the preference screen, each in month-day-year form,
 * with a check mark on the previously chosen week. Tapping a row returns that row's yyyyMMdd
 * string as the result through WeekItemClickListener. The home button leaves through
 * WeekBackClickListener without setting a result. The adapter copies the weeks into its own list
 * and counts rows from that copy.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ESSVacationWeekStartingActivity extends BaseActivity {

	private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

	private ListView weekListView;

	private ImageButton homeButton;

	private String selectedWeek;

	/**
	 * Starts empty, so the adapter still gets a list when no WEEK_LIST extra arrives.
	 */
	private ArrayList<Integer> weeks = new ArrayList<Integer>();

	private void init() {

		homeButton = findViewById(R.id.btn_home);
		weekListView = findViewById(R.id.week_list);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("SEL_WEEK"))
				selectedWeek = extras.getString("SEL_WEEK");
			if (extras.containsKey("WEEK_LIST"))
				weeks = extras.getIntegerArrayList("WEEK_LIST");
		}

		WeekAdapter dataAdapter = new WeekAdapter(ESSVacationWeekStartingActivity.this, R.layout.ess_activity_vacation_week_start, weeks);
		weekListView.setAdapter(dataAdapter);
		weekListView.setOnItemClickListener(new WeekItemClickListener(this));
		homeButton.setOnClickListener(new WeekBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_activity_vacation_week_start);
		try {
			init();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

	}

	private class WeekAdapter extends ArrayAdapter<Integer> {

		private List<Integer> weeks;

		private Context context;

		public WeekAdapter(Context context, int textViewResourceId, List<Integer> weekList) {
			super(context, textViewResourceId, weekList);
			try {
				this.weeks = new ArrayList<Integer>();
				// Because of this copy, later changes to the caller's list don't change the row
				// count.
				this.weeks.addAll(weekList);
				this.context = context;
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}

		@Override
		public int getCount() {
			// The row count comes from the copy, not from the list held by the superclass.
			return this.weeks.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View v = vi.inflate(R.layout.ess_avail_selwk_item, parent, false);
			ImageView checkIcon = v.findViewById(R.id.im_check);
			TextView weekText = v.findViewById(R.id.TV_text);
			try {
				Integer weekInt = weeks.get(position);
				// A zero week leaves the inflated row with no text, no tag and the icon in its
				// layout default state.
				if (0 != weekInt) {
					String dateStr = String.valueOf(weekInt);
					String formattedDate = DateTimeUtils.reformatDate(dateStr, "yyyyMMdd", AppGlobals.monthDayCommaYearPattern, context);
					weekText.setText(formattedDate);
					// The raw yyyyMMdd string goes in the tag, which WeekItemClickListener returns
					// as the choice. The text holds only the display form.
					weekText.setTag(dateStr);
					// The check shows only when a previous choice exists and equals this row's
					// string. Otherwise the icon is hidden but still takes up its space.
					if (!CommonUtils.isBlank(selectedWeek)) {
						if (selectedWeek.equals(dateStr)) {
							checkIcon.setVisibility(View.VISIBLE);
						} else {
							checkIcon.setVisibility(View.INVISIBLE);
						}
					} else {
						checkIcon.setVisibility(View.INVISIBLE);
					}

				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
			return v;
		}
	}
}
