/*
 * Click listener on the search field that calls ESSTimeCardActionsCommonListActivity.showKeyboard.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    SearchClickListener(ESSTimeCardActionsCommonListActivity activity) {
        this.activity = activity;
    }

    final ESSTimeCardActionsCommonListActivity activity;

    @Override
    public void onClick(View v) {
        activity.showKeyboard();
    }
}
