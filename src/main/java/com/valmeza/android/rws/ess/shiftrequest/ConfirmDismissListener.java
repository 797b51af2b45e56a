/*
 * Dialog button handler that closes its dialog whatever button index is passed, holding a
 * reference to the ShiftResponseListFragment that built it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ConfirmDismissListener
            implements DialogInterface.OnClickListener {
        ConfirmDismissListener(ShiftResponseListFragment shiftResponseListFragment) {
            fragment = shiftResponseListFragment;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }

        final ShiftResponseListFragment fragment;
    }
