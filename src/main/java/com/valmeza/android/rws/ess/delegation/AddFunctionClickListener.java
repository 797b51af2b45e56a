/*
 * Opens the add-function screen from the add/edit delegation screen. It passes along the delegatee
 * and the date range currently shown in that screen's start and end date fields.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSDelegateeDetailsData;

class AddFunctionClickListener implements View.OnClickListener {
    final ESSAddEditDelegationActivity activity;
    final ESSDelegateeDetailsData delegatee;

    AddFunctionClickListener(ESSAddEditDelegationActivity context,
                                    ESSDelegateeDetailsData delegateeDetailsData) {
        activity = context;
        delegatee = delegateeDetailsData;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ESSAddFunctionActivity.class);
        intent.putExtra("DELEGATEE_DETAILS", delegatee);
        // The dates are sent as the displayed text of the two date views, in whatever format those
        // views show.
        intent.putExtra("START_DATE", activity.startDateView.getText().toString());
        intent.putExtra("END_DATE", activity.endDateView.getText().toString());
        // Request code 2 is handed back with the result, so the calling activity can match the
        // result to this launch.
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
