/*
 * Handles the all-day toggle of one availability row: switching it on fills both time labels from
 * the DAY_START_TIME setting and locks them, and switching it off unlocks them again. Either way
 * both labels are then saved for the row through saveTimeText, and the toggle is tagged with the
 * row index.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.reflexisinc.reflexisess42.R;

class ToggleDayClickListener implements View.OnClickListener {
    final ESSAddAvailActions actions;
    final int index;
    final ToggleButton toggle;
    final TextView startView;
    final TextView endView;

    ToggleDayClickListener(ESSAddAvailActions addAvailActions, TextView startText, TextView endText,
                           int index, ToggleButton toggleAllDay) {
        actions = addAvailActions;
        startView = startText;
        endView = endText;
        this.index = index;
        toggle = toggleAllDay;
    }

    @Override
    public void onClick(View v) {
        // The toggle's state has already flipped when onClick runs, so checked means all-day was
        // just turned on.
        if (((ToggleButton) v).isChecked()) {
            try {
                // The integer setting is turned into text by concatenation and shown through
                // formatMinuteOfDay; a failure is logged and leaves the labels as they were, while
                // the locking below still happens.
                startView.setText(DateTimeUtils.formatMinuteOfDay(
                        "" + ESSGlobalData.getInstance().getInt("DAY_START_TIME"),
                        actions.getApplicationContext()));
                endView.setText(DateTimeUtils.formatMinuteOfDay(
                        "" + ESSGlobalData.getInstance().getInt("DAY_START_TIME"),
                        actions.getApplicationContext()));
            } catch (Exception e) {
                AppLog.error(ESSAddAvailActions.TAG, e);
            }
            startView.setClickable(false);
            endView.setClickable(false);
            startView.setEnabled(false);
            endView.setEnabled(false);
            // Removing the down-arrow drawable shows that the labels can no longer be picked; the
            // else branch restores it.
            startView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            endView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            startView.setClickable(true);
            endView.setClickable(true);
            startView.setEnabled(true);
            endView.setEnabled(true);
            startView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    actions.getResources().getDrawable(R.drawable.ess_arrow_down_blck), null);
            endView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    actions.getResources().getDrawable(R.drawable.ess_arrow_down_blck), null);
        }
        // Saving runs in both branches, so the stored times follow what the labels show after each
        // toggle.
        actions.saveTimeText(startView, index);
        actions.saveTimeText(endView, index);
        toggle.setTag(index);
    }
}
