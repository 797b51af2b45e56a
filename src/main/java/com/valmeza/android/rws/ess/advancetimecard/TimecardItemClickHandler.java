/*
 * Handles taps on the timecard list. For a non-header row it takes the row's Punch from
 * TimeCardListFragment.itemList and opens ESSTimecardDetails with it and the parent's extraParams;
 * header rows and long presses do nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.timecard.model.Punch;

import java.io.Serializable;
import java.util.Map;

class TimecardItemClickHandler implements TimeCardListFragment.OnRecyclerItemClickListener {

    final TimeCardListFragment parent;

    TimecardItemClickHandler(TimeCardListFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> timecardDataMap = parent.itemList.get(position);
        Boolean isHeader = (Boolean) ((Map<?, ?>) parent.itemList.get(position)).get("isHeader");

        if (!isHeader)
        {
            Punch timecardData = (Punch) timecardDataMap.get("timecardData");
            Intent intent = new Intent(parent.getActivity(), ESSTimecardDetails.class);
            // extraParams goes out under the unitIdNameMap key, and the Punch under timeCardData,
            // which is spelled differently from the row's timecardData key.
            intent.putExtra("unitIdNameMap", (Serializable) parent.extraParams);
            intent.putExtra("timeCardData", timecardData);
            parent.getActivity().startActivity(intent);
            parent.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
    }
}
