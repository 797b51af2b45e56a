/*
 * Handles taps on the audit list by reading the tapped row's map from the fragment's listItems.
 * For an audit row it opens ESSAuditsDetails with the row's ChangeAudit and the fragment's unit
 * map; header rows and long presses do nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;

import java.io.Serializable;
import java.util.Map;

class AuditItemClickHandler implements AuditsFragment.AuditItemClickCallback
{
    final AuditsFragment fragment;

    AuditItemClickHandler(AuditsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes listItems directly, so the rows must line up one-to-one with the
        // adapter built from that same list.
        Map<String, Object> auditsDataMap = fragment.listItems.get(position);
        Boolean isHeader = (Boolean) fragment.listItems.get(position).get("isHeader");

        if (!isHeader)
        {
            ChangeAudit auditsData = (ChangeAudit) auditsDataMap.get("auditsData");
            Intent intent = new Intent(fragment.getActivity(), ESSAuditsDetails.class);
            intent.putExtra("auditsData", auditsData);
            intent.putExtra("unitIdNameMap", (Serializable) fragment.unitIdNameMap);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onItemLongClick(View view, int position)
    {

    }
}
