/*
 * Handles a tap on a day in a DateFieldPicker's calendar list. It reads the date string stored on
 * the tapped cell, parses it with the picker's dateFormat, and moves it to the start or end of its
 * week depending on autoDismiss. It then writes the result into the anchor view using
 * AppGlobals.datePattern, passes that text to the listener and closes the dialog. Any failure
 * along the way is logged, and the dialog stays open.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DateFieldDayClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final DateFieldPicker picker;

    DateFieldDayClickListener(DateFieldPicker dfp) {
        picker = dfp;
    }
    @Override
    public void onItemClick(View view, int dateIndex) {
        try {
            // The row view carries its MonthCalendarAdapter view holder as its tag, and each
            // holder's text view carries the cell's date string.
            MonthCalendarAdapter.CalendarViewHolder holder = (MonthCalendarAdapter.CalendarViewHolder) view.getTag();
            String clickedDate;
            // Cells with a dateText are marked as selected in the adapter; cells with only a
            // nonDateText still yield a date but get no selection mark.
            if (holder.dateText != null) {
                MonthCalendarAdapter adapter = ((MonthCalendarAdapter) picker.recyclerView.getAdapter());
                clickedDate = (String) holder.dateText.getTag();
                adapter.markSelected(view);
            } else {
                clickedDate = (String) holder.nonDateText.getTag();
            }
            picker.selectedDate = picker.dateFormat.parse(clickedDate);
            // autoDismiss picks DateTimeUtils.startOfWeek; otherwise endOfWeek is used.
            if (picker.autoDismiss) {
                picker.selectedDate = DateTimeUtils.startOfWeek(picker.selectedDate);
            } else {
                picker.selectedDate = DateTimeUtils.endOfWeek(picker.selectedDate);
            }
            picker.anchorView.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(picker.selectedDate));
            picker.listener.onDateSelected(picker.anchorView.getText().toString()); //callback
            picker.dialog.dismiss();
        } catch (Exception e) {
            AppLog.error(DateFieldPicker.TAG, e);
        }
    }
}
