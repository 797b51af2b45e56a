/*
 * Shows one timecard warning passed in the launching Intent's extras under "warningsData".
 * onCreate inflates the layout, binds every view, wires the back button and only then calls
 * populateDetails, which needs those views. populateDetails fills the screen in separate try
 * blocks, so a failure in one section (description, date, punch times, review info) leaves the
 * others filled. It looks up labels in global lookup maps and finds punch times in the timecard
 * held statically by TimecardTabsFragment, choosing 24-hour or 12-hour output from one app
 * property.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.timecard.model.TimecardShift;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * This activity is for the Warning Details UI
 * The user can view warning details using this activity
 */
public class ESSWarningsDetails extends BaseActivity {

	private static final String TAG = "$"+ESSWarningsDetails.class.getSimpleName()+"$";

	/**
	 * Set in onCreate from the Intent extras and stays null when there are none; each
	 * populateDetails block that reads it then throws, logs and leaves its views as the layout
	 * defines them.
	 */
	private TimecardWarning warningData;

	private TextView descriptionView;
	private TextView reasonView;
	private TextView warningTimeView;
	private TextView reviewedByView;
	private TextView reviewedOnView;
	private TextView detailDescriptionView;
	private TextView errorDateView;
	private TextView actualTimeView;
	private TextView scheduledTimeView;
	private ImageView statusIcon;

	/**
	 * Fills all detail views from warningData. It must run after the views are bound in onCreate;
	 * each section catches its own exception so later sections still run.
	 */
	public void populateDetails() {
		Map<?, ?> errorCodeDescMap = null;
		Map<?, ?> transactionTypeDescMap = null;
		Map<?, ?> reviewWarningDescMap = null;
		String descriptionString = "";
		Date startDate = null;
		SimpleDateFormat weekFormat = null;
		boolean forceTimeFormat;

		try {
			// True only when the property value is exactly "Y". It selects the HH:mm or hh:mm a
			// patterns used everywhere below; if reading it throws, the method returns before
			// anything is shown.
			forceTimeFormat = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
			ESSApplication essApplication = (ESSApplication) getApplicationContext();

			// If fetching any of the three lookup maps throws, the method returns without filling
			// any view.
			errorCodeDescMap = ESSDataLookups.getGlobalMap("ERROR_CODE_DESC_MAP");
			transactionTypeDescMap = ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP");
			reviewWarningDescMap = ESSDataLookups.getGlobalMap("REVIEW_WARNING_DESC_MAP");
		} catch (Exception e) {
			AppLog.error(TAG, e);
			return;
		}

		try {
			detailDescriptionView.setText((CharSequence) errorCodeDescMap.get(warningData.getErrorCode()));
			// A transaction type id of 0 means none: descriptionString stays "" and no icon is
			// set. Otherwise the map key is the id as a string, e.g. id 3 is looked up as "3"; a
			// missing entry makes descriptionString null, so the equals call throws and the
			// description view is skipped.
			if (warningData.getTxnTypeId() != 0){
			descriptionString = (String) transactionTypeDescMap.get(String.valueOf(warningData.getTxnTypeId()));
			// The icon is chosen by exact match on the English description text; any other text
			// leaves the layout's icon in place.
			if (descriptionString.equals("Break Start")) {
				statusIcon.setImageResource(R.drawable.ess_break_start);
			} else if (descriptionString.equals("Break End")) {
				statusIcon.setImageResource(R.drawable.ess_break_end);
			}
			else if (descriptionString.equals("Clock In")) {
				statusIcon.setImageResource(R.drawable.ess_start_white);
			}
			else if (descriptionString.equals("Clock Out")) {
				statusIcon.setImageResource(R.drawable.ess_stop_white);
			}
			else if (descriptionString.equals("Meal Start")) {
				statusIcon.setImageResource(R.drawable.ess_meal_start);
			} else if (descriptionString.equals("Meal End")) {
				statusIcon.setImageResource(R.drawable.ess_meal_end);
			} else if (descriptionString.equals("Labor Transfer")) {
				statusIcon.setImageResource(R.drawable.ess_borrowed_employee);
			} else if (descriptionString.equals("On Schedule")) {
				statusIcon.setImageResource(R.drawable.ess_on_schedule);
			}
		}

			// Clock In and Clock Out show localized strings, and other descriptions show as the
			// map gives them.
			if (descriptionString.equals("Clock In")) {
				descriptionView.setText(getString(R.string.R_1000000000627));
			} else if (descriptionString.equals("Clock Out")) {
				descriptionView.setText(getString(R.string.R_1000000000628));
			} else {
				descriptionView.setText(descriptionString);
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
		try {
			// The error date is a yyyyMMdd number, parsed with an English locale and shown as
			// short month and two-digit day in the device's default locale.
			startDate = new SimpleDateFormat("yyyyMMdd",Locale.ENGLISH).parse(String.valueOf(warningData.getErrorDate()));
		 weekFormat = new SimpleDateFormat("MMM dd");
		 errorDateView.setText(weekFormat.format(startDate));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		try {
			// Punch times come from the static timecard on TimecardTabsFragment, so they only
			// appear if that data is loaded before this screen opens.
			if (TimecardTabsFragment.timecardData != null && TimecardTabsFragment.timecardData.getShifts() != null && TimecardTabsFragment.timecardData.getShifts().size() > 0) {

				for(int i = 0; i < TimecardTabsFragment.timecardData.getShifts().size(); i++) {
					TimecardShift shifts = TimecardTabsFragment.timecardData.getShifts().get(i);
					if (shifts.getPunches().size() > 0) {
						for (int j = 0; j < shifts.getPunches().size(); j++) {
							// With a nonzero adjusted punch id, the punch is matched by id and
							// both times are filled; no break follows, so a later match overwrites
							// an earlier one. With id 0, the first punch of each shift whose date
							// equals the error date fills only the scheduled time.
							if (warningData.getAdjPunchId() != 0 && warningData.getAdjPunchId() == shifts.getPunches().get(j).getAdjPunchId()) {

									// Times are yyyyMMddHHmmss numbers; null or 0 means no time
									// and leaves the view unchanged. A value ending in 143000
									// gives "14:30" with HH:mm, while hh:mm a adds an AM/PM
									// marker.
									if (shifts.getPunches().get(j).getActualTime() != null && shifts.getPunches().get(j).getActualTime() > 0) {
										if (forceTimeFormat) {
											actualTimeView.setText(DateTimeUtils.reformatDate(""+shifts.getPunches().get(j).getActualTime(), "yyyyMMddHHmmss", "HH:mm", this));
										} else {
											actualTimeView.setText(DateTimeUtils.reformatDate(""+shifts.getPunches().get(j).getActualTime(), "yyyyMMddHHmmss", "hh:mm a", this));
										}
									}

									// Unlike the actual time, the scheduled time is lowercased, so
									// the AM/PM marker shows in lower case.
									if (shifts.getPunches().get(j).getScheduleTime() != null && shifts.getPunches().get(j).getScheduleTime() > 0) {
										if (forceTimeFormat) {
											scheduledTimeView.setText(DateTimeUtils.reformatDate(""+shifts.getPunches().get(j).getScheduleTime(), "yyyyMMddHHmmss", "HH:mm", this).toLowerCase());
										} else {
											scheduledTimeView.setText(DateTimeUtils.reformatDate(""+shifts.getPunches().get(j).getScheduleTime(), "yyyyMMddHHmmss", "hh:mm a", this).toLowerCase());
										}
									}
								} else if(warningData.getAdjPunchId() == 0 && warningData.getErrorDate() == shifts.getPunches().get(j).getPunchDate()) {

								if (shifts.getPunches().get(j).getScheduleTime() != null && shifts.getPunches().get(j).getScheduleTime() > 0) {
									if (forceTimeFormat) {
										scheduledTimeView.setText(DateTimeUtils.reformatDate(""+shifts.getPunches().get(j).getScheduleTime(), "yyyyMMddHHmmss", "HH:mm", this).toLowerCase());
									} else {
										scheduledTimeView.setText(DateTimeUtils.reformatDate(""+shifts.getPunches().get(j).getScheduleTime(), "yyyyMMddHHmmss", "hh:mm a", this).toLowerCase());
									}
								}
								// Leaves only this shift's punch loop, so a matching punch in a
								// later shift can still overwrite the scheduled time.
								break;
							}
						}
					}
				}
			}

			if (forceTimeFormat) {
				// The warning time uses the app-wide date-time patterns from AppGlobals rather
				// than a fixed pattern.
				warningTimeView.setText(DateTimeUtils.reformatDate("" + warningData.getErrorTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, this));
			} else {
				warningTimeView.setText(DateTimeUtils.reformatDate("" + warningData.getErrorTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, this));
			}

			// Review fields are set only when present, so an empty reason or name, or a review
			// time of 0, keeps the layout text. The reason lookup has its own try so that a
			// failure there still lets the reviewer name and time show.
			if (warningData.getReviewReason() != null && warningData.getReviewReason().length() > 0) {
				try {
					reasonView.setText((CharSequence) reviewWarningDescMap.get(warningData.getReviewReason()));
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}
			}
			if (warningData.getReviewerName() != null && warningData.getReviewerName().length() > 0) {
				reviewedByView.setText(warningData.getReviewerName());
			}
			if (warningData.getReviewTime() > 0) {
				if (forceTimeFormat) {
					reviewedOnView.setText(DateTimeUtils.reformatDate("" + warningData.getReviewTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, this));
				} else {
					reviewedOnView.setText(DateTimeUtils.reformatDate("" + warningData.getReviewTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, this));
				}
			}

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ess_warning_details);

			ImageButton backButton = findViewById(R.id.btn_back_tcd);
			backButton.setOnClickListener(new WarningsBackListener(this));

			statusIcon = findViewById(R.id.IV_tc_weekly_status);
			actualTimeView = findViewById(R.id.warning_actualTime);
			scheduledTimeView = findViewById(R.id.warning_scheduledTime);
			errorDateView = findViewById(R.id.TV_warnings_ErrorDate);
			warningTimeView = findViewById(R.id.TV_warning_Details_warningTime);
			reasonView = findViewById(R.id.TV_warning_Details_Reason);
			reviewedByView = findViewById(R.id.TV_warning_Details_ReviewedBy);
			reviewedOnView = findViewById(R.id.TV_warning_Details_ReviewedOn);
			detailDescriptionView = findViewById(R.id.warning_Details_Description);
			descriptionView = findViewById(R.id.TV_warning_Description);

			// Without extras warningData stays null, and populateDetails still runs and logs its
			// failures.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				warningData = (TimecardWarning) extras.getSerializable("warningsData");
			}
			populateDetails();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

	}

}
