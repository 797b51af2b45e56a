/*
 * Dialog click handler that first closes the dialog and then tells the extra work details fragment
 * to withdraw its request, whichever button index is reported.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class ExtraWorkConfirmListener implements DialogInterface.OnClickListener {
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkConfirmListener(final ESSExtraWorkDetailsFragment essExtraWorkDetailsFragment) {
        this.fragment = essExtraWorkDetailsFragment;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        fragment.withdrawRequest();
    }
}
