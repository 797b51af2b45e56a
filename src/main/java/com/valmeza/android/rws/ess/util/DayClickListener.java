/*
 * Handles a tap on a date-picker grid cell: it reads the date string stored on the cell,
 * highlights day cells through the month adapter, writes the date into the popup's target view as
 * MM/dd/yyyy, passes that text to the callback and closes the bottom sheet.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DayClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final DatePickerPopup owner;

    DayClickListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {

        try {

            String selectedDateString;

            MonthCalendarAdapter.CalendarViewHolder holder = (MonthCalendarAdapter.CalendarViewHolder) view.getTag();

            // Only day cells get the highlight; a week header's tag holds the week's first date,
            // or null when no fiscal week matched.
            if (holder.dateText != null) {
                selectedDateString = ((String) holder.dateText.getTag());
                ((MonthCalendarAdapter) owner.recyclerView.getAdapter()).markSelected(view);
            } else {
                selectedDateString = ((String) holder.nonDateText.getTag());
            }

            // Tags come from MonthCalendarAdapter in yyyy-MM-dd form, so owner.sdf has to read
            // that form; for example 2024-03-05 is shown as 03/05/2024.
            owner.selectedDate = owner.sdf.parse(selectedDateString);

            owner.targetView.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(owner.selectedDate));
            owner.callback.onDateSelected(owner.targetView.getText().toString());
            owner.bottomSheetDialog.dismiss();

        } catch (Exception e) {
            AppLog.error(DatePickerPopup.logTag, e);
        }
    }
}
