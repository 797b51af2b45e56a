/*
 * Handles the reply to a schedule-context request for ESSScheduleFragment. On a reply without
 * error, it caches the context body and several of its maps and lists in ESSGlobalData under
 * string keys, along with an IS_SHARED flag. It then refreshes the counters. If the publish option
 * label is showing, it shows the publish bar and reloads the list; otherwise it looks up the
 * meeting task and weekly summary for the given position and updates the error banner, the
 * request-type header and the detail pane. Progress is hidden on failure, on success and after any
 * exception.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.res.Configuration;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ScheduleContextCallback implements Callback<ESSScheduleContextDao> {

    final ESSScheduleFragment fragment;

    final String position;

    /**
     * position is a numeric string, parsed again at each use, and serves as the lookup key for
     * both the meeting-task map and weeklySummaries.
     */
    ScheduleContextCallback(ESSScheduleFragment fragment, String position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure(Call<ESSScheduleContextDao> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSScheduleFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<ESSScheduleContextDao> call, Response<ESSScheduleContextDao> response) {
        try {
            // handleResponseError returns true when it has found an error, and only otherwise is
            // the body cached. With an error, the steps below still run against response.body();
            // anything they throw is caught and logged, and the finally block still runs.
            if (!ApiUtils.handleResponseError(fragment.context, response, true)) {
                AppLog.info(ESSScheduleFragment.TAG, response.body().toString());
                ESSGlobalData.getInstance().put(
                        new ScheduleContextTypeToken(this).getType(), "SCHEDULE_CONTEXT_DATA", response.body());
                ESSGlobalData.getInstance().put(
                        new SpecialEventMapTypeToken(this).getType(), "UNIT_EVENTS_MAP", response.body().getUnitEventsMap());
                ESSGlobalData.getInstance().put(
                        new BlackoutDayListTypeToken2(this).getType(), "SPECIAL_DATES", response.body().getSpecialDayList());
                ESSGlobalData.getInstance().put(
                        new BlackoutDaysTypeToken(this).getType(), "BLACKOUT_DATES", response.body().getBlackoutDayList());
                ESSGlobalData.getInstance().put(
                        new CategoryTypeMapTypeToken(this).getType(), "CATEGORY_TYPE_MAP", response.body().getDayTypeByCategoryMap());
                // IS_SHARED is true only when a non-home store map exists and its unit details map
                // is non-empty. A map that exists but is empty gives false, yet it is still stored
                // under NON_HOME_STORE_MAP.
                if (response.body().getNonHomeStoreDetailsMap() != null &&
                        !CollectionUtil.isEmptyMap(response.body().getNonHomeStoreDetailsMap().getUnitDetailsMap())) {
                    ESSGlobalData.getInstance().setBoolean("IS_SHARED", true);
                } else {
                    ESSGlobalData.getInstance().setBoolean("IS_SHARED", false);
                }
                if (response.body().getNonHomeStoreDetailsMap() != null) {
                    ESSGlobalData.getInstance().put(
                            new NonHomeUnitMapTypeToken(this).getType(), "NON_HOME_STORE_MAP",
                            response.body().getNonHomeStoreDetailsMap().getUnitDetailsMap());
                }
            }
            fragment.updateCounters(response.body());
            // The branch is chosen by comparing the option label's displayed text with a string
            // resource, so any change to that label's text changes which path runs.
            if (fragment.getString(R.string.R_1000000001050).equals(fragment.mScheduleOptTv.getText().toString())) {
                fragment.mPublishSchLL.setVisibility(View.VISIBLE);
                fragment.mPublishSchTv.setText(String.format("%s %s", fragment.getString(R.string.R_1000000000454), fragment.selectedDate));
                fragment.updateListView();
            } else {
                // Meeting tasks are keyed by their startDate, so position must equal some task's
                // startDate. If none matches, get returns null and the later getEssRequestType
                // call throws, which the catch logs.
                Map<Integer, ESSMeetingTaskBODao> meetingTaskMap = CollectionUtil.indexBy(
                        fragment.meetingTasks, "startDate");
                ESSGlobalData.getInstance().put(
                        new MeetingTaskTypeToken(this).getType(), "SCH_MEETING_TASK_BO_OBJ",
                        meetingTaskMap.get(Integer.parseInt(position)));
                ESSGlobalData.getInstance().put(
                        new AdvSummaryDaoTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ",
                        fragment.weeklySummaries.get(Integer.parseInt(position)));
                // Today is turned into a yyyyMMdd integer so it can be compared numerically with a
                // summary's startDate; later days give larger numbers.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
                int sysDate = Integer.parseInt(formatter.format(new Date()));
                // In portrait the banner is always hidden. In landscape it shows only when today
                // is on or after the week's startDate, the week is not scheduled and it is not a
                // day off; every other case hides it.
                if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    fragment.mSchErrMonthTv.setVisibility(View.GONE);
                } else {
                    if ((sysDate >= fragment.weeklySummaries.get(Integer.parseInt(position)).getStartDate()) &&
                            !fragment.weeklySummaries.get(Integer.parseInt(position)).isSchedule()) {
                        if (fragment.weeklySummaries.get(Integer.parseInt(position)).isDayOff()) {
                            fragment.mSchErrMonthTv.setVisibility(View.GONE);
                        } else {
                            fragment.mSchErrMonthTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fragment.mSchErrMonthTv.setVisibility(View.GONE);
                    }
                }
                // A blank request type leaves the header layout as it was. AD, SW, DO and TO each
                // show the header with their own label, and any other non-blank value hides it.
                if (!CommonUtils.isBlank(meetingTaskMap.get(Integer.parseInt(position)).getEssRequestType())) {
                    if ("AD".equals(meetingTaskMap.get(Integer.parseInt(position)).getEssRequestType())) {
                        fragment.mShiftHeaderDetailsLayout.setVisibility(View.VISIBLE);
                        fragment.mShiftHeaderDetailsTv.setText(fragment.getString(R.string.R_1000000000513));

                    } else if ("SW".equals(meetingTaskMap.get(Integer.parseInt(position)).getEssRequestType())) {
                        fragment.mShiftHeaderDetailsLayout.setVisibility(View.VISIBLE);
                        fragment.mShiftHeaderDetailsTv.setText(fragment.getString(R.string.R_1000000000511));
                    }else if ("DO".equals(meetingTaskMap.get(Integer.parseInt(position)).getEssRequestType())) {
                        fragment.mShiftHeaderDetailsLayout.setVisibility(View.VISIBLE);
                        fragment.mShiftHeaderDetailsTv.setText(fragment.getString(R.string.R_1000000000211));
                    } else if ("TO".equals(meetingTaskMap.get(Integer.parseInt(position)).getEssRequestType())) {
                        fragment.mShiftHeaderDetailsLayout.setVisibility(View.VISIBLE);
                        fragment.mShiftHeaderDetailsTv.setText(fragment.getString(R.string.R_1000000000308));
                    } else {
                        fragment.mShiftHeaderDetailsLayout.setVisibility(View.GONE);
                    }
                }
                // After month navigation the banner is hidden again and the detail is posted with
                // true. Otherwise only landscape posts it, with false, and portrait posts nothing
                // here.
                if (fragment.monthNavigated) {
                    fragment.mSchErrMonthTv.setVisibility(View.GONE);
                    fragment.postScheduleUpdate(meetingTaskMap.get(Integer.parseInt(position)), true);
                } else if (!DateTimeUtils.isPortrait(fragment.context)) {
                    fragment.postScheduleUpdate(meetingTaskMap.get(Integer.parseInt(position)), false);
                }
            }
        } catch (Exception e) {
            AppLog.error(ESSScheduleFragment.TAG, e);
        } finally {
            // These two calls run even when an exception was thrown earlier.
            fragment.hideProgress();
            fragment.removeDetailFragment();
        }
    }
}
