/*
 * Completes tab setup after an API call returns a map of strings. A non-empty map replaces the
 * fragment's audit descriptions. The pager and tab strip are then shown and built, and each tab
 * gets a custom view. Finally, the sign and other-sign buttons are shown or hidden based on the
 * static weekly timecard data, its signed flags, the fragment's approval settings and whether the
 * week has started. onStart does nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.Calendar;
import java.util.Map;

class TabSetupCallback extends ApiCallback<Map<String, String>> {
    final AdvanceTimecardFragment owner;

    TabSetupCallback(AdvanceTimecardFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Map<String, String> output) {

        // When the map is judged empty, the earlier audit descriptions are kept instead of
        // cleared.
        if (!CollectionUtil.isEmptyMap(output))
            owner.auditDescriptions = output;
        AdvanceTimecardFragment fragment = owner;

        owner.emptyText.setVisibility(View.GONE);
        owner.viewPager.setVisibility(View.VISIBLE);
        // The pager is set up before setupWithViewPager because the tab strip creates one tab per
        // adapter page; the loop below relies on those tabs existing.
        owner.setupPager(owner.viewPager);

        owner.tabLayout.setVisibility(View.VISIBLE);
        owner.tabLayout.setupWithViewPager(owner.viewPager);

        for (int i = 0; i < owner.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = owner.tabLayout.getTabAt(i);
            // Each tab inflates its own layout, not attached to the parent, and copies the tab's
            // text so the custom view still shows the page title.
            View v = fragment.mLayoutInflater.inflate(R.layout.ess_timecard_tab_layout, fragment.tabLayout, false);
            TextView title = v.findViewById(R.id.tab_title);
            title.setText(tab.getText());
            tab.setCustomView(v);
        }

        // Without timecard data, the final branch hides both buttons.
        if (AdvanceTimecardFragment.timecardData != null) {
            owner.selectedDayIndex = AdvanceTimecardFragment.timecardData.getTimecardId();
            Calendar calendarInstance = Calendar.getInstance();
            if (owner.approvalRequired) {
                // The sign button can appear only when the current time is strictly after the week
                // start. For a week that starts in the future, compareTo is negative and the
                // button stays hidden.
                if (calendarInstance.getTime().compareTo(owner.startDate) > 0) {
                    String signVal = AdvanceTimecardFragment.timecardData.getSigned();
                    // U, ES and S each pick their own square icon; any other value, including
                    // null, hides the button.
                    if ("U".equals(signVal)) {
                        owner.signButton.setVisibility(View.VISIBLE);
                        owner.signButton.setImageResource(R.drawable.ess_unsigned_square);
                    } else if ("ES".equals(signVal)) {
                        owner.signButton.setVisibility(View.VISIBLE);
                        owner.signButton.setImageResource(R.drawable.ess_sign_edited_square);
                    } else if ("S".equals(signVal)) {
                        owner.signButton.setVisibility(View.VISIBLE);
                        owner.signButton.setImageResource(R.drawable.ess_signed_square);
                    }else{
                        owner.signButton.setVisibility(View.GONE);
                    }
                }else{
                    owner.signButton.setVisibility(View.GONE);
                }
            } else {
                owner.signButton.setVisibility(View.GONE);
            }

            // The round other-sign button uses the same started-week test but is gated by
            // batchApproval alone, independent of approvalRequired.
            if (owner.batchApproval && (calendarInstance.getTime().compareTo(owner.startDate) > 0)) {
                String approveVal = AdvanceTimecardFragment.timecardData.getOtherSigned();
                // The same three flag values pick round icons here; any other value hides the
                // button.
                if ("U".equals(approveVal)) {
                    owner.otherSignButton.setVisibility(View.VISIBLE);
                    owner.otherSignButton.setImageResource(R.drawable.ess_unsigned_round);
                } else if ("ES".equals(approveVal)) {
                    owner.otherSignButton.setVisibility(View.VISIBLE);
                    owner.otherSignButton.setImageResource(R.drawable.ess_sign_edited_round);
                } else if ("S".equals(approveVal)) {
                    owner.otherSignButton.setVisibility(View.VISIBLE);
                    owner.otherSignButton.setImageResource(R.drawable.ess_signed_round);
                }else{
                    owner.otherSignButton.setVisibility(View.GONE);
                }
            } else {
                owner.otherSignButton.setVisibility(View.GONE);
            }
        } else {
            owner.signButton.setVisibility(View.GONE);
            owner.otherSignButton.setVisibility(View.GONE);
        }
    }
}
