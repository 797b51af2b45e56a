/*
 * Opens ESSWarningsDetails for a tapped warning row in WarningsFragment, passing the row's
 * TimecardWarning as the warningsData extra, with a slide animation. Header rows and long presses
 * do nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.timecard.ESSWarningsDetails;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;

import java.util.Map;

class WarningItemClickListener implements WarningsFragment.OnWarningClickListener {
    final WarningsFragment fragment;

    WarningItemClickListener(WarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> schMap = fragment.displayItems.get(position);
        // Every row map built by buildDisplayItems carries an isHeader Boolean, but only warning
        // rows carry warningData.
        boolean hasHeader = (boolean) fragment.displayItems.get(position).get("isHeader");
        if (!hasHeader) {
            TimecardWarning warningData = (TimecardWarning) schMap.get("warningData");
            Intent intent = new Intent(fragment.getActivity(), ESSWarningsDetails.class);
            intent.putExtra("warningsData", warningData);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
