/*
 * Dialog button listener that removes one row from the details activity's adapter. Once no rows
 * remain, it closes the activity with RESULT_FIRST_USER.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.Activity;
import android.content.DialogInterface;

class RemoveRowOkListener implements DialogInterface.OnClickListener
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;
    final int position;

    RemoveRowOkListener(final ESSAlternateWorkLocationRequestDetailsActivity activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        this.activity.adapter.items.remove(position);
        // Notifying after the removal keeps the RecyclerView in step with the shorter list. The
        // range update refreshes the rows that shifted up.
        this.activity.adapter.notifyItemRemoved(position);
        this.activity.adapter.notifyItemRangeChanged(position, this.activity.adapter.getItemCount());

        // Removing the only row, at position 0, leaves size 0 and finishes the activity.
        if(this.activity.adapter.items.size()<1)
        {
            activity.setResult(Activity.RESULT_FIRST_USER);
            activity.finish();
        }
    }
}
