package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.widget.PopupWindow;

import com.valmeza.android.rws.ess.tablet.schedule.adapter.SwapListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

import java.util.List;

/**
 * Meeting task list in the selection popup; passes the selected task to the popup
 * and dismisses the window.
 */
class MeetingTaskPopupAdapter extends SwapListAdapter {
  final ESSSelectionPopup popup;
  
  final PopupWindow window;

  MeetingTaskPopupAdapter(final ESSSelectionPopup popup, final Context context,
      final List swaps, final PopupWindow window) {
    super(context,swaps);
    this.popup = popup;
    this.window = window;
  }

  @Override
  public void onItemSelected(final ESSMeetingTaskBODao item) {
    // The task takes the middle argument of onItemSelected; the associate and non home unit
    // arguments are null.
    this.popup.onItemSelected(null, item, null);
    // Each pick closes the window right after the popup has been told.
    this.window.dismiss();
  }
}
