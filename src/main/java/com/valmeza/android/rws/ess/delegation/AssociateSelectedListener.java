/*
 * Returns the chosen associate to the caller through the activity result, then closes the
 * associate selector.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.model.ESSReasonData;

class AssociateSelectedListener implements ReasonAdapter.ReasonSelectListener {
    final AssociateListCallback callback;

    AssociateSelectedListener(AssociateListCallback context) {
        callback = context;
    }

    @Override
    public void onReasonSelected(ESSReasonData reasonData) {
        Intent intent = new Intent();
        // Choosing the row whose code equals filterText sends back empty strings for both SEL_ITEM
        // and SEL_ITEM_CODE. Any other row sends back its display name and employee id.
        if (callback.activity.filterText.equals(reasonData.getReasonCode())) {
            intent.putExtra("SEL_ITEM", "");
            intent.putExtra("SEL_ITEM_CODE", "");
        } else {
            intent.putExtra("SEL_ITEM", reasonData.getReasonDesc());
            intent.putExtra("SEL_ITEM_CODE", reasonData.getReasonCode());
        }
        callback.activity.setResult(Activity.RESULT_OK, intent);
        callback.activity.finish();
    }
}
