/*
 * Opens the audit details screen for a tapped entry row of AuditsFragment. It passes the row's
 * ChangeAudit and the fragment's unit id to name map as intent extras, while taps on header rows
 * and long presses do nothing.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;

import java.io.Serializable;
import java.util.Map;

class AuditsItemClickListener implements AuditsFragment.OnItemClickListener {
    final AuditsFragment fragment;

    AuditsItemClickListener(AuditsFragment auditsFragment) {
        fragment = auditsFragment;

    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> row = fragment.rows.get(position);
        // buildRows sets isHeader on every row; only entry rows have auditsData, so only they
        // start the details screen.
        if (!(Boolean) (fragment.rows.get(position).get("isHeader"))) {
            ChangeAudit warningGroup = (ChangeAudit) row.get("auditsData");
            Intent intent = new Intent(fragment.getActivity(), ESSAuditsDetails.class);
            intent.putExtra("auditsData", warningGroup);
            // The cast selects the Serializable putExtra overload, and it requires the map passed
            // to newInstance to be Serializable at runtime.
            intent.putExtra("unitIdNameMap", (Serializable) fragment.unitIdNameMap);
            fragment.getActivity().startActivity(intent);
            // Slides the new screen in from the left as it opens.
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        //Do nothing
    }
}
