package app.ui.leave;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

/**
 * Receives the date picked in DatePickerPopup and writes it into the date header given by
 * showDatePicker. That header text is what fetchReasonCodes and loadBalances read next.
 */
class TextSetterCallback implements DatePickerPopup.DateSelectionListener {
    final LeaveBalanceFragment fragment;
    final View textView;

    TextSetterCallback(LeaveBalanceFragment fragment, View textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onDateSelected(String date) {
        ((TextView) this.textView).setText(date);
    }
}
