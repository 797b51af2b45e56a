package com.valmeza.android.rws.ess.timeclock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's badge id in step with what is typed in the badge field.
 */
class BadgeTextWatcher implements TextWatcher {
    final TimeClockFragment fragment;

    BadgeTextWatcher(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.badgeId = s.toString();
    }
}
