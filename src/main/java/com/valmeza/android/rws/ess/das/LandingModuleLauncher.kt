/*
 * Extends ModuleLauncher so that, after the base landing step, the session language code is stored
 * in the app preferences under two keys and the auth token is copied into ESSGlobalData. It then
 * starts ESSLoginActivity. The two-argument goToLanding delegates with clearTask set to false.
 */
package com.valmeza.android.rws.ess.das

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmeza.android.account.managers.derivative.ModuleLauncher
import com.valmeza.android.account.managers.models.usersession.RFLXSession
import com.valmeza.android.commons.CommonUtils
import com.valmeza.android.rws.ess.activity.ESSLoginActivity
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData
import com.valmeza.android.rws.ess.core.ESSApplication
import com.reflexisinc.reflexisess42.R

class LandingModuleLauncher : ModuleLauncher() {

    override fun initializeAppLocalData(context: Context) {}
    override fun goToLanding(context: Context, bundle: Bundle) {
        goToLanding(context, bundle, false)
    }

    override fun goToLanding(context: Context, bundle: Bundle, clearTask: Boolean) {
        super.goToLanding(context, bundle, clearTask)
        val globalData = ESSApplication.getInstance()
        val spEditor = globalData.getPreferences().edit()
        // A blank session language code falls back to en_US; otherwise the session value is stored
        // unchanged.
        val langCode = if (CommonUtils.isBlank(RFLXSession.getInstance().getLangCode())) "en_US" else RFLXSession.getInstance().getLangCode()
        spEditor.putString("SELECTED_LANG_CODE", langCode)

        spEditor.putString(
            context!!.getResources().getString(R.string.AppLanguageCode), langCode)
        // commit() writes synchronously, so both language entries are saved before the activity is
        // started below.
        spEditor.commit()

        ESSGlobalData.getInstance().setString("AUTH_TOKEN", RFLXSession.getInstance().getAuthToken())
        context!!.startActivity(Intent(context, ESSLoginActivity::class.java))
    }
}
