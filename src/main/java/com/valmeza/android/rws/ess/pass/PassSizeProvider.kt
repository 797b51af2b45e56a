/*
 * Supplies the pass size in pixels, reading the essPassSize dimension from the activity's
 * resources on every call.
 */
package com.valmeza.android.rws.ess.pass

import com.reflexisinc.reflexisess42.R

internal class PassSizeProvider(private val pass: ESSWalletPass) :
    () -> Int {
    operator override fun invoke(): Int {
        return this.pass.getResources().getDimensionPixelSize(R.dimen.essPassSize)
    }
}
