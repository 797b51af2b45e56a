/*
 * When the dialog closes, a false stored flag makes the share fragment request WRITE_CALENDAR with
 * request code 114, while a true flag re-runs the fragment's calendar permission check; in both
 * branches the dialog is dismissed afterwards.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class ShareCalendarPermissionDismissListener implements DialogInterface.OnDismissListener {
    final ESSScheduleShareFragment fragment;
    final boolean permissionGranted;

    ShareCalendarPermissionDismissListener(final ESSScheduleShareFragment essScheduleShareFragment, final boolean booleanArgument) {
        fragment = essScheduleShareFragment;
        permissionGranted = booleanArgument;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        if (!this.permissionGranted) {
            fragment.requestPermissions(new String[]{"android.permission.WRITE_CALENDAR"}, 114);
        } else {
            fragment.checkCalendarPermission();
        }
        dialogInterface.dismiss();
    }
}
