/*
 * Closes whichever dialog's button was tapped; one stateless instance serves every dialog.
 */
package com.valmeza.android.rws.ess.pass

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
