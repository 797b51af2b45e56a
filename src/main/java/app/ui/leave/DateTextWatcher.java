package app.ui.leave;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reloads the balances, from the reason codes on, whenever the date header changes.
 */
class DateTextWatcher implements TextWatcher {
    final LeaveBalanceFragment fragment;

    DateTextWatcher(LeaveBalanceFragment fragment) {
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
        fragment.fetchReasonCodes();
    }
}
