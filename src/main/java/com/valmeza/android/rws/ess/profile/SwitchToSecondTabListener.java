package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

/**
 * Allows the user to return to the edit tab view.
 */
class SwitchToSecondTabListener implements DialogInterface.OnClickListener {

	final EditTabPageChangeListener host;

	SwitchToSecondTabListener(EditTabPageChangeListener host) { this.host = host; }

	@Override
	public void onClick(DialogInterface dialog, int btnId) {
		dialog.dismiss();

		// show the edit tab again
		host.fragment.tabLayout.getTabAt(ProfileTabsFragment.PROFILE_EDIT_FRAGMENT).select();
		// Editing stays true, and the listener accepts the edit tab, so no second discard prompt
		// appears.
		host.pager.setCurrentItem(ProfileTabsFragment.PROFILE_EDIT_FRAGMENT);
	}
}
