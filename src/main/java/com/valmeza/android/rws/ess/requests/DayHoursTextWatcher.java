package com.valmeza.android.rws.ess.requests;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared watcher of a week row's day fields: any edit recomputes the week's and the overall
 * total.
 */
class DayHoursTextWatcher implements TextWatcher {
    final ESSSelectHolidayHoursActivity.WeekRow row;

    DayHoursTextWatcher(ESSSelectHolidayHoursActivity.WeekRow row) {
        this.row = row;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        row.updateTotal();
    }
}
