/*
 * Shows read-only details of an extra-work shift request held in the static
 * ESSMainOtherShiftRequest.shiftRequest, with role and department falling back to the associate's
 * primary staff group. onCreateView inflates the layout, binds every view field and only then
 * calls populateShiftDetails, which relies on those fields being set. Values come from
 * ESSDataLookups, the global AppGlobals properties and cached associate data read with
 * AssociateDetailsTypeToken5. Any exception during binding or population is logged and the view is
 * still returned, so fields may be partly filled.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OtherExtraWorkShiftDetailsFragment extends BaseFragment {

	private static final String TAG = "$" + OtherExtraWorkShiftDetailsFragment.class.getSimpleName() + "$";

	private TextView shiftDateTime;

	private TextView department;

	private TextView role;

	private TextView requestedBy;

	private TextView requestedOn;

	private TextView location;

	private TextView notes;

	private TextView length;

	private LinearLayout locationLayout;

	private LinearLayout notesLayout;

	/**
	 * populate the shift details fields.
	 */
	private void populateShiftDetails() {
		// Everything below is wrapped so that a lookup or formatting failure is logged instead of
		// crashing the screen; fields set before the failure keep their values.
		try {
			if (isAdded() && getActivity() != null) {
				requestedBy.setText(ESSMainOtherShiftRequest.shiftRequest.getRequestorName());
				// The TypeToken subclass carries the generic type, so getGlobalValue receives
				// ESSAssociateDetailsDAO as the type for the "ASSOCIATE_DATA" entry.
				final Type associateDetailsType = new AssociateDetailsTypeToken5(this).getType();
				final ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO) ESSDataLookups
						.getGlobalValue(associateDetailsType, "ASSOCIATE_DATA");
				// The request's own staff group wins; when it is blank, the associate's primary
				// staff group is used, and when neither applies, role and department keep their
				// inflated text.
				if (ESSMainOtherShiftRequest.shiftRequest != null
						&& !CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getStaffGrpId())) {
					final String deptName = ESSDataLookups.getDepartmentNameFromAnyMap(ESSMainOtherShiftRequest.shiftRequest
							.getStaffGrpId());
					if (!CommonUtils.isBlank(deptName)) {
						// Role reads "group, department", for example "Cashier, Front End";
						// without a department name only the group name or id is shown.
						role.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainOtherShiftRequest.shiftRequest
								.getStaffGrpId()) + ", " + deptName);
					} else {
						role.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainOtherShiftRequest.shiftRequest
								.getStaffGrpId()));
					}
					department.setText(ESSDataLookups.getDepartmentNameFromAnyMap(ESSMainOtherShiftRequest.shiftRequest
							.getStaffGrpId()));
				} else if (ESSMainOtherShiftRequest.associateDetails != null) {
					final String deptName = ESSDataLookups.getDepartmentNameFromAnyMap(ESSMainOtherShiftRequest
							.associateDetails.getPrimaryStaffGroupId());
					if (!CommonUtils.isBlank(deptName)) {
						role.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainOtherShiftRequest.associateDetails
								.getPrimaryStaffGroupId()) + ", " + deptName);
					} else {
						role.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainOtherShiftRequest.associateDetails
								.getPrimaryStaffGroupId()));
					}
					department.setText(ESSDataLookups.getDepartmentNameFromAnyMap(ESSMainOtherShiftRequest
							.associateDetails.getPrimaryStaffGroupId()));
				}
				// Notes appear only when this version allows reading extra-shift comments and the
				// request has notes; if allowed but blank, the layout keeps its inflated
				// visibility.
				if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))) {
					if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getRequestorNotes())) {
						// The first replacement matches real newline characters, the second the
						// two-character text backslash-n; both become the platform line separator.
						final String requestorNotes = ESSMainOtherShiftRequest.shiftRequest.getRequestorNotes()
								.replaceAll("\\n", System.getProperty("line.separator"))
								.replaceAll("\\\\n", System.getProperty("line.separator"));
						this.notes.setText(requestorNotes);
						notesLayout.setVisibility(View.VISIBLE);
					}
				} else {
					notesLayout.setVisibility(View.GONE);
				}
				// A request unit equal to the associate's home unit shows the home unit's name, or
				// its id when the name is blank.
				if (!CommonUtils.isBlank(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
					locationLayout.setVisibility(View.VISIBLE);
					if (associate.getHomeUnitId().equals(ESSMainOtherShiftRequest.shiftRequest.getUnitId())) {
						final ESSUnitBasicDetailsDAO unitDetails = ESSDataLookups.getUnitBasicDetails();
						if (!CommonUtils.isBlank(unitDetails.getUnitName())) {
							this.location.setText(unitDetails.getUnitName());
						} else {
							this.location.setText(unitDetails.getUnitId());
						}
					}
				} else {
					locationLayout.setVisibility(View.GONE);
				}
				// The location layout is always hidden.
				locationLayout.setVisibility(View.GONE);
				// Times are treated as minutes after midnight; an end past 1440 falls on the next
				// day, so 1440 is subtracted before formatting, e.g. 1560 becomes 120, shown as
				// 2:00.
				String startTimeOfDay = DateTimeUtils.formatTimeOfDay(
						Integer.valueOf(ESSMainOtherShiftRequest.shiftRequest.getStartTime())
								.longValue(), getActivity());
				String endTimeOfDay;
				if (ESSMainOtherShiftRequest.shiftRequest.getEndTime() > 1440) {
					endTimeOfDay = DateTimeUtils.formatTimeOfDay(
							Integer.valueOf(ESSMainOtherShiftRequest.shiftRequest.getEndTime() - 1440)
									.longValue(), getActivity());
				} else {
					endTimeOfDay = DateTimeUtils.formatTimeOfDay(
							Integer.valueOf(ESSMainOtherShiftRequest.shiftRequest.getEndTime())
									.longValue(), getActivity());
				}
				// The range reads "start <connector> end", with the connector word taken from
				// resources.
				String shiftTimeRange = startTimeOfDay + " " + getString(R.string.R_1000000000521) + " " + endTimeOfDay;
				shiftDateTime.setText(shiftTimeRange);
				length.setText(
						DateTimeUtils.formatMinutesAsHours(
								Integer.valueOf(ESSMainOtherShiftRequest.shiftRequest.getDuration()).longValue()));

				// A null or zero request date leaves the requested-on field as inflated; otherwise
				// the value is used as epoch milliseconds.
				if (ESSMainOtherShiftRequest.shiftRequest.getRequestDate() != null
						&& ESSMainOtherShiftRequest.shiftRequest.getRequestDate() != 0L) {
					Date temptime = new Date();
					temptime.setTime(ESSMainOtherShiftRequest.shiftRequest.getRequestDate());
					String dateString = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,
							Locale.getDefault()).format(temptime);
					String timeString;

					// A "Y" property selects 24-hour "HH:mm"; any other value, including a missing
					// one, selects 12-hour "hh:mm a".
					if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
						SimpleDateFormat time1hhmmFmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
						timeString = time1hhmmFmt.format(temptime);
					} else {
						SimpleDateFormat time1hhmmFmt = new SimpleDateFormat("hh:mm a", Locale.getDefault());
						DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
						// AM/PM markers are forced to lowercase "am" and "pm" in every locale,
						// giving text like "09:30 pm".
						dateFormatSymbols.setAmPmStrings(new String[] {"am", "pm"});
						time1hhmmFmt.setDateFormatSymbols(dateFormatSymbols);
						timeString = time1hhmmFmt.format(temptime);
					}
					this.requestedOn.setText(
							dateString + " " + getString(R.string.R_1000000000522) + " " + timeString);
				}
			}

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Views are bound only while the fragment is attached to an activity; otherwise the inflated
	 * layout is returned unpopulated.
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ess_fragment_other_extra_work_shift_details, container, false);
		try {
			if (isAdded() && getActivity() != null) {
				shiftDateTime = view.findViewById(R.id.tv_shift_date_time);
				department = view.findViewById(R.id.tv_dept);
				role = view.findViewById(R.id.tv_role);
				requestedBy = view.findViewById(R.id.tv_requested_by);
				requestedOn = view.findViewById(R.id.tv_requested_on);
				location = view.findViewById(R.id.tv_shift_location);
				notes = view.findViewById(R.id.tv_shift_notes);
				length = view.findViewById(R.id.tv_shift_length);
				locationLayout = view.findViewById(R.id.ll_shift_location);
				notesLayout = view.findViewById(R.id.ll_shift_notes);
				populateShiftDetails();
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
		// The info log sits after the try block, so it is written even when binding failed.
		AppLog.info(TAG, getString(R.string.R_1000000000982));
		return view;
	}
}
