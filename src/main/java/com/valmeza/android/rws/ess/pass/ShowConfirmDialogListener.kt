/*
 * Each click builds and shows a new confirmation dialog on the pass activity. Its positive button
 * clears preferences and logs in through ClearPrefsLoginListener, which reads the public pass
 * property, and its negative button only dismisses.
 */
package com.valmeza.android.rws.ess.pass

import android.app.AlertDialog
import android.view.View
import com.reflexisinc.reflexisess42.R

internal class ShowConfirmDialogListener(val pass: ESSWalletPass) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = AlertDialog.Builder(this.pass).create()
        dialog.setTitle(this.pass.getString(R.string.R_1000000000123))
        dialog.setMessage(this.pass.getString(R.string.R_1000000002048))
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        dialog.setButton(
            -1,
            this.pass.getString(R.string.R_1000000000118),
            ClearPrefsLoginListener(this)
        )
        dialog.setButton(
            -2,
            this.pass.getString(R.string.R_1000000000119),
            DismissDialogListener
        )
        dialog.show()
    }
}
