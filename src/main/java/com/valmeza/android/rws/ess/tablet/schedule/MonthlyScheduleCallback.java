/*
 * Retrofit callback for the monthly schedule request of the schedule fragment. On a response
 * without error it indexes the day summaries by start date, puts them in the global store, reads
 * them back into the fragment and builds a new month calendar adapter over them. It then picks the
 * selected date and week range, either today or the requested date, sets the adapter on the grid,
 * hides progress and asks the fragment to load that week's schedule. Errors from
 * handleResponseError or exceptions leave the grid as it was.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;
import com.valmeza.android.rws.ess.tablet.utils.MonthCalendarAdapter;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.collections.CollectionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MonthlyScheduleCallback implements Callback<List<ESSSimpleDaySummaryDao>> {
    /**
     * The requested date in yyyyMMdd form, as reformatDate below reads it; it becomes the
     * selection when today is not in the shown month.
     */
    final String dateString;
    final ESSScheduleFragment fragment;

    MonthlyScheduleCallback(ESSScheduleFragment fragment, String dateString) {
        this.fragment = fragment;
        this.dateString = dateString;
    }

    @Override
    public void onFailure(Call<List<ESSSimpleDaySummaryDao>> call, Throwable t) {
        // A failed call only hides the progress indicator and logs; the calendar and week fields
        // are not changed.
        this.fragment.hideProgress();
        AppLog.error(ESSScheduleFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<List<ESSSimpleDaySummaryDao>> call, Response<List<ESSSimpleDaySummaryDao>> response) {
        try {
            if (!ApiUtils.handleResponseError(fragment.context, response, false)) {
                AppLog.info(ESSScheduleFragment.TAG, response.body().toString());
                // Summaries are keyed by their startDate field, and the map is written under
                // "MONTHLY_SCHEDULE_MAP" with the type from DaySummaryMapPutType.
                ESSGlobalData.getInstance().put(new DaySummaryMapPutType(this).getType(), "MONTHLY_SCHEDULE_MAP", CollectionUtil.indexBy(response.body(), "startDate"));
                // The fragment's summaries are the copy read back from the store under the same
                // key, not the list just received.
                fragment.monthlySummaries = ESSGlobalData.getInstance().get(new DaySummaryMapGetType(this).getType(), "MONTHLY_SCHEDULE_MAP");
                fragment.monthAdapter = new MonthCalendarAdapter(fragment.context, fragment.monthCalendar);
                fragment.monthAdapter.setSummaries(fragment.monthlySummaries);
                fragment.mScheduleMonthLL.setVisibility(View.VISIBLE);
                fragment.mPublishSchLL.setVisibility(View.VISIBLE);
                // Today in yyyy-MM-dd form, the same form as the adapter's date list that the
                // check below searches.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(new Date());
                String dateToSend;
                // Select today only when it is shown in the displayed month
                if (!fragment.monthAdapter.getDates().contains(currentDate)
                        || (calendar.get(Calendar.MONTH) + 1) != (fragment.monthCalendar.get(Calendar.MONTH) + 1)) {
                    // Today is not selectable here, so the requested date is selected and the week
                    // is the one that starts at the week start of the displayed month's calendar
                    // time.
                    fragment.monthAdapter.selectedDate = DateTimeUtils.reformatDate(dateString, "yyyyMMdd", "yyyy-MM-dd", fragment.context);
                    dateToSend = dateString;
                    fragment.weekStartDate = DateTimeUtils.startOfWeek(fragment.monthCalendar.getTime());
                    fragment.weekEndDate = DateTimeUtils.endOfWeek(fragment.weekStartDate);
                    fragment.dateKeys = DateTimeUtils.listDaysBetween(fragment.weekStartDate, fragment.weekEndDate);
                } else {
                    // Today is in the adapter's dates and in the displayed month: today is
                    // selected, its week is loaded and dateToSend becomes today in yyyyMMdd form.
                    fragment.monthAdapter.selectedDate = currentDate;
                    Date today = new Date();
                    fragment.weekStartDate = DateTimeUtils.startOfWeek(today);
                    fragment.weekEndDate = DateTimeUtils.endOfWeek(today);
                    fragment.dateKeys = DateTimeUtils.listDaysBetween(fragment.weekStartDate, fragment.weekEndDate);
                    dateToSend = new SimpleDateFormat("yyyyMMdd", Locale.US).format(today);
                }
                fragment.mMonthlySchGridView.setAdapter(fragment.monthAdapter);
                fragment.hideProgress();
                // Both branches give loadWeekSchedule a yyyyMMdd string, after the adapter is
                // attached and progress is hidden.
                fragment.loadWeekSchedule(dateToSend);
            }
        } catch (Exception ex) {
            AppLog.error(ESSScheduleFragment.TAG, ex);
        }
    }
}
