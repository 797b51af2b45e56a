package com.valmeza.android.rws.ess.requests;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

/**
 * Writes the picked date into the board's date header, whose watcher reloads the balances.
 */
class ViewTextCallback implements DatePickerPopup.DateSelectionListener {
    final AccrualRequestBoardFragment fragment;
    final View textView;

    ViewTextCallback(AccrualRequestBoardFragment fragment, View textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onDateSelected(String date) {
        ((TextView) textView).setText(date);
    }
}
