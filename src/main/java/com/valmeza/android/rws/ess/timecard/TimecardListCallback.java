/*
 * Receives the weekly timecard list. A non-null response becomes the shared static timecardData,
 * is cached in ESSGlobalData under TC_WEEKLY_LIST_DATA, has its notes sorted, and then triggers
 * fetching the timecard details. A null response shows the empty text, hides the tabs and pager,
 * and dismisses the progress dialog.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import app.collections.CollectionUtil;

import java.util.Collections;

class TimecardListCallback extends ApiCallback<TimecardResponse> {

    final TimecardTabsFragment owner;

    TimecardListCallback(TimecardTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(TimecardResponse response) {
        if (response != null) {
            TimecardTabsFragment.timecardData = response;
            ESSGlobalData.getInstance().put(new TimecardListTypeToken(this).getType(), "TC_WEEKLY_LIST_DATA", TimecardTabsFragment.timecardData);
            if (CollectionUtil.isNotEmpty(TimecardTabsFragment.timecardData.getNotes())) {
                // The notes are given to owner.entries only when present. EntryComparator is an
                // inner class of the owner, hence the owner.new form.
                this.owner.entries = TimecardTabsFragment.timecardData.getNotes();
                Collections.sort(TimecardTabsFragment.timecardData.getNotes(), this.owner.new EntryComparator());
            }
            this.owner.fetchTimecardDetails();
        } else {
            this.owner.emptyText.setVisibility(View.VISIBLE);
            this.owner.tabLayout.setVisibility(View.GONE);
            this.owner.viewPager.setVisibility(View.GONE);
            this.owner.app.dismissProgressDialog();
        }
    }
}
