/*
 * On click, closes the pass screen when it came from the profile; otherwise installs a fresh
 * LoginPresenter and starts login, as ClearPrefsLoginListener does but without clearing
 * preferences.
 */
package com.valmeza.android.rws.ess.pass

import android.view.View
import com.valmeza.android.account.managers.presenters.LoginPresenter

internal class LoginClickListener(private val pass: ESSWalletPass) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (ESSWalletPass.isFromProfile(this.pass)) {
            this.pass.finish()
        } else {
            ESSWalletPass.setPresenter(
                this.pass,
                LoginPresenter(this.pass)
            )
            ESSWalletPass.getPresenter(
                pass
            )!!
                .initiateLogin(1792)
        }
    }
}
