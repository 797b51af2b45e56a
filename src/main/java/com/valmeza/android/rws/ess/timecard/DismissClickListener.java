/*
 * Dialog button listener that closes the dialog on any press, whatever button index arrives, and
 * keeps a reference to its AddTimecardNotesFragment owner.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
  final AddTimecardNotesFragment owner;

  DismissClickListener(AddTimecardNotesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
