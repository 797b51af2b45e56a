/*
 * Sends a click on a unit row to the owning CodeItemAdapter's listener, together with the Unit
 * captured when the row was bound, and ignores the click when no listener is set.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

import com.valmeza.android.rws.ess.advancetimecard.model.Unit;

class CodeItemClickListener implements View.OnClickListener {

    final Unit item;
    final CodeItemAdapter adapter;

    CodeItemClickListener(CodeItemAdapter adapter, Unit item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        if (adapter.listener != null) {

            adapter.listener.onCodeSelected(item);

        }
    }
}
