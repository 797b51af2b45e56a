/*
 * Handles the week details response for ESSWeekAvailDetialsActivity: a non-blank body is parsed
 * into the activity's availWeeks, and a non-empty result goes to onAvailabilityLoaded with the
 * requested date range. An empty result shows a non-cancelable alert whose button leaves the
 * screen through ExitDialogClickListener, and a blank body does nothing.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.AlertDialog;

import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;

import java.util.Date;

class WeekDetailsLoadCallback extends ApiCallback<String> {
    final ESSWeekAvailDetialsActivity activity;
    final Date fromDate;
    final Date toDate;

    WeekDetailsLoadCallback(ESSWeekAvailDetialsActivity activity, Date fromDate, Date toDate) {
        this.activity = activity;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String s) {
        if (!CommonUtils.isBlank(s)) {
            activity.availWeeks = activity.parseWeekModels(s);
            if (!CollectionUtil.isEmpty(activity.availWeeks))
                ESSWeekAvailDetialsActivity.onAvailabilityLoaded(activity, fromDate, toDate);
            else {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();

                dialog.setTitle(activity.getString(R.string.R_1000000000417));
                dialog.setMessage(activity.getString(R.string.R_1000000000430));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.R_1000000000117), new ExitDialogClickListener(this));
                dialog.show();
                // Although set after show, this still blocks back-press and outside-touch
                // dismissal, so the button is the only way out.
                dialog.setCancelable(false);


            }
        }
    }
}
