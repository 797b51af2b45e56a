/*
 * Submit handler: writes the picker's hourLabel and minuteLabel to the target as text such as
 * "08:15 h", passes that text and view to the picker's listener, and then closes the popup.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class DurationPopupSubmitClickListener implements View.OnClickListener {
    final DurationPickerPopup picker;
    DurationPopupSubmitClickListener(final DurationPickerPopup picker) {
        this.picker = picker;
    }
    @Override
    public void onClick(View v) {
        picker.targetView.setText(String.format("%s%s h", picker.hourLabel, picker.minuteLabel));
        picker.listener.onDurationSelected(picker.targetView.getText().toString(), picker.targetView);
        picker.dropDownPopup.dismiss();
    }
}
