/*
 * Opens the notes-adding screen for the week chosen in the timecard tabs fragment. The click
 * formats the fragment's selected date, stores it in a shared static field, and passes it in the
 * intent extras with an action type and an "N" edit flag. It also publishes the fragment's entries
 * through a global before starting the activity.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.text.SimpleDateFormat;
import java.util.Locale;

class AddNotesClickListener implements View.OnClickListener {
    final TimecardTabsFragment fragment;

    AddNotesClickListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Locale.US with yyyyMMdd gives eight ASCII digits whatever the device locale, so the
            // weekStartDate extra always has the same shape.
            TimecardTabsFragment.selectedAssociate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(fragment.selectedDate);
            Intent intent = new Intent(fragment.getActivity(), ESSAddTimecardNotesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("actionType", fragment.getString(R.string.R_1000000000808));
            bundle.putString("weekStartDate", TimecardTabsFragment.selectedAssociate);
            bundle.putString("editNote", "N");
            // The entries travel through AppGlobals rather than the bundle, so they must be set
            // before startActivity.
            AppGlobals.timecardList = fragment.entries;
            intent.putExtras(bundle);
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
        } catch (Exception exception) {
            AppLog.error(TimecardTabsFragment.logTag, exception);
        }
    }
}
