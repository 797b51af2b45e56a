/*
 * Turns the server's reply to an action on a request into a dialog on the details activity. A
 * status code of "1" calls showDialogWithCode and passes the stored row position along. Any other
 * code, a null code or a null response calls showMessageDialog, which gets no position. A
 * non-blank server message is shown as it is; otherwise a fixed string is used, and the fixed
 * string depends on the branch.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ActionResponseCallback extends ApiCallback<ESSStandardResponse>
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;
    /**
     * Row index in the activity's list, captured at construction and passed on only when the
     * status code is "1".
     */
    final int position;

    ActionResponseCallback(final ESSAlternateWorkLocationRequestDetailsActivity activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(final ESSStandardResponse result)
    {
        if ((result != null) && (result.getStatusCode() != null))
        {
            if ("1".equals(result.getStatusCode()))
            {
                if (!CommonUtils.isBlank(result.getMessage()))
                    this.activity.showDialogWithCode(activity.getString(R.string.R_1000000000929), result.getMessage(), position);
                else
                    this.activity.showDialogWithCode(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000948), position);
            } else
            {
                if (!CommonUtils.isBlank(result.getMessage()))
                    this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), result.getMessage());
                else
                    this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), this.activity.getString(R.string.R_1000000000949));
            }
        }
        else this.activity.showMessageDialog(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000949));
    }

    /**
     * Empty override, so this callback does nothing when the call starts.
     */
    @Override
    public void onStart()
    {
    }
}
