package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

/**
 * Discards edits and returns the pager to the current tab.
 */
class DiscardEditsListener implements DialogInterface.OnClickListener {

	final EditTabPageChangeListener host;

	DiscardEditsListener(EditTabPageChangeListener host) { this.host = host; }

	@Override
	public void onClick(DialogInterface dialog, int btnId) {
		dialog.dismiss();

		// exit edit mode
		ProfileTabsFragment.editing = false;

		// return to the current tab
		host.fragment.tabLayout.getTabAt(host.fragment.currentTab).select();
		// This runs after editing is cleared. Otherwise the page change listener would force the
		// pager back to the edit tab.
		host.pager.setCurrentItem(host.fragment.currentTab);
	}
}
