/*
 * Resolves a click on a StringListAdapter row to the string at the holder's current adapter
 * position and passes that string to the adapter's listener.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

class StringListClickListener implements View.OnClickListener {

    final StringListAdapter.StringListHolder holder;
    final StringListAdapter adapter;

    StringListClickListener(StringListAdapter.StringListHolder holder, StringListAdapter adapter){

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // A negative value, as reported while the holder is not bound to an adapter position, is
        // ignored so that the list lookup never gets an invalid index.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        adapter.listener.onItemClicked(adapter.items.get(position));
    }
}
