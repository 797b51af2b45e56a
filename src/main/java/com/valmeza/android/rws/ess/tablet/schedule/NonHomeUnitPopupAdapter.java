package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.widget.PopupWindow;

import com.valmeza.android.rws.ess.tablet.schedule.adapter.NonHomeUnitAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.List;

/**
 * Non home unit list in the selection popup; passes the selected unit to the popup
 * and dismisses the window.
 */
class NonHomeUnitPopupAdapter extends NonHomeUnitAdapter {
  final ESSSelectionPopup popup;
  final PopupWindow window;

  NonHomeUnitPopupAdapter(final ESSSelectionPopup popup, final Context context,
      final List items, final PopupWindow window) {
    super(context,items);
    this.popup = popup;
    this.window = window;
  }

  @Override
  public void onItemSelected(final ESSNonHomeUnitDetailsDao selectedItem) {
    // The non home unit goes in the third argument; the associate and meeting task arguments stay
    // null.
    this.popup.onItemSelected(null, null, selectedItem);
    // Dismissed after forwarding, so the popup handles the selection while the window is still
    // shown.
    this.window.dismiss();
  }
}
