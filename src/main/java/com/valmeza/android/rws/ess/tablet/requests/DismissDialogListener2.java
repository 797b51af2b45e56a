package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener
{
   final ESSAddEditRequestFragment fragment;

   DismissDialogListener2(ESSAddEditRequestFragment addEditRequestFragment)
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
