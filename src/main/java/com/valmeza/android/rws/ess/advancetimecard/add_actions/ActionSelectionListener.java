/*
 * Forwards a pay code chosen in the PayCodeAdapter list to the activity, which returns it as the
 * result and closes. refreshAdapter installs this listener only for action code 16.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.advancetimecard.adapters.PayCodeAdapter;

class ActionSelectionListener implements PayCodeAdapter.OnPayCodeSelectedListener {
    ActionSelectionListener(ESSTimeCardActionsCommonListActivity activity) {
        this.activity = activity;
    }

    final ESSTimeCardActionsCommonListActivity activity;

    @Override
    public void onPayCodeSelected(String payCode) {
        activity.finishWithResult(payCode);
    }
}
