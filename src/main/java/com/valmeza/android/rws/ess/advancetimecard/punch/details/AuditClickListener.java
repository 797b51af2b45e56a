/*
 * Opens the audit details screen when a row in an AuditListFragment's list is tapped. The tapped
 * position indexes the fragment's audits list, which is the same list the fragment hands to its
 * AuditAdapter, so row and audit line up. Long presses do nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.advancetimecard.AuditsFragment;
import com.valmeza.android.rws.ess.timecard.ESSAuditsDetails;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;

import java.io.Serializable;

class AuditClickListener implements AuditsFragment.AuditItemClickCallback {
    final AuditListFragment fragment;

    AuditClickListener(AuditListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ChangeAudit audit = fragment.audits.get(position);
        Intent intent = new Intent(fragment.getActivity(), ESSAuditsDetails.class);
        intent.putExtra("auditsData", audit);
        intent.putExtra("unitIdNameMap", (Serializable) fragment.unitIdNameMap);
        fragment.getActivity().startActivity(intent);
        // Set right after startActivity so the new screen slides in from the left while the list
        // slides out to the right.
        fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Long clicks are ignored
    }
}
