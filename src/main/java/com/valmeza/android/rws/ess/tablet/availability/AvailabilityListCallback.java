/*
 * Handles the reply to the availability-record request for the creator pager fragment. A non-empty
 * body becomes week models. Those whose requestedOn equals requestStatus are keyed by rotation
 * value into fragment.weekMap. A non-empty map is cached in ESSGlobalData and drives setupTabs. An
 * empty map instead shows a warning that cannot be cancelled, whose OK button goes through
 * CancelDialogClickListener. Both the failure and response paths close the progress dialog.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelList;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.collections.CollectionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvailabilityListCallback implements Callback<List<AvailabilityRecord>> {
    final ESSAvailabilityCreatorPagerFragment fragment;

    AvailabilityListCallback(ESSAvailabilityCreatorPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a network or conversion failure, only the message is logged and the progress dialog is
     * closed; no dialog is shown and weekMap is left as it was.
     */
    @Override
    public void onFailure(Call<List<AvailabilityRecord>> call, Throwable t) {
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSAvailabilityCreatorPagerFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<List<AvailabilityRecord>> call, Response<List<AvailabilityRecord>> response) {
        // When handleResponseError returns true, everything below is skipped and only the progress
        // dialog is closed.
        if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSAvailabilityCreatorPagerFragment.TAG, response.body().toString());
            try {
                // weekModels is replaced only when CollectionUtil.isNotEmpty accepts the body.
                // Otherwise the fragment's earlier list stays.
                if (CollectionUtil.isNotEmpty(response.body())) {
                    ESSAvailWeekModelList availModelList = AvailWeekModelBuilder.buildWeekModels(response.body(), fragment.getActivity());
                    fragment.weekModels = availModelList.getAvailWeekModelList();
                }
                /*搜索相关日期,放入一个新map内*/
                if (fragment.weekModels != null && fragment.weekModels.size() > 0 && !CommonUtils.isBlank(fragment.requestStatus)) {
                    for (int i = 0; i < fragment.weekModels.size(); i++) {
                        ESSAvailWeekModel weekModel = fragment.weekModels.get(i);
                        if (weekModel.getRequestedOn().equals(fragment.requestStatus)) {
                            // Entries are added without clearing weekMap first. Weeks with the
                            // same rotation value keep only the later one, e.g. rotations 1, 2, 1
                            // give two keys.
                            fragment.weekMap.put(weekModel.getRotationValue(), weekModel);
                        }
                    }
                }
            } catch (Exception ex) {
                AppLog.error(ESSAvailabilityCreatorPagerFragment.TAG, ex);
                fragment.weekMap = new HashMap<>();
            }
            if (!CollectionUtil.isEmptyMap(fragment.weekMap)) {
                try {
                    //Cache the data and set up the tabs
                    Type type = new PendingWeekMapTypeToken(this).getType();
                    ESSGlobalData.getInstance().put(type,"AVAILABILITY_REQUEST_DATA_LIST", fragment.weekMap);
                    fragment.setupTabs();
                } catch (Exception ex) {
                    AppLog.error(ESSAvailabilityCreatorPagerFragment.TAG, ex);
                }
            } else {
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                dialog.setTitle(fragment.getString(R.string.msg_title_warning));
                dialog.setMessage(fragment.getString(R.string.msg_no_availability_weeks_available));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.ok), new CancelDialogClickListener(this));
                dialog.show();
                // Although it is set after show, this still stops dismissal by back press, so the
                // OK button is the only way to close the warning.
                dialog.setCancelable(false);
            }
        }
        fragment.app.dismissProgressDialog();
    }
}
