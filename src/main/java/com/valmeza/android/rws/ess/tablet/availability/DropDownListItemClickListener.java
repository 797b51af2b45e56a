/*
 * Item-click listener for a list view that holds, as host, the DropDownListFragment passed to its
 * constructor.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.AdapterView;

class DropDownListItemClickListener implements AdapterView.OnItemClickListener {
    final DropDownListFragment host;

    DropDownListItemClickListener(DropDownListFragment host) {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
