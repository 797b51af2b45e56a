/*
 * Handles a tap on a calendar grid cell. It highlights the tapped cell and takes the date string
 * at the same position in CalendarAdapter's shared date list. It stores that date on the owning
 * fragment as the week anchor and as a compact key, then asks the fragment to clear its views. It
 * does nothing if the fragment is no longer attached to an activity.
 */
package com.valmeza.android.rws.ess.schedule;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateItemClickListener implements AdapterView.OnItemClickListener  {
    final ScheduleCalendarFragment fragment;

    DateItemClickListener(ScheduleCalendarFragment scheduleCalendarFragment) {
        this.fragment = scheduleCalendarFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The fragment can be detached while the tap is still queued, so fragment state is
            // touched only while it is attached.
            if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
                ((CalendarAdapter) parent.getAdapter()).highlightView(view);
                // The position in the grid is assumed to index the same entry in CalendarAdapter's
                // static date list.
                String dateString = CalendarAdapter.getDates().get(position);
                ((CalendarAdapter) parent.getAdapter()).highlightView(view);
                try {
                    // The dashed form is parsed here and the compact key is formatted from the
                    // result, so "yyyy-MM-dd" input becomes "yyyyMMdd". The key is formatted with
                    // the US locale so its digits stay ASCII.
                    this.fragment.weekAnchorDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString);
                    this.fragment.todayKey=new SimpleDateFormat("yyyyMMdd", Locale.US).format(this.fragment.weekAnchorDate);
                    Log.d("Selected Date", "Selected Date : " + this.fragment.todayKey);
                } catch (Exception e) {
                    // If parsing fails, the anchor falls back to the current moment, and todayKey
                    // keeps whatever value it had before.
                    this.fragment.weekAnchorDate = new Date();
                    AppLog.error(ScheduleCalendarFragment.TAG, e);
                }
                // Runs on both the parsed path and the fallback path, so the fragment redraws for
                // the new anchor either way.
                this.fragment.clearViews();
            }
        } catch (Exception e) {
            AppLog.error(ScheduleCalendarFragment.TAG, e);
        }
    }
}
