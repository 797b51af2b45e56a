/*
 * Click handler that runs the activity's back handling and then calls finish, so the screen closes
 * in either case.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ESSSelectFloaterStoreActivity activity;

  BackClickListener(ESSSelectFloaterStoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    activity.onBackPressed();

    activity.finish();
  }
}
