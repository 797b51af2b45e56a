/*
 * Handles the weekly timecard API response. A non-null response becomes the static timecard data
 * shared with the list fragments and is cached in ESSGlobalData under TC_WEEKLY_LIST_DATA. It also
 * supplies the punch notes when any exist and then triggers the raw punch request. A null response
 * shows the empty text and hides the tabs and pager.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import app.collections.CollectionUtil;

class WeeklyTimeCardCallback extends ApiCallback<TimecardResponse> {
    final AdvanceTimecardFragment owner;

    WeeklyTimeCardCallback(AdvanceTimecardFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(TimecardResponse output) {
        if (output != null) {
            AdvanceTimecardFragment.timecardData = output;
            // The type key for the cache comes from WeeklyTimeCardTypeToken, so the cached entry
            // is typed as TimecardResponse.
            ESSGlobalData.getInstance().put(new WeeklyTimeCardTypeToken(this).getType(), "TC_WEEKLY_LIST_DATA", AdvanceTimecardFragment.timecardData);
            // Notes are replaced only when the response has some, so an empty list keeps the
            // fragment's previous notes.
            if (CollectionUtil.isNotEmpty(AdvanceTimecardFragment.timecardData.getNotes())) {
                owner.punchNotes = AdvanceTimecardFragment.timecardData.getNotes();
            }
            // The raw punch request starts only after timecardData holds this response.
            owner.requestRawPunches();
        } else {
            owner.emptyText.setVisibility(View.VISIBLE);
            owner.tabLayout.setVisibility(View.GONE);
            owner.viewPager.setVisibility(View.GONE);
        }
    }
}
