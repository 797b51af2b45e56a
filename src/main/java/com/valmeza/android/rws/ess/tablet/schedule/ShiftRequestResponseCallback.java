/*
 * Handles the server reply after the user answers a shift request in ESSShiftRequestFragment. If
 * the body carries an error message, it posts a failed ScheduleUpdateResponse on the EventBus and
 * rewrites the local response preferences, using choice and index to decide which item is marked
 * and how. The adapter is then refreshed, and progress is hidden.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShiftRequestResponseCallback implements Callback<JsonObject> {

    final ESSShiftRequestFragment fragment;

    final int choice;

    final int index;

    ShiftRequestResponseCallback(ESSShiftRequestFragment fragment, int choice, int index) {
        this.fragment = fragment;
        this.choice = choice;
        this.index = index;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSShiftRequestFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // When handleResponseError reports an error, the list and adapter are left untouched and
        // only progress is hidden.
        if (!ApiUtils.handleResponseError(fragment.context, response, false)) {
            String error = ApiUtils.parseErrorMessage(fragment.context, response.body().toString());
            if (!CommonUtils.isBlank(error)) {
                // Progress is hidden here in portrait, and after every response below.
                if (DateTimeUtils.isPortrait(fragment.context)) {
                    fragment.hideProgress();
                }
                EventBus.getDefault().post(new ScheduleUpdateResponse(false, fragment.getString(R.string.R_1000000000193), error, false));
                // Every response is reset to N first, and then the one at index gets N for choice
                // 0 or Y for any other choice. For example, choice 1 at index 2 leaves only item 2
                // marked Y.
                for (ESSOtherResponseDao response1 : fragment.responses) {
                    response1.setResponsePreference("N");
                }
                if (choice == 0) {
                    fragment.responses.get(index).setResponsePreference("N");
                } else {
                    fragment.responses.get(index).setResponsePreference("Y");
                }
            }
            // The list is refreshed after every non-error reply, whether or not the body held an
            // error message.
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.hideProgress();
    }

}
