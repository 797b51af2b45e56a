/*
 * Drop-down handler for the duration picker that swaps between the 0–11 and 12–23 hour rows. It
 * flips showingLaterHours alongside, so each later toggle knows which row is on screen.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class ToggleHoursClickListener implements View.OnClickListener {
  final ESSDurationPickerFragment dialog;

  ToggleHoursClickListener(ESSDurationPickerFragment dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (!dialog.showingLaterHours) {
      dialog.hours0To11.setVisibility(View.GONE);
      dialog.hours12To23.setVisibility(View.VISIBLE);
      dialog.showingLaterHours = true;
    } else {
      dialog.hours0To11.setVisibility(View.VISIBLE);
      dialog.hours12To23.setVisibility(View.GONE);
      dialog.showingLaterHours = false;
    }
  }
}
