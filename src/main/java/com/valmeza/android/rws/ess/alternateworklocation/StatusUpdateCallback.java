/*
 * Applies the server's reply to a status update for one row of the details list. On status code
 * "1", it sets that row's status to "W" locally and redraws it and the rows after it. It then
 * makes the button bar visible and shows a confirmation. Any other code, a null code or a null
 * response shows a failure message and leaves the row unchanged. In both cases a non-blank server
 * message replaces the fixed text.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class StatusUpdateCallback extends ApiCallback<ESSStandardResponse>
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;
    /**
     * Index into adapter.items of the row the update was sent for; it is used unchanged when the
     * reply arrives.
     */
    final int position;

    StatusUpdateCallback(final ESSAlternateWorkLocationRequestDetailsActivity activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(final ESSStandardResponse result)
    {
        if(result!=null)
        {
            if(result.getStatusCode()!=null)
            {
                if("1".equals(result.getStatusCode()))
                {
                    this.activity.adapter.items.get(position).setSourceStoreStatus("W");
                    // The count runs from position to the end of the list: with 5 rows and
                    // position 2, it refreshes rows 2, 3 and 4.
                    this.activity.adapter.notifyItemRangeChanged(position, this.activity.adapter.getItemCount() - position);
                    // Changes visibility only when the bar is not already visible; a later failure
                    // never hides it again.
                    if(this.activity.llButtons.getVisibility()!=View.VISIBLE) this.activity.llButtons.setVisibility(View.VISIBLE);

                    if(!CommonUtils.isBlank(result.getMessage())) this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), result.getMessage());
                    else this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), this.activity.getString(R.string.R_1000000000950));
                }
                else
                {
                    if(!CommonUtils.isBlank(result.getMessage())) this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), result.getMessage());
                    else this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), this.activity.getString(R.string.R_1000000000951));
                }
            }
            else this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), this.activity.getString(R.string.R_1000000000951));
        }
        else this.activity.showMessageDialog(this.activity.getString(R.string.R_1000000000929), this.activity.getString(R.string.R_1000000000951));
    }

    /**
     * Empty override, so this callback does nothing when the call starts.
     */
    @Override
    public void onStart()
    {
    }
}
