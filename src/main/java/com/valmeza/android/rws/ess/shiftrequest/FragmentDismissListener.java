/*
 * Dialog button handler that closes its dialog for any button index, holding the
 * SwapShiftRequestFragment that created it in a final field.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class FragmentDismissListener
            implements DialogInterface.OnClickListener {
        FragmentDismissListener(SwapShiftRequestFragment swapShiftRequestFragment) {
            fragment = swapShiftRequestFragment;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }

        final SwapShiftRequestFragment fragment;
    }
