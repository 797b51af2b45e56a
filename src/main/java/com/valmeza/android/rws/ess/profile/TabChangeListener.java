/*
 * Tab selection handler for ProfileTabsFragment that decides whether the edit button or the action
 * buttons show on the new tab. On the options and profile tabs neither shows. On other tabs, a
 * user with any permission sees the action buttons while editing and the edit button otherwise,
 * and a user with no permission sees neither.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class TabChangeListener implements TabLayout.OnTabSelectedListener {

    final ProfileTabsFragment fragment;

    TabChangeListener(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // On the view and options tabs the edit controls are always hidden. Only these values
        // are stored in currentTab.
        if ((tab.getPosition() == ProfileTabsFragment.PROFILE_OPTIONS) || (tab.getPosition() == ProfileTabsFragment.PROFILE_FRAGMENT)) {
            fragment.editButton.setVisibility(View.GONE);
            fragment.hideActionButtons();
            fragment.currentTab = tab.getPosition();
        } else if (fragment.hasAnyPermission) {
            fragment.editButton.setVisibility(View.VISIBLE);
            // The static editing flag carries over between tabs, so switching tabs mid-edit brings
            // back the action buttons instead of the edit button.
            if (ProfileTabsFragment.editing) {
                fragment.editButton.setVisibility(View.GONE);
                fragment.showActionButtons();
            } else {
                fragment.editButton.setVisibility(View.VISIBLE);
                fragment.hideActionButtons();
            }
        } else {
            fragment.editButton.setVisibility(View.GONE);
            fragment.hideActionButtons();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}
}
