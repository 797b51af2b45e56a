/*
 * Shows the outcome of a response submitted from SwapShiftRespondFragment. Status codes "1" and
 * "-1" produce a non-cancelable dialog whose single button closes it and notifies the hosting
 * activity through DismissAndNotifyListener. Any other status code shows nothing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StandardResponseCallback extends ApiCallback<ESSStandardResponse>
{
    final SwapShiftRespondFragment fragment;

    StandardResponseCallback(SwapShiftRespondFragment f)
    {
        fragment = f;
    }

    @Override
    public void onSuccess(ESSStandardResponse result)
    {
        try
        {
            if (result.getStatusCode().equals("1") || result.getStatusCode().equals("-1"))
            {
                // The dialog is built only while the fragment is attached to an activity, because
                // both the builder and the string lookups need one.
                if (fragment.isAdded() && (fragment.getActivity() != null))
                {
                    AlertDialog aDialog = new AlertDialog.Builder(fragment.getActivity()).create();
                    aDialog.setTitle(fragment.getString(R.string.R_1000000000136));
                    String response = result.getMessage();
                    // A non-blank server message is shown as is; otherwise a built-in message is
                    // chosen by status code, one text for "1" and another for "-1".
                    if (!CommonUtils.isBlank(response))
                    {
                        aDialog.setMessage(response);
                    }
                    else
                    {
                        if (result.getStatusCode().equals("1"))
                        {
                            aDialog.setMessage(fragment.getString(R.string.R_1000000000278));
                        }
                        else
                        {
                            aDialog.setMessage(fragment.getString(R.string.R_1000000000279));
                        }
                    }

                    aDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                            fragment.getString(R.string.R_1000000000117), new DismissAndNotifyListener(this));

                    // Because the dialog is not cancelable, it can only be closed with the button,
                    // which also notifies the activity.
                    aDialog.setCancelable(false);
                    aDialog.show();
                }
            }
        }
        catch (Exception ex)
        {
            // Exceptions, for example from a null status code, are logged as warnings rather than
            // rethrown.
            AppLog.warn(SwapShiftRespondFragment.TAG, ex);
        }
    }

    @Override
    public void onStart()
    {
        // nothing to do here
    }
}
