/*
 * Asks for confirmation before deleting an availability request on the week details screen. A
 * click builds an AlertDialog whose title, message and button labels come from string resources.
 * The positive button, DeleteRequestConfirmClick, calls deleteRequest; the negative one,
 * DialogCancelClick, only closes the dialog.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.reflexisinc.reflexisess42.R;

class WeekDetailsDeleteClickListener implements View.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;

    WeekDetailsDeleteClickListener(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No dialog is built once the activity is finishing, so none is shown on a closing window.
        if (!activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(activity.getString(R.string.R_1000000000123));
            dialog.setMessage(activity.getString(R.string.R_1000000000421));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    activity.getString(R.string.R_1000000000118), new DeleteRequestConfirmClick(this));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    activity.getString(R.string.R_1000000000119), new DialogCancelClick(this));
            dialog.show();
        }
    }
}
