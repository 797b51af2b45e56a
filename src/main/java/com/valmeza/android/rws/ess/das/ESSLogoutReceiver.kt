/*
 * Handles logout broadcasts by wiping the stored session state, then either re-broadcasting a
 * LAUNCH intent to UtilsLogoutReceiver or opening the login app. RELOGIN and IS_LOGOUT clear the
 * session and forward the title and message. LAUNCH clears the session, clears URL data when the
 * P100014 flag is set, and calls launchLoginScreen. Clearing the session touches the default
 * shared preferences, ESSGlobalData, AppGlobals, the application preferences and the ApiUtils
 * cookie manager.
 */
package com.valmeza.android.rws.ess.das

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData
import com.valmeza.android.rws.ess.core.ESSApplication
import com.valmeza.android.rws.ess.util.ApiUtils
import com.valmeza.android.rws.ess.util.AppGlobals

class ESSLogoutReceiver : BroadcastReceiver() {

    // Clears all preferences and session data but keeps the push registration id
    private fun clearSession(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The id is read before the clear() below so it can be written back at the end; reversing
        // that order would lose it.
        val RegistrationId = prefs.getString("REGISTRATION_ID", "")
        prefs.edit().clear().apply()
        ESSGlobalData.getInstance().clearData()
        AppGlobals.sessionActive = false
        ESSApplication.getInstance().preferences.edit().putBoolean("isloggedin", false).apply()
        ApiUtils.cookieManager = null
        prefs.edit().putString("REGISTRATION_ID", RegistrationId).apply()
    }

    private fun logoutWithMessage(title: String?, message: String?, context: Context) {
        clearSession(context)
        sendLaunchBroadcast(title, message, context)
    }

    private fun sendLaunchBroadcast(title: String?, message: String?, context: Context) {
        val logoutReceiver = Intent(context, UtilsLogoutReceiver::class.java)
        logoutReceiver.putExtra("TITLE", title)
        logoutReceiver.putExtra("MESSAGE", message)
        logoutReceiver.action = "LAUNCH"
        context.sendBroadcast(logoutReceiver)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored, as is any action other than the three handled here.
        if (intent != null) {
            when (intent.action) {
                "RELOGIN", "IS_LOGOUT" -> logoutWithMessage(intent.getStringExtra("TITLE"), intent.getStringExtra(
                    "MESSAGE"), context)
                "LAUNCH" -> {
                    clearSession(context)
                    // The flag is reset to false right after clearing, so the URL data is wiped
                    // only once each time the flag is set.
                    if (AppLevelPreferencesManager.getInstance().getBoolean("P100014")) {
                        UrlUtils(context).clearAll(true)
                        AppLevelPreferencesManager.getInstance().setValue("P100014", false)
                    }
                    launchLoginScreen(intent.getStringExtra("TITLE"), intent.getStringExtra(
                        "MESSAGE"), context)
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun launchLoginScreen(title: String?, message: String?, context: Context) {
        if (AppLevelPreferencesManager.getInstance().getBoolean("P10001")) {
            val rflxLaunchers = RflxLaunchers(context)
            val resultIntent = rflxLaunchers.buildLaunchIntent(launchTarget, true)
            val session = RSPSession.getInstance()
            // Alert extras are added only when the session is not in re-initiate state and both
            // the title and the message are non-empty.
            if (!session.isSessionStateReInitiate && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                resultIntent.putExtra("ALERT_TITLE", title)
                resultIntent.putExtra("ALERT_MESSAGE", message)
            }
            rflxLaunchers.launchAppIfExist()
        }
        // P10002 is set to false whether or not the P10001 branch ran.
        AppLevelPreferencesManager.getInstance().setValue("P10002", false)
    }

    /**
     * Uses P10005 unless it reads -1, in which case P10004 is used; for example, P10005 = -1 and
     * P10004 = 3 yields 3.
     */
    private val launchTarget: Int
        private get() {
            var launchTarget = AppLevelPreferencesManager.getInstance().getInt("P10005")
            if (launchTarget == -1) {
                launchTarget = AppLevelPreferencesManager.getInstance().getInt("P10004")
            }
            return launchTarget
        }

}
