/*
 * Supplies section headers for the fragment's otherResponses list, starting a new header wherever
 * the unit indicator differs from the previous item. The header decoration asks isHeaderPosition
 * for each position, inflates the view from getLayoutId, and has bindHeader fill it with the unit
 * and a count badge.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.HeaderItemDecoration;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.reflexisinc.reflexisess42.R;

class ResponsesHeaderAdapter implements HeaderItemDecoration.HeaderCallbacks {

    final ESSShiftRequestFragment fragment;

    ResponsesHeaderAdapter(ESSShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Position 0 always starts a section, and later positions start one when their unit
        // differs from the one above; for example, units A, A, B give headers at 0 and 2. equals
        // is called on this item's unit indicator, so it must not be null.
        return (position == 0) || !fragment.otherResponses.get(position).getUnitInd().equals(
                fragment.otherResponses.get(position - 1).getUnitInd());
    }

    @Override
    public CharSequence getHeaderTitle(int position) {
        return String.valueOf(fragment.otherResponses.get(position).getUnitInd());
    }

    @Override
    public void bindHeader(View v, int position) {
        final ESSOtherResponseDao otherResponse = fragment.otherResponses.get(position);
        final TextView responseUnitTv = v.findViewById(R.id.tv_req_sub_hdr);
        final TextView responseCountTv = v.findViewById(R.id.tv_responses_count);
        final TableRow responseCountTr = v.findViewById(R.id.badgeCount);
        // The badge shows the size of the whole otherResponses list, not the size of this unit's
        // group. When the list is empty, the badge row keeps whatever visibility it already had.
        if (fragment.otherResponses.size() != 0) {
            responseCountTr.setVisibility(View.VISIBLE);
            responseCountTv.setText(String.valueOf(fragment.otherResponses.size()));
        }
        responseUnitTv.setText(otherResponse.getUnitInd());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ess_responses_list_item;
    }

}
