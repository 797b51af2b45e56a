/*
 * Shows a non-cancelable alert when a swap shift request response has status code "1" or "-1", and
 * does nothing for any other status. A non-blank server message is used as the alert text.
 * Otherwise each of the two statuses gets its own fallback string resource.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ResponseAlertCallback extends ApiCallback<ESSStandardResponse> {
    final SwapShiftRequestFragment fragment;

    ResponseAlertCallback(SwapShiftRequestFragment swapshiftrequestfragment)
    {
        super();
        fragment = swapshiftrequestfragment;
    }

    @Override
    public void onSuccess(ESSStandardResponse essstandardresponse)
    {
        // Statuses "1" and "-1" share one dialog and one title, and they differ only in the
        // fallback text chosen when the server message is blank.
        if(essstandardresponse.getStatusCode().equals("1") || essstandardresponse.getStatusCode().equals("-1"))
        {
            android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(fragment.getActivity())).create();
            alertdialog.setTitle(fragment.getString(R.string.R_1000000000137));
            if(!CommonUtils.isBlank(essstandardresponse.getMessage()))
                alertdialog.setMessage(essstandardresponse.getMessage());
            else
            if(essstandardresponse.getStatusCode().equals("1"))
                alertdialog.setMessage(fragment.getString(R.string.R_1000000000262));
            else
                alertdialog.setMessage(fragment.getString(R.string.R_1000000000263));
            // Pressing the positive button ends the flow through RetryDialogClickListener.
            alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.R_1000000000117), new RetryDialogClickListener(this));
            // Because the dialog is not cancelable, back presses and outside touches do not close
            // it, so it can only be left through its button.
            alertdialog.setCancelable(false);
            alertdialog.show();
            return;
        } else
        {
            // Any other status code leaves the screen as it is and shows no dialog.
            return;
        }
    }

    @Override
    public void onStart()
    {
    }
}
