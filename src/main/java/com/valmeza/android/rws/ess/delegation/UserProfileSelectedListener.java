/*
 * Returns the selected profile to the caller through the activity result and closes the selector.
 * Any exception raised while doing so is logged under the selector's TAG instead of propagating.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSReasonData;

class UserProfileSelectedListener implements ReasonAdapter.ReasonSelectListener {
    final UserProfileListCallback callback;

    UserProfileSelectedListener(UserProfileListCallback context) {
        callback = context;
    }

    @Override
    public void onReasonSelected(ESSReasonData reasonData) {
        try {
            Intent intent = new Intent();
            // Selecting the row whose code equals filterText returns empty strings for both
            // extras. Any other row returns the profile name and id.
            if (callback.activity.filterText.equals(reasonData.getReasonCode())) {
                intent.putExtra("SEL_ITEM", "");
                intent.putExtra("SEL_ITEM_CODE", "");
            } else {
                intent.putExtra("SEL_ITEM", reasonData.getReasonDesc());
                intent.putExtra("SEL_ITEM_CODE", reasonData.getReasonCode());
            }
            callback.activity.setResult(Activity.RESULT_OK, intent);
            callback.activity.finish();
        } catch (Exception e) {
            AppLog.error(ESSFunctionAssociateSelectorActivity.TAG, e);
        }
    }
}
