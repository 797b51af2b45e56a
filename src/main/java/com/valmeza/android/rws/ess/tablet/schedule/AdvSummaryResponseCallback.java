/*
 * Handles the reply to the advance-summary request for one schedule fragment and writes straight
 * into that fragment's fields and views. On a reply without a handled error, it indexes the
 * summaries by startDate, caches that map globally and then either shows the empty state or
 * reveals the schedule pane. When the pane is shown, it also sets selectedDate from the first
 * summary's publish time and loads the weeks for the stored date. onResponse logs any exception
 * and does not rethrow it, and a failed call hides progress and logs the message.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.res.Configuration;
import android.view.View;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.reflexisinc.reflexisess42.R;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;

class AdvSummaryResponseCallback implements Callback<List<ESSAdvSummaryDao>> {
    /**
     * Date handed to loadWeekSummaries once a published schedule has been shown.
     */
    final String date;
    final ESSScheduleFragment fragment;

    AdvSummaryResponseCallback(ESSScheduleFragment fragment, String date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onResponse(Call<List<ESSAdvSummaryDao>> call, Response<List<ESSAdvSummaryDao>> response) {
        try {
            // A true result means an error was already handled, so control goes to the else branch
            // and the empty state is shown.
            if (!ApiUtils.handleResponseError(this.fragment.context, response, new boolean[]{false})) {
                AppLog.info(ESSScheduleFragment.TAG, response.body().toString());
                // indexBy keys each summary by its startDate property; the raw Collection cast
                // passes the typed list to that untyped helper.
                this.fragment.weeklySummaries = CollectionUtil.indexBy((Collection) response.body(), "startDate");
                // The map is cached before the published check below, so an empty or unpublished
                // reply still replaces the stored summaries.
                ESSGlobalData.getInstance().put(new AdvSummaryMapToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY", this.fragment.weeklySummaries);
                // Only element 0 decides; a list whose first summary is unpublished shows the
                // empty state even if later entries are published.
                if (CommonUtils.isListEmpty(response.body()) || !response.body().get(0).isSchedulePublished()) {
                    this.fragment.updateEmptyState();
                    return;
                }
                this.fragment.mSchedulePaneLayout.setVisibility(View.VISIBLE);
                // The weekly label R_1000000001050 shows the list. Otherwise the header is hidden,
                // and the month error text is hidden only in landscape.
                if (this.fragment.getString(R.string.R_1000000001050).equals(this.fragment.mScheduleOptTv.getText().toString())) {
                    this.fragment.mWeeklySchListView.setVisibility(View.VISIBLE);
                    this.fragment.mSchErrTv.setVisibility(View.GONE);
                } else {
                    this.fragment.mShiftHeaderDetailsLayout.setVisibility(View.GONE);
                    if (this.fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        this.fragment.mSchErrMonthTv.setVisibility(View.GONE);
                    }
                }
                // The publish time arrives as yyyyMMddHHmmss and is reformatted to the app's AM/PM
                // date-time pattern before it is stored.
                this.fragment.selectedDate = DateTimeUtils.reformatDate(response.body().get(0).getSchedulePublishTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, this.fragment.context);
                this.fragment.loadWeekSummaries(this.date);
            } else {
                this.fragment.updateEmptyState();
            }
        } catch (Exception e) {
            // A null body or any view error ends here with only a log entry, and whatever view
            // changes were made before it stay in place.
            AppLog.error(ESSScheduleFragment.TAG, e);
        }
    }

    @Override
    public void onFailure(Call<List<ESSAdvSummaryDao>> call, Throwable throwable) {
        // onResponse never hides progress itself; only this failure path does.
        this.fragment.hideProgress();
        AppLog.error(ESSScheduleFragment.TAG, throwable.getMessage());
    }
}
