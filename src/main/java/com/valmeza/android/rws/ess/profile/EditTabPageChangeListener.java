/*
 * Keeps the profile pager on the edit tab while the static ProfileTabsFragment.editing flag is
 * set, which the fragment sets and clears. Scrolling away from the edit tab is pulled back to it,
 * and selecting any other page raises a confirmation dialog. The dialog's positive button goes to
 * DiscardEditsListener, which clears editing and returns to the fragment's currentTab. The
 * negative button goes to SwitchToSecondTabListener, which reselects the edit tab.
 */
package com.valmeza.android.rws.ess.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

import com.reflexisinc.reflexisess42.R;

/**
 * Keeps the pager on the edit tab while ProfileTabsFragment.editing is set. Selecting another tab
 * asks whether to discard edits.
 */
class EditTabPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Read by DiscardEditsListener and SwitchToSecondTabListener to reach the fragment's tabLayout
	 * and currentTab and to move the pager.
	 */
	final ProfileTabsFragment fragment;
	final ViewPager pager;

	EditTabPageChangeListener(ProfileTabsFragment fragment, ViewPager pager) {
		this.fragment = fragment;
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int firstItemPos, float v, int i1) {
		// Runs on every scroll frame, so while editing, any drag that makes another page the first
		// visible item is pulled straight back to the edit tab at index 1.
		if (ProfileTabsFragment.editing && firstItemPos != ProfileTabsFragment.PROFILE_EDIT_FRAGMENT) {
			pager.setCurrentItem(ProfileTabsFragment.PROFILE_EDIT_FRAGMENT);
		}
	}

	@Override
	public void onPageSelected(int pos) {
		// Fires for index 0 or 2 while editing; when the fragment is detached no dialog appears
		// and the pager stays where it landed.
		if (ProfileTabsFragment.editing && pos != ProfileTabsFragment.PROFILE_EDIT_FRAGMENT) {
			if (fragment.isAdded() && fragment.getActivity() != null) {
				final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
				// Same title, message and button texts as the fragment's own cancel confirmation
				// dialog.
				dialog.setTitle(fragment.getString(R.string.R_1000000000734));
				dialog.setMessage(fragment.getString(R.string.R_1000000000742));
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117), new DiscardEditsListener(this));
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.R_1000000000127), new SwitchToSecondTabListener(this));
				dialog.show();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
