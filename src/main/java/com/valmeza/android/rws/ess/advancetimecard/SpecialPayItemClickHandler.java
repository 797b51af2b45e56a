/*
 * Receives taps and long presses from the special-pay list. A tap looks up the tapped row in the
 * fragment's listItems and reads its isHeader flag, and neither kind of row leads to any further
 * action.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import com.valmeza.android.rws.ess.timecard.WarningsFragment;

import java.util.Map;

class SpecialPayItemClickHandler implements WarningsFragment.ItemClickCallback
{
    final SpecialPayFragment fragment;

    SpecialPayItemClickHandler(SpecialPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Map<String, Object> specialPayDataMap = fragment.listItems.get(position);
        Boolean isHeader = (Boolean) fragment.listItems.get(position).get("isHeader");

        if(!isHeader) {}
    }

    @Override
    public void onItemLongClick(View view, int position) {}
}
