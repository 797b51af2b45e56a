/*
 * Takes the transaction type from the clicked view's tag and branches on locationPending. When
 * pending, a blank badge id shows a single-button warning, and a non-blank one moves on to store
 * selection. When not pending, it clocks only if lastLocation is set.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

class ItemSelectConfirmClickListener implements View.OnClickListener{
    final TimeClockFragment fragment;

    ItemSelectConfirmClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.txnTypeId = Integer.valueOf((String)v.getTag());
        // The badge id is read from the input field on every click, so the fragment's badgeId
        // always reflects the field's text at the moment of the tap.
        if (fragment.locationPending == true) {
            fragment.badgeId = fragment.badgeIdInput.getText().toString();
            if (CommonUtils.isBlank(fragment.badgeId)) {
                if(fragment.isAdded() && fragment.getActivity() != null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
                    alertDialog.setTitle(fragment.getString(R.string.R_1000000000417));
                    alertDialog.setMessage(fragment.getString(R.string.R_1000000000787));

                    // The only button is wired to DismissDialogClickListener, so the alert just
                    // closes and the user must enter a badge id and tap again.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117),
                            new DismissDialogClickListener(this));
                    alertDialog.show();
                }
            } else
                fragment.showStoreSelectDialog();
        } else {
            if (fragment.lastLocation != null)
                fragment.onClockButtonClicked();
        }
    }
}
