/*
 * Dialog button listener whose onClick body is empty, so clicks do nothing.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener  {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
