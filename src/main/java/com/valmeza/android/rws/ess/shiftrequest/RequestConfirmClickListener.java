/*
 * Confirm-button handler that dismisses its dialog, then calls updatePreference with the captured
 * from and to strings parsed as integers plus the mode.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class RequestConfirmClickListener
            implements DialogInterface.OnClickListener {
        RequestConfirmClickListener(ShiftResponseListFragment shiftResponseListFragment,
                String from, String to, int pref) {
            fragment = shiftResponseListFragment;
            fromValue = from;
            toValue = to;
            mode = pref;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            // parseInt throws NumberFormatException on a null or non-numeric string, and by then
            // the dialog is already closed.
            fragment.updatePreference(Integer.parseInt(fromValue), Integer.parseInt(toValue), mode);
        }

        final ShiftResponseListFragment fragment;
        final String fromValue;
        final String toValue;
        final int mode;
    }
