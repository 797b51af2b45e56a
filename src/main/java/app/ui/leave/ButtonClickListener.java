package app.ui.leave;

import android.view.View;

/**
 * Forwards a click on the date header to showDatePicker, passing the clicked view as the field
 * that receives the date.
 */
class ButtonClickListener implements View.OnClickListener {
    final LeaveBalanceFragment fragment;

    ButtonClickListener(LeaveBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showDatePicker(view);
    }
}
