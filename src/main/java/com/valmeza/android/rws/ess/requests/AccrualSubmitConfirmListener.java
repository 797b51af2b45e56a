/*
 * Positive-button handler for the dialog built by AccrualMaxAssociatesCallback: clicking submits
 * the request through the activity held by that callback, whatever button index arrives.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualSubmitConfirmListener implements DialogInterface.OnClickListener {

    final AccrualMaxAssociatesCallback owner;

    AccrualSubmitConfirmListener(AccrualMaxAssociatesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.submitRequest();
    }
}
