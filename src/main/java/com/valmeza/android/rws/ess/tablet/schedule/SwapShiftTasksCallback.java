/*
 * Retrofit callback that loads the shifts an associate can swap with. A non-empty answer is copied
 * into the fragment, sorted by the fragment's comparator and shown: one shift is bound at once,
 * several leave only the shift details layout open. An empty answer shows the list layout with an
 * error text and hides the shift details. Progress is hidden for every response.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.collections.CollectionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SwapShiftTasksCallback implements Callback<List<ESSMeetingTaskBODao>> {
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftTasksCallback(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<ESSMeetingTaskBODao>> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSSwapShiftRequestFragment.logTag, t.getMessage());
    }

    @Override
    public void onResponse(Call<List<ESSMeetingTaskBODao>> call, Response<List<ESSMeetingTaskBODao>> response) {
        // Unlike the other callbacks here, this one passes true to handleResponseError.
        if (!ApiUtils.handleResponseError(fragment.context, response, true)) {
            // The body is copied into a new ArrayList, so sorting below changes only the
            // fragment's copy and not the response list.
            fragment.swapShifts = new ArrayList<>(response.body());
            if (!CollectionUtil.isEmpty(fragment.swapShifts)) {
                fragment.mSwapErrTv.setVisibility(View.GONE);
                Collections.sort(fragment.swapShifts, fragment.new ShiftDateTimeComparator());
                // Day selections from any earlier load are cleared for the new set of shifts.
                fragment.selectedDays = new ArrayList<>();
                // A single candidate shift is shown right away
                if (!CollectionUtil.isEmpty(response.body()) && response.body().size() == 1) {
                    fragment.mSwapShiftDetailsLayout.setVisibility(View.VISIBLE);
                    fragment.mSwapWithDetailsLayout.setVisibility(View.VISIBLE);
                    // With a single item, get(0) of the unsorted body is the same shift as the
                    // first in the sorted copy.
                    fragment.bindShiftDetails(response.body().get(0));
                } else {
                    // Several shifts: the swap-with details stay hidden until one is picked from
                    // the list.
                    fragment.mSwapWithDetailsLayout.setVisibility(View.GONE);
                    fragment.mSwapShiftDetailsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // No shifts: the list layout is shown so the error text in it can be seen.
                fragment.mSwapWithListLayout.setVisibility(View.VISIBLE);
                fragment.mSwapErrTv.setVisibility(View.VISIBLE);
                fragment.mSwapErrTv.setText(fragment.getString(R.string.R_1000000000543));
                fragment.mSwapShiftDetailsLayout.setVisibility(View.GONE);
            }
        }
        // Hidden after every response, also when handleResponseError reported an error.
        fragment.hideProgress();
    }
}
