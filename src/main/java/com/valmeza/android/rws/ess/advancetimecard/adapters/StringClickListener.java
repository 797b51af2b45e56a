/*
 * Passes the raw key bound to a MappedStringAdapter row to that adapter's OnValueSelectedListener,
 * and ignores clicks while the listener is null.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

class StringClickListener implements View.OnClickListener {

    final String value;
    final MappedStringAdapter adapter;

    StringClickListener(MappedStringAdapter adapter, String value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void onClick(View view) {

        if (adapter.listener != null) {

            adapter.listener.onValueSelected(this.value);
        }
    }
}
