/*
 * Checks the labor transfer choices when the user confirms, then reports them to the fragment that
 * opened the dialog. A visible department selector with no department picked raises one alert.
 * Otherwise, when the clock UI options make activity selection mandatory and no code is picked, a
 * second alert appears. Only when both checks pass are the two codes put in an intent, delivered
 * to the target fragment, and the dialog closed.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.valmeza.android.rws.ess.model.ESSTimeClockUicDao;
import com.reflexisinc.reflexisess42.R;

class LaborTransferConfirmListener implements View.OnClickListener {
    final LaborTransferDialog dialog;
    private final ESSTimeClockContextData contextData;

    LaborTransferConfirmListener(LaborTransferDialog dialog, ESSTimeClockContextData contextData) {
        this.dialog = dialog;
        this.contextData = contextData;
    }

    @Override
    public void onClick(View view) {
        // Without a "clockUIOptions" entry, the activity code is treated as optional.
        boolean activityMandatory = (contextData.getClockUIOptionsMap().containsKey("clockUIOptions")) ?
                contextData.getClockUIOptionsMap().get("clockUIOptions").isACTIVITY_SELECTION_MANDATORY() :
                false;

        // The department check comes first, so with both choices missing only the department alert
        // shows; a hidden selector never demands a department.
        if (dialog.departmentSelectorLayout.getVisibility() == View.VISIBLE && CommonUtils.isBlank(dialog.selectedItemCode)) {
            AlertDialog alertDialog = new AlertDialog.Builder(dialog.getActivity()).create();
            alertDialog.setTitle(dialog.getString(R.string.R_1000000000417));
            alertDialog.setMessage(dialog.getString(R.string.R_1000000000788));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    dialog.getString(R.string.R_1000000000117), new MandatoryDeptDialogListener(this));
            alertDialog.show();
        } else if (activityMandatory && CommonUtils.isBlank(dialog.selectedActivityCode)) {
            AlertDialog alertDialog = new AlertDialog.Builder(dialog.getActivity()).create();
            alertDialog.setTitle(dialog.getString(R.string.R_1000000000417));
            alertDialog.setMessage(dialog.getString(R.string.R_1000000000789));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    dialog.getString(R.string.R_1000000000117), new MandatoryActivityDialogListener(this));
            alertDialog.show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SELECTED_ACTIVITY_CODE", dialog.selectedActivityCode);
            resultIntent.putExtra("SELECTED_DEPT_CODE", dialog.selectedItemCode);
            // onActivityResult is called directly, with the target request code and result code
            // 3333; either code extra may be blank when nothing was picked.
            dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(),
                    3333,
                    resultIntent);
            dialog.dismiss();
        }
    }
}
