/*
 * Cancel handler for the duration picker: clears the color filter on the target view's background
 * and closes the drop-down popup, leaving the target text unchanged.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DurationPickerPopup picker;
    CancelClickListener(final DurationPickerPopup picker) {
        this.picker = picker;
    }
    @Override
    public void onClick(View v) {
        picker.targetView.getBackground().clearColorFilter();
        picker.dropDownPopup.dismiss();
    }
}
