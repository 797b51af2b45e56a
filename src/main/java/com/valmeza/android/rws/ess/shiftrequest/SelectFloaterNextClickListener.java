/*
 * Handles the Next button on the floater store screen. With at least one store in filteredStores
 * it calls submitPreferences, with none it shows an alert, and while the activity is finishing it
 * does nothing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.reflexisinc.reflexisess42.R;

class SelectFloaterNextClickListener implements View.OnClickListener {
    final ESSSelectFloaterStoreActivity activity;

    SelectFloaterNextClickListener(ESSSelectFloaterStoreActivity essselectfloaterstoreactivity)
    {
        activity = essselectfloaterstoreactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Skipping a finishing activity means no request or dialog is started for a screen that is
        // closing.
        if(!activity.isFinishing())
            if(activity.filteredStores != null && !activity.filteredStores.isEmpty())
            {
                activity.submitPreferences();
                return;
            } else
            {
                activity.showAlert(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000479));
                return;
            }
    }


}
