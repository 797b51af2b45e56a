/*
 * Reacts to a tap on the temporary option. It shows the end-week row only when the DAO's temporary
 * options allow an end date, and it sets the effective week to the start of the current week. With
 * more than one rotation, the reset waits for a dialog whose buttons are handled by
 * AddAvailResetConfirmClick and AddAvailRevertDialogClick, both given this listener. Otherwise the
 * activity's package-visible fields are reset in place and rotation 1 is rendered again.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.AlertDialog;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSTempAvailUicDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles the temporary radio tap: resets the form to a single rotation, asking for confirmation
 * first when several rotations exist.
 */
class AddAvailTemporaryClickListener implements View.OnClickListener {

    /**
     * Activity whose views and rotation fields this listener reads and changes directly.
     */
    final ESSAddAvailActivity activity;
    final ESSUicDao dao;

    AddAvailTemporaryClickListener(ESSAddAvailActivity activity, ESSUicDao dao)
    {
        this.activity = activity;
        this.dao=dao;
    }

    @Override
    public void onClick(View v) {
        // A null options object counts as no end date, so the end-week row is hidden.
        ESSTempAvailUicDao ess = this.dao.getTemporaryAvailUIOptions();
        boolean isShowEnd = ess!=null && this.dao.getTemporaryAvailUIOptions().isSHOW_END_DATE_FOR_ADD();
        if(isShowEnd){
            activity.endWeekLayout.setVisibility(View.VISIBLE);
        }else{
            activity.endWeekLayout.setVisibility(View.GONE);
        }
        // Uses the app's date pattern and the device locale to format the first day of the week
        // that contains today.
        SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
        activity.effectiveWeekText.setText(sdf.format(DateTimeUtils.startOfWeek(new Date())));
        // With two or more rotations nothing below runs now, and the dialog's answer decides
        // whether the reset happens.
        if (activity.rotationCount > 1){
            //add confirmation to reset
            if (!activity.isFinishing()) {
                final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(activity.getString(R.string.R_1000000000436));
                alertDialog.setMessage(activity.getString(R.string.R_1000000000437));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.R_1000000000117), new AddAvailResetConfirmClick(this));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.R_1000000000127), new AddAvailRevertDialogClick(this));
                alertDialog.show();
            }
        }else {
            activity.permTempInd = activity.getString(R.string.R_1000000000205);
            activity.rotationCountLayout.setVisibility(View.GONE);
            activity.allDaysAvailableToggle.setChecked(false);
            activity.allDaysUnavailableToggle.setChecked(false);
            activity.rotationCount = 1;
            activity.selectedRotation = 1;
            // Reuses the saved week model and non-working day flags when an entry exists at 1. If
            // the model collection is null or empty, or that entry is null, renderRows(1) builds
            // the rows fresh.
            if(activity.weekModels!=null && activity.weekModels.size()>0) {
                ESSAvailWeekModel weekModel = activity.weekModels.get(1);
                if (weekModel != null) {
                    // The cast assumes the stored value is a HashMap, and a missing value reaches
                    // renderAvailability as null.
                    HashMap<Integer, Boolean> rotationNonWorkingMap = (HashMap<Integer, Boolean>) activity.nonWorkingMaps.get(1);
                    activity.renderAvailability(weekModel, rotationNonWorkingMap);
                }else{
                    activity.renderRows(1);
                }
            }else{
                activity.renderRows(1);
            }
        }
    }
}
