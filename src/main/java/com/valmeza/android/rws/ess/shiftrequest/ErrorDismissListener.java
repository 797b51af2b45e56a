/*
 * Dialog button handler that closes its dialog on any button index, keeping the
 * ShiftResponseListFragment it was created with in a final field.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ErrorDismissListener
            implements DialogInterface.OnClickListener {
        ErrorDismissListener(ShiftResponseListFragment shiftResponseListFragment) {
            fragment = shiftResponseListFragment;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }

        final ShiftResponseListFragment fragment;
    }
