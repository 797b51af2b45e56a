/*
 * Renders the request list as sub-headers plus day-off, time-off and approval rows through an
 * ArrayAdapter. The constructor builds every row model up front through buildRow. buildRow
 * dispatches on the sub-header flag and request type, then attaches a reason description from the
 * global pay category map. getView then inflates a layout for the cached model at each position.
 * Status icons are stored as theme attribute ids and resolved to drawables only when a row is
 * drawn. The row's type string is the dispatch key: "D", "T" and "A" for data rows, and
 * description text for sub-headers.
 */
package com.valmeza.android.rws.ess.requests.adapter;

import app.collections.CollectionUtil;
import app.core.android.ui.list.items.ApprovalListItem;
import app.core.android.ui.list.items.DayOffListItem;
import app.core.android.ui.list.items.RequestListItem;
import app.core.android.ui.list.items.TimeOffListItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestListAdapter extends ArrayAdapter<ESSRequestResponse> {
	/**
	 * Evaluates to "$CommonUtils$", taken from CommonUtils rather than from this class.
	 */
	private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

	/**
	 * Row models keyed by list position. It is filled only in the constructor, so getView shows
	 * the list as it was when the adapter was made.
	 */
	private final SparseArray<RequestListItem> rowCache = new SparseArray<>();
	private Context context;

	public RequestListAdapter(Context context, int resource, @NonNull List<ESSRequestResponse> objects) {
		super(context, resource, objects);
		this.context = context;
		for (int i = 0; i < objects.size(); i++) {
			rowCache.put(i, buildRow(objects.get(i)));
		}
	}

	/**
	 * Builds an approval row: the effective date is reformatted for display, and the label is
	 * chosen by the prefix of the permanent-or-temporary field.
	 */
	private ApprovalListItem buildApprovalRow(ESSRequestResponse requestResponse) {
		ApprovalListItem row = new ApprovalListItem();
		String label = null;
		int statusIcon;
		Date date = null;
		try {
			// The effective date arrives as yyyyMMdd and is parsed in Locale.US, independent of
			// the device locale; a parse failure is logged.
			date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(requestResponse.getEffDate());
		} catch (ParseException e) {
			AppLog.error(TAG, e);
		}
		String sLongDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date);
		//status icon
		if ("A".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_approved;
		} else if ("D".equals(requestResponse.getReqStatus()) || "C".equals(requestResponse.getReqStatus())) {
			// Approvals show declined for both D and C and have no cancelled or expired icon; R
			// and unknown statuses show pending.
			statusIcon = R.attr.ess_img_declined;
		} else if ("R".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_pending;
		} else {
			statusIcon = R.attr.ess_img_pending;
		}
		//label
		if (requestResponse.getPermOrTemp().startsWith(context.getString(R.string.R_1000000000205))) {
			// Prefixes are compared against localized strings; when neither matches, the label
			// stays null and its field shows empty.
			label = context.getString(R.string.R_1000000000373);
		} else if (requestResponse.getPermOrTemp().startsWith(context.getString(R.string.R_1000000000204))) {
			label = context.getString(R.string.R_1000000000372);
		}
		row.setStatusIcon(statusIcon);
		row.setSubHeader(false);
		// Type "A" is what getView uses to cast this row back to ApprovalListItem.
		row.setType("A");
		row.setDate(sLongDate);
		row.setLabel(label);
		return row;
	}

	/**
	 * Builds a day-off row from the raw effective and end date strings, without reformatting them.
	 */
	private DayOffListItem buildDayRow(ESSRequestResponse requestResponse) {
		DayOffListItem row = new DayOffListItem();

		String sLongDate;
		int statusIcon;
		if (!requestResponse.getEndDate().equals(requestResponse.getEffDate())) {
			// Multi-day requests show the effective date, a hyphen, then the end date; single days
			// show one date.
			sLongDate = requestResponse.getEffDate() + " - " + requestResponse.getEndDate();

		} else {
			sLongDate = requestResponse.getEffDate();
		}

		//status icon
		if ("A".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_approved;
		} else if ("D".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_declined;
		} else if ("R".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_pending;
		} else if ("C".equals(requestResponse.getReqStatus())) {
			// Unlike approvals, day-off and time-off rows have separate cancelled (C) and expired
			// (E) icons.
			statusIcon = R.attr.ess_img_cancelled;
		} else if ("E".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_expired;
		} else {
			statusIcon = R.attr.ess_img_pending;
		}
		row.setStatusIcon(statusIcon);
		row.setSubHeader(false);
		row.setType("D");
		row.setDate(sLongDate);

		return row;
	}

	/**
	 * Builds a sub-header whose type holds the group's display text: the data lookup value, or a
	 * string resource when that is blank.
	 */
	private RequestListItem buildSubHeaderRow(ESSRequestResponse requestResponse) {
		RequestListItem row = new RequestListItem();

		try {
			row.setSubHeader(true);

			// Request types T, D and A are looked up under the codes TO, DO and AB; any other type
			// leaves the header text null.
			if ("T".equals(requestResponse.getReqType())) {
				//if descr from Data Lookup on TimeOffs is not blank
				String tmOffDescr = ESSDataLookups.getRequestTypeDescriptionByCode("TO");

				if (!CommonUtils.isBlank(tmOffDescr)) {
					row.setType(tmOffDescr);
				} else {
					//else if descr from Data Lookup isn't present
					row.setType(context.getString(R.string.R_1000000000185));
				}
			} else if ("D".equals(requestResponse.getReqType())) {
				//if descr from Data Lookup on DayOffs is not blank
				String dayOffDescr = ESSDataLookups.getRequestTypeDescriptionByCode("DO");

				if (!CommonUtils.isBlank(dayOffDescr)) {
					row.setType(dayOffDescr);
				} else

				{
					//if descr from Data Lookup isn't present
					row.setType(context.getString(R.string.R_1000000000184));
				}

			} else if ("A".equals(requestResponse.getReqType())) {
				//if descr from Data Lookup on Availabilities is not blank
				String avlDescr = ESSDataLookups.getRequestTypeDescriptionByCode("AB");

				if (!CommonUtils.isBlank(avlDescr)) {
					row.setType(avlDescr);
				} else {
					//if descr from Data Lookup isn't present
					row.setType(context.getString(R.string.R_1000000000246));
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return row;
	}

	/**
	 * Builds a time-off row; start and end times arrive as strings of minutes since midnight and
	 * are formatted as times of day.
	 */
	private TimeOffListItem buildTimeRow(ESSRequestResponse requestResponse) {
		TimeOffListItem row = new TimeOffListItem();
		int statusIcon;
		//icon for status of request
		if ("A".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_approved;
		} else if ("D".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_declined;
		} else if ("R".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_pending;
		} else if ("C".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_cancelled;
		} else if ("E".equals(requestResponse.getReqStatus())) {
			statusIcon = R.attr.ess_img_expired;
		} else {
			statusIcon = R.attr.ess_img_pending;
		}

		row.setSubHeader(false);
		row.setType("T");
		row.setStatusIcon(statusIcon);

		//set the date
		row.setDate(requestResponse.getEffDate());

		// A non-numeric time throws here, and buildRow catches it and keeps its plain placeholder
		// row.
		int iStartTime = Integer.parseInt(requestResponse.getStartTime());
		String sStartTime = DateTimeUtils.formatTimeOfDay(iStartTime, context);
		int iEndTime = Integer.parseInt(requestResponse.getEndTime());

		//end times past midnight are given as minutes beyond 1440
		String sEndTime;
        // Times past midnight are folded back, so 1560 becomes 120 before formatting; exactly 1440
        // is not folded.
        if (iEndTime > 1440) {
            iEndTime = iEndTime - 1440;
            sEndTime = DateTimeUtils.formatTimeOfDay(iEndTime, context);
        } else {
			sEndTime = DateTimeUtils.formatTimeOfDay(iEndTime, context);
		}

		//set the time
		row.setTime(sStartTime + " - " + sEndTime);

		return row;
	}


	/**
	 * Picks the builder by the sub-header flag, then by request type. An unknown type or an
	 * exception keeps the plain RequestListItem, which getView renders as an empty view.
	 */
	private RequestListItem buildRow(ESSRequestResponse requestResponse) {
		RequestListItem row = new RequestListItem();
		try {
			//case when the row is a sub-header
			if (requestResponse.isSubHdr()) {
				row = buildSubHeaderRow(requestResponse);
			}
			else {
				//case for days off
				if ("D".equals(requestResponse.getReqType())) {
					row = buildDayRow(requestResponse);
				}
				//case for time offs
				else if ("T".equals(requestResponse.getReqType())) {
					row = buildTimeRow(requestResponse);
				}
				//case for approvals
				else if ("A".equals(requestResponse.getReqType())) {
					row = buildApprovalRow(requestResponse);
				}
			}
			//set the REASON
			Map<String, String> reasonCodes = ESSGlobalData.getInstance().get(new MapStringType(this).getType(), "PAY_CATEGORY_DESC_MAP");

			// The pay category map is read from global data for every row; when it is empty no
			// reason is set, and a code missing from it gives a null reason.
			if (!CollectionUtil.isEmptyMap(reasonCodes)) {
				row.setReason(reasonCodes.get(requestResponse.getReasonCd()));
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return row;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		// A bare View is returned for rows that match no branch; convertView is never reused, so
		// each call inflates afresh.
		View v = new View(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RequestListItem row = rowCache.get(position);
		
		//found sub-header
		if (row.isSubHeader()) {
			// The sub-header check must come first, since a sub-header's type is free description
			// text that could equal D, T or A.
			v = inflater.inflate(R.layout.ess_req_sub_hdr, parent, false);
			//set the sub header
			TextView tvSubHdr = v.findViewById(R.id.tv_req_sub_hdr);
			tvSubHdr.setText(row.getType());
		}
		//row should be a day off
		else if ("D".equals(row.getType())) {
			DayOffListItem dayOffRow = (DayOffListItem) row;
			int dayStatus = dayOffRow.getStatusIcon();
			int[] dayAttrs = {dayStatus};
			// The stored attribute id is resolved against the current theme to a drawable, and the
			// TypedArray is recycled straight after reading.
			TypedArray dayArr = getContext().getTheme().obtainStyledAttributes(dayAttrs);
			Drawable dayIcon = dayArr.getDrawable(0);
			dayArr.recycle();
			v = inflater.inflate(R.layout.ess_request_list_item, parent, false);
			v.findViewById(R.id.iv_req_status).setBackground(dayIcon);
			((TextView) v.findViewById(R.id.tv_request_date)).setText(dayOffRow.getDate());
			((TextView) v.findViewById(R.id.tv_request_reason)).setText(row.getReason());
		}
		//row should be a time off
		else if ("T".equals(row.getType())) {
			TimeOffListItem timeOffRow = (TimeOffListItem) row;
			int timeStatus = timeOffRow.getStatusIcon();
			int[] timeAttrs = {timeStatus};
			TypedArray timeArr = getContext().getTheme().obtainStyledAttributes(timeAttrs);
			Drawable timeIcon = timeArr.getDrawable(0);
			timeArr.recycle();
			v = inflater.inflate(R.layout.ess_request_list_item, parent, false);

			v.findViewById(R.id.iv_req_status).setBackground(timeIcon);
			((TextView) v.findViewById(R.id.tv_request_date)).setText(timeOffRow.getDate());
			((TextView) v.findViewById(R.id.tv_off_time)).setText(timeOffRow.getTime());
			((TextView) v.findViewById(R.id.tv_request_reason)).setText(row.getReason());
		}
		//row should be an approval
		else if ("A".equals(row.getType())) {
			// Approval rows reuse the off-time field for the permanent-or-temporary label and show
			// no reason.
			ApprovalListItem approvalRow = (ApprovalListItem) row;
			int approvalStatus = approvalRow.getStatusIcon();
			int[] approvalAttrs = {approvalStatus};
			TypedArray approvalArr = getContext().getTheme().obtainStyledAttributes(approvalAttrs);
			Drawable approvalIcon = approvalArr.getDrawable(0);
			approvalArr.recycle();
			v = inflater.inflate(R.layout.ess_request_list_item, parent, false);
			v.findViewById(R.id.iv_req_status).setBackground(approvalIcon);
			((TextView) v.findViewById(R.id.tv_request_date)).setText(approvalRow.getDate());
			((TextView) v.findViewById(R.id.tv_off_time)).setText(approvalRow.getLabel());
		}
		return v;
	}
}
