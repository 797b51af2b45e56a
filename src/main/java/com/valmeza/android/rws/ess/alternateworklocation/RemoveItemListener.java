/*
 * Removes a swiped row from the edit screen's adapter list and keeps the activity's
 * selectedDetails pointing at that same list object.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import java.util.ArrayList;

class RemoveItemListener extends SwipeActionListener {
    final ESSEditAlternateWorkLocationRequestActivity activity;

    RemoveItemListener(ESSEditAlternateWorkLocationRequestActivity essEditAlternateWorkLocationRequestActivity) {
        super();
        this.activity = essEditAlternateWorkLocationRequestActivity;
    }

   @Override
   public void onSwipeAction(int position) {
          // position must be a valid index, or remove throws. notifyItemRangeChanged from position
          // onward makes the rows below rebind with their shifted positions.
          activity.adapter.items.remove(position);
          activity.adapter.notifyItemRemoved(position);
          activity.adapter.notifyItemRangeChanged(position, activity.adapter.getItemCount());
          activity.selectedDetails = (ArrayList) activity.adapter.items;
    }
}
