/*
 * Handles the reply to a schedule share request. Error responses only stop the loading indicator;
 * any other reply closes the share fragment and shows a message dialog whose text is parsed from
 * the response body, with one button that closes it. Network failures are logged and also stop the
 * loading indicator.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.JsonObject;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.ApiUtils;

import app.res.MessageDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShareResponseCallback implements Callback<JsonObject> {
    final ESSScheduleShareFragment fragment;

    ShareResponseCallback(ESSScheduleShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppLog.error(ESSScheduleShareFragment.LOG_TAG, t.getMessage());
        fragment.hideLoading();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // Returns early on a handled error, so no dialog is shown; the false flag goes to
            // handleResponseError unchanged.
            if (ApiUtils.handleResponseError(fragment.getActivity(), response, new boolean[]{false})) {
                fragment.hideLoading();
                return;
            }

            // The JSON body is turned back into text for parseErrorMessage; a null body throws
            // here, and the catch below only logs it, so hideLoading is not reached.
            final String errorMessage = ApiUtils.parseErrorMessage(fragment.getActivity(), response.body().toString());
            // dismissAllowingStateLoss does not throw if the fragment's state was already saved;
            // the dialog is then built on the context field kept by the fragment.
            fragment.dismissAllowingStateLoss();
            final MessageDialog messageDialog = new MessageDialog(fragment.context);
            messageDialog.setMessage(errorMessage);
            messageDialog.setRightButton(fragment.getString(R.string.R_1000000000117), new ConfirmDialogDismissListener(this));
            messageDialog.setType(0);
            messageDialog.show();
            fragment.hideLoading();
        } catch (Exception e) {
            AppLog.error(ESSScheduleShareFragment.LOG_TAG, e);
        }
    }
}
