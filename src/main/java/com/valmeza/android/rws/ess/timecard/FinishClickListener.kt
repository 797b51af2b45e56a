/*
 * Finishes the raw punch details activity on any click; onCreate attaches it to the back button.
 */
package com.valmeza.android.rws.ess.timecard

import android.view.View

/**
 * Closes the current activity
 *
 */
internal class FinishClickListener(private val activity: ESSRawPunchDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
