/*
 * A dialog anchored at the top right lets the user pick a schedule layout (week summary "S", week
 * details "D" or monthly "M") and toggle store hours and special events. setupViews reads the
 * starting state from the fragment arguments, falling back to a resource default for the layout,
 * and mirrors it into the option icons. onClick keeps those icons and the flags in step. Choosing
 * a layout or pressing Apply calls applyAndNavigate, which either replaces the content frame with
 * a week or calendar fragment or hands the choice back to the target fragment through
 * onActivityResult. Reset always opens the week summary.
 */
package com.valmeza.android.rws.ess.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.reflexisinc.reflexisess42.R;

public class ScheduleDisplayPreferencesDialog extends ThemedDialogFragment implements View.OnClickListener {
	private static final String TAG = "$" + ScheduleDisplayPreferencesDialog.class.getSimpleName() + "$";
	/**
	 * Each icon's visibility doubles as the state of its option, and onClick reads it to decide
	 * which way to toggle.
	 */
	private ImageView storeHoursIcon, specialEventsIcon, weekSummaryIcon, weekDetailsIcon, monthlyViewIcon;
	private View rootView;
	/**
	 * These defaults apply when the arguments omit a key: both options are shown, and
	 * weeklySchedule false means applying replaces the content frame.
	 */
	private boolean showStoreHours = true, showSpecialEvents = true, weeklySchedule = false;
	private String selectedDate;
	private String scheduleView;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.ess_sch_display_preference_popup, container, false);
		try {
			setupViews();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return rootView;
	}

	private void setupViews() {
		try {
			// If the dialog is not attached yet, nothing is bound and no click listeners are set,
			// so the rows stay inert.
			if (!isAdded() || getActivity() == null) return;

			if (getDialog() != null && getDialog().getWindow() != null) {
				WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
				// Pins the window to the top right; verticalMargin is a fraction of the container
				// height, so tablets sit 5% down and phones 8%.
				windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
				if (getResources().getBoolean(R.bool.is_tablet)) {
					windowParams.verticalMargin = 0.05f;
				} else {
					windowParams.verticalMargin = 0.08f;
				}
				getDialog().getWindow().setAttributes(windowParams);
			}

			ImageButton closePopup = rootView.findViewById(R.id.BTN_close);
			Button applyBtn = rootView.findViewById(R.id.BTN_apply);
			Button resetBtn = rootView.findViewById(R.id.BTN_reset);
			RelativeLayout storeHoursLayout = rootView.findViewById(R.id.RL_store_hours);
			RelativeLayout specialEventsLayout = rootView.findViewById(R.id.RL_special_events);
			RelativeLayout weekSummaryLayout = rootView.findViewById(R.id.RL_week_summary);
			RelativeLayout weekDetailsLayout = rootView.findViewById(R.id.RL_week_details);
			RelativeLayout monthlyViewLayout = rootView.findViewById(R.id.RL_monthly_view);
			TextView storeHours = rootView.findViewById(R.id.store_hours);
			TextView specialEvents = rootView.findViewById(R.id.special_events);
			TextView weekSummary = rootView.findViewById(R.id.week_summary);
			TextView weekDetails = rootView.findViewById(R.id.week_details);
			TextView monthlyView = rootView.findViewById(R.id.monthly_view);
			storeHoursIcon = rootView.findViewById(R.id.store_hours_iv);
			specialEventsIcon = (ImageView) rootView.findViewById(R.id.special_events_iv);
			weekSummaryIcon = (ImageView) rootView.findViewById(R.id.week_summary_iv);
			weekDetailsIcon = (ImageView) rootView.findViewById(R.id.week_details_iv);
			monthlyViewIcon = (ImageView) rootView.findViewById(R.id.monthly_view_iv);

			// Each value is taken only when its key is present, so a missing key keeps the field
			// default.
			Bundle args = getArguments();
			if (args != null) {
				if (args.containsKey("SELECTED_DATE")) {
					selectedDate = args.getString("SELECTED_DATE");
				}
				if (args.containsKey("SCHEDULE_VIEW")) {
					scheduleView = args.getString("SCHEDULE_VIEW");
				}
				if (args.containsKey("STORE_HOURS")) {
					showStoreHours = args.getBoolean("STORE_HOURS");
				}
				if (args.containsKey("SPECIAL_EVENTS")) {
					showSpecialEvents = args.getBoolean("SPECIAL_EVENTS");
				}
				if (args.containsKey("IS_WEEKLY_SCHEDULE")) {
					weeklySchedule = args.getBoolean("IS_WEEKLY_SCHEDULE");
				}

			}
			// Fall back to the configured default layout: "S" summary, "D" details, "M" monthly
			if (CommonUtils.isBlank(scheduleView)) {
				// Example: a resource value of 2 becomes "2" and selects "D", while any value
				// other than 1 or 2 selects "M".
				String code = String.valueOf(getResources().getInteger(R.integer.ESS_WK_SCHD_LAYOUT_CODE));
				scheduleView = "1".equals(code) ? "S" : "2".equals(code) ? "D" : "M";
			}
			// Any other non-blank code matches no branch and leaves the three layout icons as the
			// inflated layout set them.
			if ("D".equals(scheduleView)) {
				weekSummaryIcon.setVisibility(View.INVISIBLE);
				weekDetailsIcon.setVisibility(View.VISIBLE);
				monthlyViewIcon.setVisibility(View.INVISIBLE);
			} else if ("S".equals(scheduleView)) {
				weekSummaryIcon.setVisibility(View.VISIBLE);
				weekDetailsIcon.setVisibility(View.INVISIBLE);
				monthlyViewIcon.setVisibility(View.INVISIBLE);
			} else if ("M".equals(scheduleView)) {
				weekSummaryIcon.setVisibility(View.INVISIBLE);
				weekDetailsIcon.setVisibility(View.INVISIBLE);
				monthlyViewIcon.setVisibility(View.VISIBLE);
			}
			if (showStoreHours) {
				storeHoursIcon.setVisibility(View.VISIBLE);
			} else {
				storeHoursIcon.setVisibility(View.INVISIBLE);
			}
			if (showSpecialEvents) {
				specialEventsIcon.setVisibility(View.VISIBLE);
			} else {
				specialEventsIcon.setVisibility(View.INVISIBLE);
			}
			// Every row and button routes to onClick in this class.
			storeHoursLayout.setOnClickListener(this);
			specialEventsLayout.setOnClickListener(this);
			weekSummaryLayout.setOnClickListener(this);
			weekDetailsLayout.setOnClickListener(this);
			monthlyViewLayout.setOnClickListener(this);
			applyBtn.setOnClickListener(this);
			resetBtn.setOnClickListener(this);
			closePopup.setOnClickListener(this);
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (!isAdded() || getActivity() == null) return;

			// The two toggles change only the local flag and icon; they take effect when Apply or
			// a layout row is pressed.
			if (v.getId() == R.id.RL_store_hours) {
				if (storeHoursIcon.getVisibility() == View.VISIBLE) {
					showStoreHours = false;
					storeHoursIcon.setVisibility(View.INVISIBLE);
				} else {
					showStoreHours = true;
					storeHoursIcon.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.RL_special_events) {
				if (specialEventsIcon.getVisibility() == View.VISIBLE) {
					showSpecialEvents = false;
					specialEventsIcon.setVisibility(View.INVISIBLE);
				} else {
					showSpecialEvents = true;
					specialEventsIcon.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.RL_week_summary) {
				weekSummaryIcon.setVisibility(View.VISIBLE);
				weekDetailsIcon.setVisibility(View.INVISIBLE);
				monthlyViewIcon.setVisibility(View.INVISIBLE);
				scheduleView = "S";
				applyAndNavigate();
			} else if (v.getId() == R.id.RL_week_details) {
				weekSummaryIcon.setVisibility(View.INVISIBLE);
				weekDetailsIcon.setVisibility(View.VISIBLE);
				monthlyViewIcon.setVisibility(View.INVISIBLE);
				scheduleView = "D";
				applyAndNavigate();
			} else if (v.getId() == R.id.RL_monthly_view) {
				weekSummaryIcon.setVisibility(View.INVISIBLE);
				weekDetailsIcon.setVisibility(View.INVISIBLE);
				monthlyViewIcon.setVisibility(View.VISIBLE);
				scheduleView = "M";
				applyAndNavigate();
			} else if (v.getId() == R.id.BTN_apply) {
				applyAndNavigate();
			} else if (v.getId() == R.id.BTN_reset) {
				resetToWeekSummary();
			} else if (v.getId() == R.id.BTN_close) {
				dismissAllowingStateLoss();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Builds the destination from scheduleView, selectedDate and the two flags, then dismisses. If
	 * the dialog is detached it returns without dismissing, and if a step throws the error is
	 * logged and the dialog stays open.
	 */
	private void applyAndNavigate() {
		try {
			if (!isAdded() || getActivity() == null) return;

			if ("S".equals(scheduleView) || "D".equals(scheduleView)) {
				// weeklySchedule comes from IS_WEEKLY_SCHEDULE: false replaces the content frame
				// with a new week fragment, and true reports back to the target fragment instead.
				if (!weeklySchedule) {
					Fragment nextFragment = new WeekScheduleFragment();
					Bundle frArgs = new Bundle();
					if ("D".equals(scheduleView)) {
						frArgs.putString("SCHEDULE_VIEW", "D");
					} else {
						frArgs.putString("SCHEDULE_VIEW", "S");
					}
					if (selectedDate != null) {
						frArgs.putString("SELECTED_DATE", selectedDate);
					}
					frArgs.putBoolean("STORE_HOURS", showStoreHours);
					frArgs.putBoolean("SPECIAL_EVENTS", showSpecialEvents);
					nextFragment.setArguments(frArgs);
					// commit() throws IllegalStateException after the activity has saved its
					// state; the catch logs it, and the dismiss below is then skipped.
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, nextFragment).commit();
				} else {
					// Already on the weekly schedule: hand the chosen view back to the target fragment
					final Intent intent = new Intent(getActivity(), ScheduleDisplayPreferencesDialog.class);
					if ("D".equals(scheduleView)) {
						intent.putExtra("SCHEDULE_VIEW", "D");
					} else {
						intent.putExtra("SCHEDULE_VIEW", "S");
					}
					if (selectedDate != null) {
						intent.putExtra("SELECTED_DATE", selectedDate);
					}
					intent.putExtra("STORE_HOURS", showStoreHours);
					intent.putExtra("SPECIAL_EVENTS", showSpecialEvents);
					// With no target fragment nothing is delivered, yet the dialog still dismisses
					// below.
					if (getTargetFragment() != null) {
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					}
				}
			} else {
				// Any layout other than S or D, including M, opens the calendar, and it gets no
				// SCHEDULE_VIEW key.
				Fragment nextFragment = new ScheduleCalendarFragment();
				Bundle frArgs = new Bundle();
				if (selectedDate != null) {
					frArgs.putString("SELECTED_DATE", selectedDate);
				}
				frArgs.putBoolean("STORE_HOURS", showStoreHours);
				frArgs.putBoolean("SPECIAL_EVENTS", showSpecialEvents);
				nextFragment.setArguments(frArgs);
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, nextFragment).commit();
			}
			dismissAllowingStateLoss();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	private void resetToWeekSummary() {
		try {
			if (!isAdded() || getActivity() == null) return;

			// Reset ignores weeklySchedule and always replaces the content frame with the week
			// summary, passing both options as shown.
			Fragment currentFragment = new WeekScheduleFragment();
			Bundle frArgs = new Bundle();
			frArgs.putString("SCHEDULE_VIEW", "S");
			if (selectedDate != null) {
				frArgs.putString("SELECTED_DATE", selectedDate);
			}
			showStoreHours = false;
			showSpecialEvents = false;
			frArgs.putBoolean("STORE_HOURS", true);
			frArgs.putBoolean("SPECIAL_EVENTS", true);
			currentFragment.setArguments(frArgs);
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
			dismissAllowingStateLoss();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}
}
