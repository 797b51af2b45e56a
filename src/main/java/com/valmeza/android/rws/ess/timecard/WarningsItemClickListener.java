/*
 * Opens the warnings details screen for a tapped non-header row of WarningsFragment, passing the
 * row's TimecardWarning as an intent extra. Taps on header rows and long presses do nothing.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;

import java.util.Map;

class WarningsItemClickListener implements WarningsFragment.ItemClickCallback {
    final WarningsFragment fragment;

    WarningsItemClickListener(WarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String,Object> row = fragment.rows.get(position);
        // The row is read by position from the fragment's rows, so that list must match what the
        // adapter shows; a row without isHeader would fail when unboxed.
        if (!(Boolean) (fragment.rows.get(position).get("isHeader"))) {
            TimecardWarning warningGroup = (TimecardWarning) row.get("warningData");
            Intent intent = new Intent(fragment.getActivity(), ESSWarningsDetails.class);
            // The warning is read from the row under warningData and passed to the details screen
            // under warningsData.
            intent.putExtra("warningsData", warningGroup);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {
        //Do nothing
    }
}
