/*
 * Click handler that lets the activity return its result only when the filtered store set holds at
 * least one store. When CommonUtils reports the set empty, it shows a dialog instead. Nothing
 * happens once the activity is finishing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

class EmptySelectionClickListener implements View.OnClickListener {
  final ESSSelectFloaterStoreActivity activity;

  EmptySelectionClickListener(ESSSelectFloaterStoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!activity.isFinishing()) {
      if (CommonUtils.isSetEmpty(activity.filteredStores)) {
        activity.showDialog(activity.getString(R.string.R_1000000000417),
          activity.getString(R.string.R_1000000000479));
      }else{
        activity.returnResult();
      }
    }
  }
}
