/*
 * Single-method callback that receives the View that was clicked.
 */
package com.valmeza.android.rws.ess.tablet.requests.callbacks;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
