/*
 * Swipe handler for rows in the details activity's list. It reads the swiped row from the adapter
 * and picks a dialog by status: the delete dialog for "A", and the remove dialog for every other
 * status, including null.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;

class ItemClickListener extends SwipeActionListener
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;

    ItemClickListener(final ESSAlternateWorkLocationRequestDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSwipeAction(final int position)
    {
        // position must be a valid index into adapter.items; get throws for any other value.
        final ESSShareRequestDetailsData detailsData = activity.adapter.items.get(position);

        if("A".equals(detailsData.getSourceStoreStatus()))
        {
            activity.showDeleteUnitDialog(detailsData, position);
        }
        else activity.showRemoveUnitDialog(detailsData, position);
    }
}
