/*
 * Opens the rotation-value picker only when the week-details activity holds more than one rotation
 * name, passing the current rotationCount as AVAIL_ROTATION_VALUE. The picked value returns to
 * that activity under request code 12.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.view.View;

import app.collections.CollectionUtil;

class RotationClickListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;
    RotationClickListener(ESSWeekAvailDetialsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (!CollectionUtil.isEmptyMap(activity.rotationNames)) {
            if (activity.rotationNames.size() > 1) {
                final Intent i = new Intent(activity, ESSSelectRotationValueActivity.class);
                i.putExtra("AVAIL_ROTATION_VALUE", activity.rotationCount);
                activity.startActivityForResult(i, 12);
            }
        }
    }
}
