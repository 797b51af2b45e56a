/*
 * Sets the fragment's transaction type from the view tag, then takes one of two paths. If the
 * fragment is waiting on location, a badge id is required: a blank one gets a warning alert, and a
 * filled one opens store selection. If it is not waiting, the clock action runs once a location
 * exists.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

class ItemSelectClickListener implements View.OnClickListener{
    final TimeClockFragment fragment;

    ItemSelectClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.txnTypeId = Integer.valueOf((String)v.getTag());
        // The typed badge id is copied into the fragment before the blank check, so
        // showStoreSelectDialog works with the current input.
        if (fragment.locationPending == true) {
            fragment.badgeId = fragment.badgeIdInput.getText().toString();
            if (CommonUtils.isBlank(fragment.badgeId)) {
                // The alert is built only while the fragment is attached and has an activity,
                // because both the builder and getString need one. If detached, a blank badge id
                // is silently ignored.
                if (fragment.isAdded() && fragment.getActivity()!=null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
                    alertDialog.setTitle(fragment.getString(R.string.R_1000000000417));
                    alertDialog.setMessage(fragment.getString(R.string.R_1000000000787));

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117),
                            new DismissAlertClickListener(this));
                    alertDialog.show();
                }
            } else
                fragment.showStoreSelectDialog();
        } else {
            // Without a pending location and without lastLocation, the click only records
            // txnTypeId.
            if (fragment.lastLocation != null)
                fragment.onClockButtonClicked();
        }
    }
}
