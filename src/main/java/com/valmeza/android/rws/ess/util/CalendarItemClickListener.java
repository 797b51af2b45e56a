/*
 * Handles a tap on a day cell of the timecard date picker grid. It reads the day's yyyyMMdd key
 * from the tapped view holder's tags and checks that key against the host's lower bound (mode) and
 * upper bound (limit), where a zero bound means no limit on that side. If the day passes, it marks
 * the cell selected, stores host.selectedDate, sends the formatted date to host.listener and
 * dismisses host.dialog. Any exception inside the tap is logged and the tap then has no effect.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class CalendarItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
	final TimecardDatePickerPopup host;

	CalendarItemClickListener(TimecardDatePickerPopup timecardDatePickerPopup) {
		this.host = timecardDatePickerPopup;
	}

	@Override
	public void onItemClick(View view, int position) {
		try {
			PhoneCalendarAdapter.PhoneDayViewHolder nvh = (PhoneCalendarAdapter.PhoneDayViewHolder) view.getTag();
			String dayVal;
			if (nvh.dateText != null) {
				// Real date cells keep the key on dateText's tag. Parsing and then formatting it
				// again turns the tag into a clean yyyyMMdd string.
				Date day = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(nvh.dateText.getTag()));
				dayVal = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day);
			} else {
				// Cells without a date text keep a comma-separated tag, and its first field is the
				// yyyyMMdd key.
				dayVal = ((String) nvh.nonDateText.getTag()).split(",")[0];
			}
			// Comparing keys as integers works because yyyyMMdd numbers sort in calendar order, so
			// a later day always gives a larger number. This first branch applies only when both
			// bounds are non-zero and the day lies inside them.
			if (host.mode != 0 && host.limit != 0 && Integer.valueOf(dayVal) >= host.mode && Integer.valueOf(dayVal) <= host.limit) {
				if (nvh.dateText != null) {
					String key = (String) nvh.dateText.getTag();
					PhoneCalendarAdapter adapter1 = (PhoneCalendarAdapter) host.recyclerView.getAdapter();
					// Only cells with a date text get the selection highlight. Non-date cells are
					// parsed with a fixed yyyyMMdd pattern instead of host.keyFormat.
					adapter1.markSelected(view);
					host.selectedDate = host.keyFormat.parse(key);
				} else {
					String key = ((String) nvh.nonDateText.getTag()).split(",")[0];
					host.selectedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(key);
				}

				String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(host.selectedDate);

				// The range is checked again on the date after it has been parsed with keyFormat,
				// so a key that parses to a different day cannot slip past the bounds.
				if (Integer.valueOf(date) <= host.limit && Integer.valueOf(date) >= host.mode) {
					host.listener.onDateSelected(date);
					host.dialog.dismiss();
				}
			} else if (host.mode != 0 && host.limit == 0) {
				if (Integer.valueOf(dayVal) >= host.mode) {
					if (nvh.dateText != null) {
						String key = (String) nvh.dateText.getTag();
						PhoneCalendarAdapter adapter1 = (PhoneCalendarAdapter) host.recyclerView.getAdapter();
						adapter1.markSelected(view);
						host.selectedDate = host.keyFormat.parse(key);
					} else {
						String key = ((String) nvh.nonDateText.getTag()).split(",")[0];
						host.selectedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(key);
					}

					String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(host.selectedDate);

					if (Integer.valueOf(date) >= host.mode) {
						host.listener.onDateSelected(date);
						host.dialog.dismiss();
					}
				}
			} else if (host.limit != 0 && host.mode == 0) {
				if (Integer.valueOf(dayVal) <= host.limit) {
					if (nvh.dateText != null) {
						String key = (String) nvh.dateText.getTag();
						PhoneCalendarAdapter adapter1 = (PhoneCalendarAdapter) host.recyclerView.getAdapter();
						adapter1.markSelected(view);
						host.selectedDate = host.keyFormat.parse(key);
					} else {
						String key = ((String) nvh.nonDateText.getTag()).split(",")[0];
						host.selectedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(key);
					}

					String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(host.selectedDate);

					if (Integer.valueOf(date) <= host.limit) {
						host.listener.onDateSelected(date);
						host.dialog.dismiss();
					}
				}
			} else if (host.limit == 0 && host.mode == 0) {
				if (nvh.dateText != null) {
					String key = (String) nvh.dateText.getTag();
					PhoneCalendarAdapter adapter1 = (PhoneCalendarAdapter) host.recyclerView.getAdapter();
					adapter1.markSelected(view);
					host.selectedDate = host.keyFormat.parse(key);
				} else {
					String key = ((String) nvh.nonDateText.getTag()).split(",")[0];
					host.selectedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(key);
				}
				String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(host.selectedDate);

				host.listener.onDateSelected(date);

				host.dialog.dismiss();
			}
		} catch (Exception e) {
			// A missing tag, a cast failure or a parse error ends up here, and the dialog stays
			// open.
			AppLog.error(TimecardDatePickerPopup.TAG, e);
		}

	}
}
