/*
 * Receives a map of strings from a Retrofit call, stores its body as the activity's manager names,
 * then posts the given punches to the activity. On failure, the punches are posted without names.
 */
package com.valmeza.android.rws.ess.timecard

import com.valmeza.android.rws.ess.commons.AppLog
import com.valmeza.android.rws.ess.core.ESSApplication
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches
import com.valmeza.android.rws.ess.util.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RawPunchDetailsCallback(private val activity: ESSRawPunchDetailsActivity,
                              private val punches: ESSTmcardRawPunches) : Callback<Map<String, String>> {

    /**
     * Punches are still posted on failure, without setting the manager names first.
     */
    override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
        activity.stopProgressBar()
        activity.postPunchDetails(punches)
        AppLog.error(activity.TAG, t.message)
    }

    override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
        try {
            // A true result from the error check returns early, so the punches are not posted and
            // the dialog is not dismissed.
            if (ApiUtils.handleResponseError(activity, response, *booleanArrayOf(false))) {
                return
            }
            (activity.application as ESSApplication).dismissProgressDialog()
            // A null body is passed on as null.
            activity.managerNames = response.body()
            activity.postPunchDetails(punches)
        } catch (e: Exception) {
            // Exceptions are only logged, so the punches stay unposted if a step before posting
            // throws.
            AppLog.error(activity.TAG, e)
        }
    }
}
