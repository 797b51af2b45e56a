/*
 * Bottom sheet that lists shifts so one can be picked; the choice reaches the target fragment,
 * acting as a ShiftSelectionListener, through ShiftItemClickListener. newInstance stores the list
 * as a serializable argument, onCreate reads it back and onCreateView hands it to a ShiftAdapter,
 * so the list must be supplied through newInstance before the sheet is shown. Each row shows the
 * shift's date followed by its time range.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ShiftSelectorBottomSheet extends BottomSheetDialogFragment {

	static final String TAG = "$" + ShiftSelectorBottomSheet.class.getSimpleName() + "$";

	private ArrayList<ESSMeetingAndTasksBO> shifts;

	private ShiftAdapter adapter;
	private View rootView;
	private ListView shiftList;

	/**
	 * Implemented by the target fragment to receive the picked shift.
	 */
	public interface ShiftSelectionListener {

		void onShiftSelected(ESSMeetingAndTasksBO meeting);

	}


	/**
	 * Returns null only when building the fragment throws; the error is logged rather than passed
	 * to the caller.
	 */
	static ShiftSelectorBottomSheet newInstance(final ArrayList<ESSMeetingAndTasksBO> shifts) {
		try {
			final ShiftSelectorBottomSheet shiftSelectorBottomSheet = new ShiftSelectorBottomSheet();
			Bundle args = new Bundle();
			args.putSerializable("arrayList", shifts);
			shiftSelectorBottomSheet.setArguments(args);
			return shiftSelectorBottomSheet;
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			if (null != getArguments()) {
				// Reading from the arguments bundle lets the list survive fragment recreation.
				this.shifts = (ArrayList<ESSMeetingAndTasksBO>) getArguments().getSerializable("arrayList");
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ess_select_shift_bottom_shift, container, false);
		try {
			if (isAdded() && getActivity() != null) {
				shiftList = rootView.findViewById(R.id.bottom_sheet_list_view);
				adapter = new ShiftAdapter(getActivity(), R.layout.ess_select_shift_bottom_sheet_list_item, shifts);
				shiftList.setAdapter(adapter);
				shiftList.setOnItemClickListener(new ShiftItemClickListener(this));
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return rootView;
	}

	/**
	 * Kept in each row view's tag; the click listener reads shift from it, which is why shift is
	 * set again on every bind.
	 */
	class ShiftViewHolder {
		ESSMeetingAndTasksBO shift;
		TextView dateTimeView;
		ImageView storeIcon;
	}


	private class ShiftAdapter extends ArrayAdapter<ESSMeetingAndTasksBO> {

		private Context context;
		private ArrayList<ESSMeetingAndTasksBO> items;

		ShiftAdapter(final Context context, final int layoutResourceId, final ArrayList<ESSMeetingAndTasksBO> items) {
			super(context, layoutResourceId, items);
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			// Counts the adapter's own list reference.
			return items.size();
		}

		@Override
		@Nullable
		public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
			try {
				ShiftViewHolder holder;
				// Rows are inflated once and recycled; the holder stored in the tag avoids
				// repeated findViewById calls.
				if (convertView == null) {
					LayoutInflater inflater = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater.inflate(R.layout.ess_select_shift_bottom_sheet_list_item, parent, false);
					holder = new ShiftViewHolder();

					holder.dateTimeView = (TextView) convertView.findViewById(R.id.date_time_tv);
					holder.storeIcon = (ImageView) convertView.findViewById(R.id.store_icon);

					convertView.setTag(holder);
				} else {
					holder = (ShiftViewHolder) convertView.getTag();
				}

				holder.shift = items.get(position);


				try {
					// The end is start plus duration in minutes; past 1440 it wraps to the next
					// day, e.g. start 1320 (22:00) plus 240 gives 1560, shown as 120 (02:00).
					final int shiftEndTime = holder.shift.getStartTime() + holder.shift.getDuration();
					final int normalizedEndTime;
					if (shiftEndTime > 1440) {
						normalizedEndTime = shiftEndTime - 1440;
					} else {
						normalizedEndTime = shiftEndTime;
					}
					String timeRangeStr = DateTimeUtils.formatTimeRange(holder.shift.getStartTime(), normalizedEndTime,
							getActivity());
					// The integer start date is turned into text and parsed with the fixed pattern
					// yyyyMMdd in a US locale, then reformatted with the device locale.
					Date shiftDate = new SimpleDateFormat("yyyyMMdd", Locale.US)
							.parse(holder.shift.getStartDate() + "");
					String dateString = new SimpleDateFormat(AppGlobals.
							weekdayMonthDayPattern, Locale.getDefault()).format(shiftDate);
					holder.dateTimeView.setText(dateString + " " + timeRangeStr);
				} catch (ParseException e) {
					AppLog.error(TAG, e);
				}


			} catch (Exception ex) {
				AppLog.error(TAG, ex);
			}
			// The view is returned even after an error has been logged.
			return convertView;
		}
	}



}
