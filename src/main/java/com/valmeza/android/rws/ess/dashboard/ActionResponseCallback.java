/*
 * Handles the reply to the deleteDevice request sent by SessionController.changePassword: on
 * success it logs the server's message under the controller's tag and then asks the controller to
 * end the session through requestLogout.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class ActionResponseCallback extends ApiCallback<ESSStandardResponse>
{
  final SessionController controller;

  ActionResponseCallback(SessionController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onSuccess(ESSStandardResponse response)
  {
    AppLog.info(SessionController.logTag, response.getMessage());
    this.controller.requestLogout();
  }
}
