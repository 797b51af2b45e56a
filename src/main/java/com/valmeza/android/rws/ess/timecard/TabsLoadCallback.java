/*
 * Handles the tab-label response for the timecard screen, then builds the tabs and signature icons
 * on the owning TimecardTabsFragment. A non-empty label map replaces the owner's labels. The view
 * pager is then set up, each tab gets a custom title view, and the notes tab is selected when a
 * reload was requested. Finally, when weekly timecard data is loaded, its signed status picks the
 * icon for signImage and its other-signed status picks the icon for otherSignImage.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import app.collections.CollectionUtil;

import java.util.Calendar;
import java.util.Map;

class TabsLoadCallback extends ApiCallback<Map<String, String>> {

    final TimecardTabsFragment owner;

    TabsLoadCallback(TimecardTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Map<String, String> labels) {
        // An empty response keeps the labels already on the owner, so the existing tab names are
        // not wiped.
        if (!CollectionUtil.isEmptyMap(labels)) {
            this.owner.labels = labels;
        }

        this.owner.emptyText.setVisibility(View.GONE);
        this.owner.viewPager.setVisibility(View.VISIBLE);
        // setupTabs must fill the pager before setupWithViewPager, because TabLayout creates its
        // tabs from the pager adapter's pages.
        this.owner.setupTabs(this.owner.viewPager);
        this.owner.tabLayout.setVisibility(View.VISIBLE);
        this.owner.tabLayout.setupWithViewPager(this.owner.viewPager);

        // Each tab gets its own inflated title view, with text at 16sp holding the tab's text, in
        // place of the default tab label.
        for (int i = 0; i < this.owner.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = this.owner.tabLayout.getTabAt(i);
            View customTab = this.owner.mLayoutInflater.inflate(R.layout.ess_timecard_tab_layout, this.owner.tabLayout, false);
            ((TextView) customTab.findViewById(R.id.tab_title)).setTextSize(16);
            ((TextView) customTab.findViewById(R.id.tab_title)).setText(tab.getText());
            tab.setCustomView(customTab);
        }
        // getTabAt returns null for an out-of-range notesTabIndex, and in that case no tab is
        // selected.
        if (this.owner.needsReload) {
            TabLayout.Tab tab = this.owner.tabLayout.getTabAt(this.owner.notesTabIndex);
            if (tab != null) {
                tab.select();
            }
        }

        if (TimecardTabsFragment.timecardData != null) {
            this.owner.currentTab = TimecardTabsFragment.timecardData.getTimecardId();
            Calendar today = Calendar.getInstance();
            if (this.owner.approvalEnabled) {
                // The icon shows only when the current time is after the selected week start. For
                // a week starting later, compareTo is not positive and the image is hidden.
                if (today.getTime().compareTo(this.owner.selectedDate) > 0) {
                    String isSigned = TimecardTabsFragment.timecardData.getSigned();
                    // "U", "ES" and "S" map to the unsigned, edited-signed and signed square
                    // drawables. Any other value, including null, hides the image.
                    if ("U".equals(isSigned)) {
                        this.owner.signImage.setVisibility(View.VISIBLE);
                        this.owner.signImage.setImageResource(R.drawable.ess_unsigned_square);
                    } else if ("ES".equals(isSigned)) {
                        this.owner.signImage.setVisibility(View.VISIBLE);
                        this.owner.signImage.setImageResource(R.drawable.ess_sign_edited_square);
                    } else if ("S".equals(isSigned)) {
                        this.owner.signImage.setVisibility(View.VISIBLE);
                        this.owner.signImage.setImageResource(R.drawable.ess_signed_square);
                    } else {
                        this.owner.signImage.setVisibility(View.GONE);
                    }
                } else {
                    this.owner.signImage.setVisibility(View.GONE);
                }
            } else {
                this.owner.signImage.setVisibility(View.GONE);
            }
            // The other signature uses the same mapping but with round drawables, and it is gated
            // by bulkApproval instead of approvalEnabled.
            if (this.owner.bulkApproval) {
                if (today.getTime().compareTo(this.owner.selectedDate) > 0) {
                    String isOtherSigned = TimecardTabsFragment.timecardData.getOtherSigned();
                    if ("U".equals(isOtherSigned)) {
                        this.owner.otherSignImage.setVisibility(View.VISIBLE);
                        this.owner.otherSignImage.setImageResource(R.drawable.ess_unsigned_round);
                    } else if ("ES".equals(isOtherSigned)) {
                        this.owner.otherSignImage.setVisibility(View.VISIBLE);
                        this.owner.otherSignImage.setImageResource(R.drawable.ess_sign_edited_round);
                    } else if ("S".equals(isOtherSigned)) {
                        this.owner.otherSignImage.setVisibility(View.VISIBLE);
                        this.owner.otherSignImage.setImageResource(R.drawable.ess_signed_round);
                    } else {
                        this.owner.otherSignImage.setVisibility(View.GONE);
                    }
                } else {
                    this.owner.otherSignImage.setVisibility(View.GONE);
                }
            } else {
                this.owner.otherSignImage.setVisibility(View.GONE);
            }
        } else {
            // Without loaded timecard data, both signature icons are hidden.
            this.owner.signImage.setVisibility(View.GONE);
            this.owner.otherSignImage.setVisibility(View.GONE);
        }
    }
}
