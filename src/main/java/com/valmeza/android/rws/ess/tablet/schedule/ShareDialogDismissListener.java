/*
 * Dialog button handler that closes the dialog for any button index and makes no call on the share
 * fragment it holds.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class ShareDialogDismissListener implements DialogInterface.OnClickListener {
    final ESSScheduleShareFragment fragment;

    ShareDialogDismissListener(final ESSScheduleShareFragment essScheduleShareFragment) {
        fragment = essScheduleShareFragment;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
