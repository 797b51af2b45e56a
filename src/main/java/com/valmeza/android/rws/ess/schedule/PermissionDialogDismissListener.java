/*
 * When its dialog closes, this either asks the ScheduleDialog to request calendar write access or,
 * if access is already granted, reruns the dialog's permission check.
 */
package com.valmeza.android.rws.ess.schedule;

import android.Manifest;
import android.content.DialogInterface;

class PermissionDialogDismissListener implements DialogInterface.OnDismissListener{
		final ScheduleDialog fragment;
		final boolean permissionGranted;
		PermissionDialogDismissListener(ScheduleDialog fragment, boolean permissionGranted) {
			this.fragment = fragment;
			this.permissionGranted = permissionGranted;
		}
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (!permissionGranted) {
				// The answer comes back to the ScheduleDialog's permission-result callback under
				// request code 114.
				fragment.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, 114);
			} else {
				fragment.checkCalendarPermission();
			}
		}
	}
