/*
 * Handles a click on a selectable pay-code row: it records the row's position as selected, sends
 * that row's message to the adapter's listener, and then redraws every row so the check marks
 * move.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

class PayCodePositionClickListener implements View.OnClickListener {

    final int position;
    final PayCodeAdapter adapter;

    PayCodePositionClickListener(PayCodeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Set before the redraw so that the rebind of each row can see the new selection.
        adapter.selectedPosition = position;

        // The adapter's listener is called without a null check, so it must be set before rows can
        // be clicked.
        adapter.listener.onPayCodeSelected(adapter.items.get(position).getMessage());

        // A full refresh is needed because the previously checked row must also rebind to clear
        // its icon.
        adapter.notifyDataSetChanged();
    }
}
