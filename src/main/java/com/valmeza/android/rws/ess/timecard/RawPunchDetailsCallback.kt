package com.valmeza.android.rws.ess.timecard

import com.valmeza.android.rws.ess.commons.AppLog
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches
import com.valmeza.android.rws.ess.util.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RawPunchDetailsCallback(private val activity: ESSRawPunchDetailsActivity,
                              private val punches: ESSTmcardRawPunches) : Callback<Any> {

    /**
     * Punches are still posted on failure, without calling setManagerNamesOf first.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopProgressBar()
        ESSRawPunchDetailsActivity.postPunchDetailsOf(activity, punches)
        AppLog.error(ESSRawPunchDetailsActivity.tagOf(activity), t.message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        try {
            // When this returns true, the rest is skipped: no dialog dismissal, no manager names,
            // no punches.
            if (ApiUtils.handleResponseError(activity, response, booleanArrayOf(false))) {
                return
            }
            ESSRawPunchDetailsActivity.applicationOf(activity)!!.dismissProgressDialog()
            // Unchecked cast; a null body is passed on as null.
            ESSRawPunchDetailsActivity.setManagerNamesOf(activity, response.body() as Map<String, Any>?)
            ESSRawPunchDetailsActivity.postPunchDetailsOf(activity, punches)
        } catch (e: Exception) {
            AppLog.error(ESSRawPunchDetailsActivity.tagOf(activity), e)
        }
    }
}
