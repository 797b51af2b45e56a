package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.widget.PopupWindow;

import com.valmeza.android.rws.ess.tablet.schedule.adapter.AssociateListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;

import java.util.List;

/**
 * Associate list in the selection popup; passes the selected associate to the popup
 * and dismisses the window.
 */
class AssociatePopupAdapter extends AssociateListAdapter {
  final ESSSelectionPopup popup;
  
  final PopupWindow window;

  AssociatePopupAdapter(final ESSSelectionPopup popup, final Context context,
      final List assoList, final PopupWindow window) {
    super(context,assoList);
    this.popup = popup;
    this.window = window;
  }

  @Override
  public void onItemSelected(final ESSAssociateListDao selectedAsso) {
    // The associate takes the first argument; the meeting task and non home unit arguments are
    // always null here.
    this.popup.onItemSelected(selectedAsso, null, null);
    // Dismissed only after onItemSelected returns.
    this.window.dismiss();
  }
}
