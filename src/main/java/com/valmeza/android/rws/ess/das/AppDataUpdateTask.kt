/*
 * Runs as an AsyncTask that calls allowToUpdateAppData on the RSPSession singleton on a background
 * thread. Back on the main thread, it opens the landing screen through LandingModuleLauncher with
 * an empty Bundle.
 */
package com.valmeza.android.rws.ess.das

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import com.valmeza.android.account.managers.derivative.LoginTaskInterface
import com.valmeza.android.account.managers.models.login.ValidateResp
import com.valmeza.android.account.managers.models.usersession.RSPSession

class AppDataUpdateTask(private val context: Context) : AsyncTask<String, Void, Int>(), LoginTaskInterface {


    override fun doInBackground(vararg params: String?): Int {
        RSPSession.getInstance().allowToUpdateAppData()
        // The returned 1 is handed to onPostExecute, which ignores it and always navigates.
        return 1
    }

    override fun executeOnExecutor(vararg params: String?) {
        this.execute(*params)
    }

    override fun setValidateResp(resp: ValidateResp?): LoginTaskInterface {
        return this
    }

    override fun onPostExecute(result: Int?) {
        LandingModuleLauncher().goToLanding(context, Bundle())
    }
}
