/*
 * Returns the function picked in the function selector to its caller through the activity result,
 * then closes the selector.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.model.ESSReasonData;

class FunctionSelectedListener implements ReasonAdapter.ReasonSelectListener {
    final ESSFunctionSelectorActivity activity;

    FunctionSelectedListener(ESSFunctionSelectorActivity context) {
        activity = context;
    }

    @Override
    public void onReasonSelected(ESSReasonData reasonData) {
        Intent intent = new Intent();
        // A row whose code equals filterText yields empty SEL_ITEM and SEL_ITEM_CODE extras. Any
        // other row yields its own description and code.
        if (activity.filterText.equals(reasonData.getReasonCode())) {
            intent.putExtra("SEL_ITEM", "");
            intent.putExtra("SEL_ITEM_CODE", "");
        } else {
            intent.putExtra("SEL_ITEM", reasonData.getReasonDesc());
            intent.putExtra("SEL_ITEM_CODE", reasonData.getReasonCode());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
