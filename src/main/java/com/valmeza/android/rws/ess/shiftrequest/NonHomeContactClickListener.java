/*
 * Handles a tap on a non-home contact row in the selector. It takes the contact at the row's
 * current position in filteredContacts, returns that contact's unit to the calling activity with
 * RESULT_OK and closes the selector. Any failure is logged and no result is set.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSNonHomeContactInfoData;

class NonHomeContactClickListener implements View.OnClickListener {

    final ESSSelectorActivity.ContactSelectorAdapter.ContactViewHolder viewHolder;

    final ESSSelectorActivity.ContactSelectorAdapter adapter;

    NonHomeContactClickListener(ESSSelectorActivity.ContactSelectorAdapter.ContactViewHolder contactViewHolder, ESSSelectorActivity.ContactSelectorAdapter contactSelectorAdapter) {
        viewHolder = contactViewHolder;
        adapter = contactSelectorAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The position indexes the filtered list as it is displayed; -1 (no position) or a
            // stale index throws inside the try, so nothing is returned.
            int adapterPosition = viewHolder.getAdapterPosition();
            ESSNonHomeContactInfoData contactInfoData = this.viewHolder.adapter.filteredContacts.get(adapterPosition);
            Intent contactIntent = new Intent();
            contactIntent.putExtra("SEL_ITEM", contactInfoData.getUnitName());
            contactIntent.putExtra("SEL_ITEM_CODE", contactInfoData.getUnitId());
            // The unit name goes back under SEL_ITEM and the id under SEL_ITEM_CODE, then the
            // selector closes.
            viewHolder.adapter.activity.setResult(Activity.RESULT_OK, contactIntent);
            // finish runs after setResult, so the caller receives the extras in its
            // onActivityResult.
            viewHolder.adapter.activity.finish();
        } catch (Exception e) {
            AppLog.error(ESSSelectorActivity.TAG, e);
        }
    }
}
