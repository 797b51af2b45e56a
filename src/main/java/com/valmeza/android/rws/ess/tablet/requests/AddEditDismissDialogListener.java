/*
 * Dialog button listener that closes its dialog on any button press, whatever the which value, and
 * keeps a reference to the add/edit request fragment it was created for.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class AddEditDismissDialogListener implements DialogInterface.OnClickListener
{
   final ESSAddEditRequestFragment fragment;

   AddEditDismissDialogListener(ESSAddEditRequestFragment addEditRequestFragment)
   {
      fragment = addEditRequestFragment;
   }


   @Override
   public void onClick(DialogInterface dialog,
                       int which)
   {
      dialog.dismiss();
   }
}
