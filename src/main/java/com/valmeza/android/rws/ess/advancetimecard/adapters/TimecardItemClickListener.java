/*
 * Sends a click on an activity-code row to the adapter's listener with the ActivityCode captured
 * when the row was bound; the click is dropped when no listener is set.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;

class TimecardItemClickListener implements View.OnClickListener {

    final ActivityCode item;
    final TimecardItemAdapter adapter;

    TimecardItemClickListener(TimecardItemAdapter adapter, ActivityCode item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {

            adapter.listener.onItemSelected(item);

        }
    }
}
