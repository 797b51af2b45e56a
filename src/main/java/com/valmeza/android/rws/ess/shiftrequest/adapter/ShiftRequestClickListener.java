/*
 * Opens the ESSMainOtherShiftRequest screen for a tapped request row and decides which actions it
 * offers through boolean extras. The row's request is found by adapter position in the adapter's
 * requestsByPosition map, and subheader rows do nothing. For SW rows the choice between withdraw
 * and assign-me follows the response check icon that bindShiftRequest set. Other rows get all
 * action flags false and a loggedInUserRequested extra from comparing request numbers. Both paths
 * pass the week start, the request and an isSharable flag.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSOtherShiftRequest;
import com.valmeza.android.rws.ess.shiftrequest.ESSMainOtherShiftRequest;

class ShiftRequestClickListener implements View.OnClickListener {
    final OtherShiftRequestAdapter.ShiftRequestViewHolder holder;
    final OtherShiftRequestAdapter adapter;

    ShiftRequestClickListener(OtherShiftRequestAdapter.ShiftRequestViewHolder holder, OtherShiftRequestAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it matches the row's current binding rather than
        // the one at holder creation.
        int adapterPosition = holder.getAdapterPosition();
        ESSOtherShiftRequest essotherShiftRequest = adapter.requestsByPosition.get(adapterPosition);
        boolean isSwapShift = false;
        // Subheader rows reach this listener too, since every holder gets one, and are ignored
        // here.
        if (!essotherShiftRequest.isSubHdr()) {
            if ("SW".equals(essotherShiftRequest.getRequestType())) {
                Intent intent = new Intent(adapter.context, ESSMainOtherShiftRequest.class);
                // A visible check means the logged-in user already responded with a non-zero
                // request number, so the screen opens awaiting approval with withdraw offered;
                // otherwise assign-me is offered. SW rows always send loggedInUserRequested as
                // false.
                if (holder.responseCheck.getVisibility() == View.VISIBLE) {
                    // These flags are stored on the adapter; taps on non-swap rows clear them
                    // again.
                    adapter.awaitingApproval = true;
                    adapter.assignMe = false;
                    adapter.decline = false;
                    adapter.withdraw = true;
                } else {
                    adapter.assignMe = true;
                    adapter.decline = false;
                    adapter.awaitingApproval = false;
                    adapter.withdraw = false;
                }
                intent.putExtra("assign_me", adapter.assignMe);
                intent.putExtra("withdraw", adapter.withdraw);
                intent.putExtra("decline", adapter.decline);
                intent.putExtra("isAwaitingApp", adapter.awaitingApproval);
                intent.putExtra("loggedInUserRequested", false);
                intent.putExtra("weekStartDate", adapter.weekStartDate);
                if(essotherShiftRequest != null) {
                    intent.putExtra("shiftTask", essotherShiftRequest);
                }
                // isSharable is true only when the adapter has at least one non-home unit entry;
                // it does not depend on the tapped row.
                isSwapShift = adapter.nonHomeUnitDetails != null && adapter.nonHomeUnitDetails.size() > 0;
                intent.putExtra("isSharable", isSwapShift);
                ((Activity) adapter.context).startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } else {
                // Non-swap rows clear the adapter's flags, so they are all false here.
                Intent intent = new Intent(adapter.context, ESSMainOtherShiftRequest.class);
                adapter.assignMe = false;
                adapter.decline = false;
                adapter.awaitingApproval = false;
                adapter.withdraw = false;
                intent.putExtra("assign_me", adapter.assignMe);
                intent.putExtra("withdraw", adapter.withdraw);
                intent.putExtra("decline", adapter.decline);
                intent.putExtra("isAwaitingApp", adapter.awaitingApproval);
                if (essotherShiftRequest.getLoggedInUserResponseObj() != null) {
                    // loggedInUserRequested is true when the user's response carries this
                    // request's own number, and false when it carries another number or there is
                    // no response.
                    if (essotherShiftRequest.getRequestNo() == essotherShiftRequest.getLoggedInUserResponseObj().getRequestNo()) {
                        intent.putExtra("loggedInUserRequested", true);
                    } else {
                        intent.putExtra("loggedInUserRequested", false);
                    }
                } else {
                    intent.putExtra("loggedInUserRequested", false);
                }
                intent.putExtra("weekStartDate", adapter.weekStartDate);
                if(essotherShiftRequest != null) {
                    intent.putExtra("shiftTask", essotherShiftRequest);
                }
                isSwapShift = adapter.nonHomeUnitDetails != null && adapter.nonHomeUnitDetails.size() > 0;
                intent.putExtra("isSharable", isSwapShift);
                // Starts the screen from the adapter context; the transition call that follows
                // casts it to Activity, so a non-Activity context fails there.
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }
    }
}
