package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

/**
 * Closes the save result dialog and returns the profile to view mode.
 */
class ExitEditConfirmListener implements DialogInterface.OnClickListener {

	final ProfileTabsFragment fragment;

	ExitEditConfirmListener(ProfileTabsFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(DialogInterface dialog, int btnId) {
		dialog.dismiss();
		fragment.exitEditMode();
		// Runs after exitEditMode, so the rebuilt tabs are created with editing already false.
		fragment.setupTabs();
	}
}
