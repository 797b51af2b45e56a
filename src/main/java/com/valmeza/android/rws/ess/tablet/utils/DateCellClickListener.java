/*
 * Handles a tap on a cell of the date picker's week calendar. It reads the date string stored as
 * the cell's tag, parses it into the picker's selected date, and writes it into the input field in
 * the app's display pattern. It then hands that text to the listener and closes the dialog.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DateCellClickListener implements RecyclerItemClickListener.OnItemClickListener {

  final ESSDatePickerFragment2 picker;

  DateCellClickListener(
      ESSDatePickerFragment2 picker) {
    this.picker = picker;
  }

  @Override public void onItemClick(View view, int position) {
    try {
      WeekCalendarAdapter.CalendarViewHolder holder =
          (WeekCalendarAdapter.CalendarViewHolder) view.getTag();
      String clickedDate;
      // Cells with a day text are highlighted through the adapter. Other cells carry their date on
      // the non-date text and get no highlight.
      if (holder.dayText != null) {

        clickedDate = (String) holder.dayText.getTag();

        ((WeekCalendarAdapter) picker.recyclerView.getAdapter()).highlightView(view);
      } else {
        clickedDate = (String) holder.nonDateText.getTag();
      }

      // The tag must match the picker's yyyy-MM-dd format, for example "2024-03-05".
      picker.selectedDate = picker.dateFormat.parse(clickedDate);

      picker.inputView.setText(
          new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(
              picker.selectedDate));

      // The listener receives the reformatted display text, not the raw tag.
      picker.listener.onDateSelected(picker.inputView.getText().toString());
      picker.dismissAllowingStateLoss();
    } catch (Exception e) {
      AppLog.error(ESSDatePickerFragment2.TAG, e);
    }
  }
}
