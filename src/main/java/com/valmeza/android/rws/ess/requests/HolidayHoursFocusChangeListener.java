/*
 * Outlines an hours field while it has focus using the ess_holiday_hours_border drawable, and
 * removes its background when focus leaves; it keeps its week row and activity.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.reflexisinc.reflexisess42.R;

class HolidayHoursFocusChangeListener implements View.OnFocusChangeListener{
    final ESSSelectHolidayHoursActivity.WeekRow hoursItem;
    final ESSSelectHolidayHoursActivity activity;
    HolidayHoursFocusChangeListener(ESSSelectHolidayHoursActivity.WeekRow item, ESSSelectHolidayHoursActivity through){
        this.hoursItem = item;
        this.activity = through;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The drawable is resolved through the holiday-hours activity.
            v.setBackground(ContextCompat.getDrawable(activity, R.drawable.ess_holiday_hours_border));
        } else {
            // Setting null removes every background, including any the view had before it gained
            // focus.
            v.setBackground(null);
        }
    }
}
