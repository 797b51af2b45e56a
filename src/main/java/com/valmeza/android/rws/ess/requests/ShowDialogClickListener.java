/*
 * Builds a DatePickerPopup over the fragment's monthText with mode value 3. The chosen month goes
 * to a MonthPickerListener that wraps this listener.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class ShowDialogClickListener implements View.OnClickListener {

    final RequestListFragment fragment;

    ShowDialogClickListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerPopup(fragment.getActivity(), fragment.monthText, 3, new MonthPickerListener(this));
    }
}
