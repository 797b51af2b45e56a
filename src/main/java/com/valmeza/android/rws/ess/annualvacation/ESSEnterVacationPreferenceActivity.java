/*
 * Shows the preference entry screen. It reads the slot counts per week, the list of week starts
 * and the bid end time that the request screen passed in, and it refreshes a countdown to that end
 * time once a minute. The user picks a week on a separate list screen. The choice comes back
 * through onActivityResult with request code 10, where it is shown formatted and its slot count is
 * looked up. The handler is cleared in onDestroy so that no pending refresh runs after the screen
 * is gone.
 */
package com.valmeza.android.rws.ess.annualvacation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import app.collections.CollectionUtil;

public class ESSEnterVacationPreferenceActivity extends BaseActivity {

	private static final String TAG = "$" + CommonUtils.class.getSimpleName()
			            + "$";

	private TextView weekStartingView, totalSlotsView;

	private TextView vacationDaysView, vacationHoursView, vacationMinsView;

	/**
	 * Slot counts keyed by the same week string that the week list returns. This stays null if the
	 * TOTAL_SLOTS extra is absent.
	 */
	private Map<String, Integer> totalSlots;

	/**
	 * Last chosen week as a yyyyMMdd string. It is sent to the week list so the current choice can
	 * be marked.
	 */
	String selectedWeek;

	List<Integer> weekList;

	/**
	 * Compared against the current clock in milliseconds by updateCountdown. It stays zero if the
	 * BID_END_DATE extra is missing.
	 */
	private long bidEndDate;

	private final Handler countdownHandler = new Handler();



	
	final void updateCountdown() {
		try {
			// Worked example: 90061 seconds left gives 90061/86400 = 1 day, (90061/3600)%24 = 1
			// hour, and 90061%3600/60 = 1 minute. Once bidEndDate has passed, all three values are
			// zero.
			long epochSeconds = Math.max(0, (bidEndDate - Calendar.getInstance()
			            .getTimeInMillis()) / 1000);
			vacationDaysView.setText("" + epochSeconds / (24 * 3600));
			vacationHoursView.setText("" + ((epochSeconds / 3600) % 24));
			vacationMinsView.setText("" + (epochSeconds % 3600 / 60));
		} catch (Exception e) {
			// A failure returns before posting the next run, so the countdown stops updating.
			return;
		}
		// Each call posts one delayed run on the activity's handler.
		countdownHandler.postDelayed(new CountdownRunnable(this), 60000l);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending countdown run, so none fires on a destroyed activity.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void init() {
		weekStartingView = findViewById(R.id.tv_week_starting);
		totalSlotsView = (TextView) findViewById(R.id.tv_total_slots);
		vacationDaysView = findViewById(R.id.tv_vacation_days_item);
		vacationHoursView = (TextView) findViewById(R.id.tv_vacation_hours_item);
		vacationMinsView = (TextView) findViewById(R.id.tv_vacation_mins_item);

		Bundle extras = getIntent().getExtras();
		// A null extras bundle throws here, and onCreate's catch logs it; the listener and the
		// countdown are then never set up.
		if (extras.containsKey("TOTAL_SLOTS"))
			totalSlots = (Map<String, Integer>) extras.getSerializable("TOTAL_SLOTS");

		if (extras.containsKey("WEEK_LIST"))
			weekList = (List<Integer>) extras.getSerializable("WEEK_LIST");

		if (extras.containsKey("BID_END_DATE"))
			bidEndDate = extras.getLong("BID_END_DATE");


		weekStartingView.setOnClickListener(new OpenWeekListListener(this));
		// This first call draws the countdown at once instead of a minute later.
		updateCountdown();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 matches the one OpenWeekListListener uses to start the week list.
		if (requestCode == 10 && Activity.RESULT_OK == resultCode) // weekselection
		{
			if (data != null) {
				try {
					Bundle extras = data.getExtras();
					if (extras.containsKey("SEL_WEEK")) {
						selectedWeek = data.getExtras().getString("SEL_WEEK");
					}

					if (!CommonUtils.isBlank(selectedWeek)) {
						String formattedWeek = DateTimeUtils.reformatDate(String.valueOf(selectedWeek), "yyyyMMdd",
						            AppGlobals.monthDayCommaYearPattern, this);
						weekStartingView.setText(formattedWeek);
						// With no slot map, or no entry for this week, the slot count is shown
						// blank rather than as zero.
						if (!CollectionUtil.isEmptyMap(totalSlots)) {
							if (totalSlots.containsKey(selectedWeek)) {
								totalSlotsView.setText(String.valueOf(totalSlots.get(selectedWeek)));
							} else {
								totalSlotsView.setText("");
							}
						} else {
							totalSlotsView.setText("");
						}

					} else {
						weekStartingView.setText("");
						totalSlotsView.setText("");
					}
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_activity_enter_preference);
		try {
			init();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

}
