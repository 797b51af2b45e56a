/*
 * Handles the reply to the unregisterDevice request from registerDevice and picks the next step of
 * the logout chain, carrying the associate and device type so a follow-up call can reuse them.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class RegistrationCallback extends ApiCallback<ESSStandardResponse>
{
  final SessionController controller;
  final ESSAssociateDetailsDAO dao;
  final String deviceType;

  RegistrationCallback(SessionController controller, ESSAssociateDetailsDAO dao, String deviceType)
  {
    this.controller = controller;
    this.dao = dao;
    this.deviceType = deviceType;
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onSuccess(ESSStandardResponse response)
  {
    // A null response sends deleteDevice through changePassword, whose callback later logs out;
    // any other response goes straight to requestLogout.
    if (response == null)
    {
      this.controller.changePassword(this.dao.getEmployeeId(), this.deviceType);
      return;
    }
    this.controller.requestLogout();
  }
}
