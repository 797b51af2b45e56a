/*
 * Takes a string result from an API call for the store schedule screen. A non-blank value is
 * stored as genShiftId and starts shift loading; a blank one hides the list, shows a message and
 * logs it.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StoreScheduleStringCallback extends ApiCallback<String> {
    final StoreScheduleFragment screen;

    StoreScheduleStringCallback(StoreScheduleFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String result) {
        if (!CommonUtils.isBlank(result)) {
            // Set before loadShifts runs, so the value is already on the screen when shift loading
            // starts.
            screen.genShiftId = result;
            screen.loadShifts();
        } else {
            screen.recyclerView.setVisibility(View.GONE);
            screen.emptyView.setVisibility(View.VISIBLE);
            // This is the same message that the map callback shows when the unit's entry is not
            // true.
            screen.emptyView.setText(screen.getString(R.string.R_1000000000463));
            AppLog.info(StoreScheduleFragment.TAG, screen.getString(R.string.R_1000000000981));
        }
    }

    @Override
    public void onStart() {

    }
}
