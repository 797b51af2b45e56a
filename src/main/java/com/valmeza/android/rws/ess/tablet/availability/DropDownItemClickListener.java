/*
 * Item-click listener that DropDownFragment's bindViews attaches to its list, holding that
 * fragment as host.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.AdapterView;

class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    final DropDownFragment host;

    DropDownItemClickListener(DropDownFragment host) {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
