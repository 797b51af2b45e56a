/*
 * Dialog click handler whose only effect is closing the dialog, for any button index; it makes no
 * call on the extra work details fragment it holds.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class ExtraWorkDismissListener implements DialogInterface.OnClickListener {
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkDismissListener(final ESSExtraWorkDetailsFragment essExtraWorkDetailsFragment) {
        this.fragment = essExtraWorkDetailsFragment;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
