/*
 * Shows the shift tradeboard legend as a dialog anchored at the top end of the screen. Arguments
 * pick the set of rows: isMyRequests chooses between the user's own requests and the tradeboard,
 * and isDetailed adds detail rows for own requests. The extra-work row depends on a UIC flag and
 * the day-flip row on a non-zero DAY_START_TIME; any failure is logged and leaves the layout
 * defaults in place.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.reflexisinc.reflexisess42.R;

public class ShiftTradeboardLegendFragment extends ThemedDialogFragment {

	private static final String logTag = "$" + ShiftTradeboardLegendFragment.class.getSimpleName() + "$";

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ess_fragment_shift_tradeboard_legend, container, false);
		try {
			if (isAdded() && getActivity() != null) {
				if (getDialog() != null && getDialog().getWindow() != null) {
					WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
					params.gravity = Gravity.TOP | Gravity.END;
					// The vertical margin is a fraction of the screen height, so 0.1 moves the
					// dialog down by a tenth.
					params.verticalMargin = 0.1f;
					getDialog().getWindow().setAttributes(params);
				}

				LinearLayout availableShiftLl = view.findViewById(R.id.ll_available_shift),
						offeredShiftLl = view.findViewById(R.id.offeredShiftLL),
						respondedLl = view.findViewById(R.id.respondedLL),
						dayOffLl = view.findViewById(R.id.ll_day_off),
						timeOffLl = view.findViewById(R.id.ll_time_off),
						mealBreakLl = view.findViewById(R.id.mealBreakLL),
						restPeriodLl = view.findViewById(R.id.restPeriodLL),
						shiftNoteLl = view.findViewById(R.id.shiftNoteLL),
						locationLl = view.findViewById(R.id.locationLL),
						extraWorkLl = view.findViewById(R.id.LL_extra_work);
				// Both flags default to false when the arguments or keys are missing, which gives
				// the tradeboard layout below.
				boolean myRequests = false, isDetailedView = false;
				Bundle args = getArguments();
				if (args != null) {
					if (args.containsKey("isMyRequests")) {
						myRequests = args.getBoolean("isMyRequests");
					}
					if (args.containsKey("isDetailed")) {
						isDetailedView = args.getBoolean("isDetailed");
					}
				}

				int dayStartTime = ESSGlobalData.getInstance().getInt("DAY_START_TIME");
				// The day-flip row stays only for own requests with a non-zero day start; for
				// example 0 hides it, and so does isMyRequests being false.
				if (dayStartTime == 0 || !myRequests) {
					view.findViewById(R.id.ll_day_flip).setVisibility(View.GONE);
				}

				// Reads UIC_MAP with the type from UicDaoTypeToken4; if nothing is cached, the
				// next call throws and all later rows keep their layout defaults.
				ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new UicDaoTypeToken4(this).getType(), "UIC_MAP");
				if (!ESSDataLookups.getBooleanFromMap(uicDao.getHideAdditionalWorkRequests(), "HIDE_ADDITIONAL_WORK_TAB")) {
					extraWorkLl.setVisibility(View.VISIBLE);
				} else {
					extraWorkLl.setVisibility(View.GONE);
				}

				// For own requests the offered, day-off, time-off, meal, rest and note rows show,
				// and the available and responded rows hide; location is never made visible here,
				// so it keeps its layout default in detailed mode.
				if (myRequests) {
					offeredShiftLl.setVisibility(View.VISIBLE);
					dayOffLl.setVisibility(View.VISIBLE);
					timeOffLl.setVisibility(View.VISIBLE);
					mealBreakLl.setVisibility(View.VISIBLE);
					restPeriodLl.setVisibility(View.VISIBLE);
					shiftNoteLl.setVisibility(View.VISIBLE);
					availableShiftLl.setVisibility(View.GONE);
					respondedLl.setVisibility(View.GONE);
					// The non-detailed view drops the meal, rest, note and location rows.
					if (!isDetailedView) {
						mealBreakLl.setVisibility(View.GONE);
						restPeriodLl.setVisibility(View.GONE);
						shiftNoteLl.setVisibility(View.GONE);
						locationLl.setVisibility(View.GONE);
					}

				} else {
					// On the tradeboard only the available and responded rows remain among these.
					offeredShiftLl.setVisibility(View.GONE);
					availableShiftLl.setVisibility(View.VISIBLE);
					respondedLl.setVisibility(View.VISIBLE);
					dayOffLl.setVisibility(View.GONE);
					timeOffLl.setVisibility(View.GONE);
					mealBreakLl.setVisibility(View.GONE);
					restPeriodLl.setVisibility(View.GONE);
					shiftNoteLl.setVisibility(View.GONE);
					locationLl.setVisibility(View.GONE);
				}


			}
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		return view;
	}
}
