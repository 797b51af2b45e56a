/*
 * Handles the confirm button of the dialog built by ShowConfirmDialogListener. It wipes the stored
 * "WalletPass" preferences, then either closes the pass screen when it was opened from the profile
 * or starts a login on it.
 */
package com.valmeza.android.rws.ess.pass

import android.content.Context
import android.content.DialogInterface
import com.valmeza.android.account.managers.presenters.LoginPresenter
import com.valmeza.android.rws.ess.core.ESSApplication

internal class ClearPrefsLoginListener(private val listener: ShowConfirmDialogListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // All "WalletPass" preferences are wiped, and commit writes them synchronously before the
        // screen closes or login starts.
        val shared_prefs =
            ESSApplication.getInstance().getSharedPreferences("WalletPass", Context.MODE_PRIVATE)
        var editor = shared_prefs.edit()
        if (editor != null) {
            editor.clear()
        }
        if (editor != null) {
            editor.commit()
        }
        if (ESSWalletPass.isFromProfile(this.listener.pass)) {
            this.listener.pass.finish()
        } else {
            // A new LoginPresenter is stored on the activity before getPresenter is read, and the
            // !! relies on that; 1792 is passed to initiateLogin unchanged.
            ESSWalletPass.setPresenter(
                listener.pass,
                LoginPresenter(this.listener.pass)
            )
            ESSWalletPass.getPresenter(
                listener.pass
            )!!
                .initiateLogin(1792)
        }
    }
}
