/*
 * Handles taps on special pay rows: a tap reads the tapped row's map and its header flag from the
 * owner's items, and a long press does nothing.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import java.util.Map;

class SpecialPayItemListener implements WarningsFragment.ItemClickCallback {

	final SpecialPayFragment owner;

    SpecialPayItemListener(SpecialPayFragment owner) {
        this.owner = owner;
    }


    @Override
	public void onItemClick(View view, int position) {
		Map<String, Object> uiData = this.owner.items.get(position);
		boolean isHeader = (Boolean)(this.owner.items.get(position)).get("isHeader");
		
	}
	
	@Override
	public void onItemLongClick(View view, int position) {
	}
}
