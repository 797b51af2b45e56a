/*
 * Switches the add-function screen between delegating to a named associate ("ASSOC") and
 * delegating to a profile ("PROFILE") whenever the radio selection changes.
 */
package com.valmeza.android.rws.ess.delegation;

import android.widget.RadioGroup;

import com.reflexisinc.reflexisess42.R;

class AddFunctionRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ESSAddFunctionActivity activity;

    AddFunctionRadioListener(ESSAddFunctionActivity context) {
        activity = context;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current selection rather than checkedId. Changing the type also clears
        // the delegate-to field, so a value picked under the other type is not kept.
        int id = group.getCheckedRadioButtonId();
        switch (id) {
            case R.id.r_name:
                activity.delegateeType = "ASSOC";
                activity.delegateToView.setText("");
                break;
            case R.id.r_profile:
                activity.delegateeType = "PROFILE";
                activity.delegateToView.setText("");
                break;
        }
    }
}
