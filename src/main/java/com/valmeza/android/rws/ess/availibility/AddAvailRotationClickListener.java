/*
 * Opens the rotation picker only when more than one rotation value exists; with zero or one value
 * the click does nothing. The activity's rotation count is passed as "AVAIL_ROTATION_VALUE", which
 * the picker uses as the value to check, and the result comes back under request code 12.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.view.View;

import app.collections.CollectionUtil;

class AddAvailRotationClickListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    AddAvailRotationClickListener(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!CollectionUtil.isEmptyMap(activity.rotationValues) && activity.rotationValues.size() > 1) {
            Intent intent = new Intent(activity, ESSSelectRotationValueActivity.class);
            intent.putExtra("AVAIL_ROTATION_VALUE", activity.rotationCount);
            activity.startActivityForResult(intent, 12);
        }

    }
}
