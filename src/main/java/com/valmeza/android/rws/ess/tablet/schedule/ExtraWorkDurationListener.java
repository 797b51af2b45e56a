/*
 * Receives the duration chosen in the duration picker popup and shows it as text in the extra work
 * request fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.tablet.utils.DurationPickerPopup;

class ExtraWorkDurationListener implements DurationPickerPopup.OnDurationSelectedListener {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkDurationListener(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDurationSelected(String duration, TextView tv) {
        // The text always goes to the fragment's own duration view, not to the TextView the popup
        // hands in.
        this.fragment.mExtraWorkDurationTv.setText(duration);
    }
}
