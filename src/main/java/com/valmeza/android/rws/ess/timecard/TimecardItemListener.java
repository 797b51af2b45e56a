/*
 * Opens ESSTimecardDetails for a tapped timecard row. Header rows are ignored. Other rows pass
 * their Punch and the fragment's extraParams as Intent extras, then start the activity with a
 * slide animation.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.timecard.model.Punch;

import java.io.Serializable;
import java.util.Map;

class TimecardItemListener implements TimecardFragment.OnItemClickListener {

    final TimecardFragment fragment;

    TimecardItemListener(TimecardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> uiData = this.fragment.rows.get(position);
        // Every row map needs a Boolean under "isHeader"; a missing value fails when it is
        // unboxed.
        boolean isHeader = (Boolean)(this.fragment.rows.get(position)).get("isHeader");
        if(!isHeader) {
            Punch timecardDataOfShift = (Punch) uiData.get("timecardData");

            Intent unitDetailsIntent = new Intent(this.fragment.getActivity(), ESSTimecardDetails.class);
            // extraParams is cast to Serializable, so it must be serializable at run time or the
            // cast throws.
            unitDetailsIntent.putExtra("unitIdNameMap", (Serializable) this.fragment.extraParams);
            unitDetailsIntent.putExtra("timeCardData",timecardDataOfShift);
            this.fragment.getActivity().startActivity(unitDetailsIntent);
            // Called right after startActivity so that the slide animation applies to this
            // transition.
            this.fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
