/*
 * Click handler that clears the search text in ESSSelectStateActivity by setting its
 * searchEditText to an empty string.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

class ClearTextListener implements View.OnClickListener {

    final ESSSelectStateActivity activity;

    ClearTextListener(ESSSelectStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
