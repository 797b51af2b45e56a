/*
 * Clears the floater store search field on click by setting the activity's search text to an empty
 * string.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class ClearStoreSearchClickListener implements View.OnClickListener {
    final ESSSelectFloaterStoreActivity activity;

    ClearStoreSearchClickListener(ESSSelectFloaterStoreActivity essselectfloaterstoreactivity)
    {
        activity = essselectfloaterstoreactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.searchEditText.setText("");
    }
}
