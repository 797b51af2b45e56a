/*
 * Keeps a delegatee's delegated flag in activity.delegateeDetailsMap in step with that delegatee's
 * toggle button. It also shows or hides the delegatee's function container to match the toggle.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.valmeza.android.rws.ess.model.ESSDelegateeDetailsData;
import app.collections.CollectionUtil;

class DelegatedToggleListener implements View.OnClickListener {
    final ESSAddEditDelegationActivity activity;
    final ToggleButton toggle;
    final LinearLayout container;

    DelegatedToggleListener(ESSAddEditDelegationActivity context, ToggleButton toggleButton,
                            LinearLayout functionContainer) {
        activity = context;
        toggle = toggleButton;
        container = functionContainer;
    }

    @Override
    public void onClick(View v) {
        // The toggle's tag holds the delegatee's key in delegateeDetailsMap. If the map is empty
        // or does not contain the tag, only the container's visibility changes.
        String delegatee = (String) toggle.getTag();
        if (!CollectionUtil.isEmptyMap(activity.delegateeDetailsMap)){
            if(activity.delegateeDetailsMap.containsKey(delegatee)){
                ESSDelegateeDetailsData detailsData = activity.delegateeDetailsMap.get(delegatee);
                detailsData.setDelegated(toggle.isChecked());
                // After its flag is set, the entry is removed and then put back under the same key
                // with the same object.
                activity.delegateeDetailsMap.remove(delegatee);
                activity.delegateeDetailsMap.put(delegatee, detailsData);
            }
        }
        if (toggle.isChecked()) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
