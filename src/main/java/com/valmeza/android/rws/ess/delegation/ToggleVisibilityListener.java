/*
 * Shows the delegate-function layout while delegateSwitch is on and hides it while the switch is
 * off.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;
import android.widget.CompoundButton;

class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ESSAddEditDelegationActivity activity;

    ToggleVisibilityListener(ESSAddEditDelegationActivity context) {
        activity = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // It reads delegateSwitch rather than the isChecked argument, so it follows that switch's
        // state whichever button it is attached to.
        if (activity.delegateSwitch.isChecked()) {
            activity.delegateFunctionLayout.setVisibility(View.VISIBLE);
        } else {
            activity.delegateFunctionLayout.setVisibility(View.GONE);
        }
    }
}
