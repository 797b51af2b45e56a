/*
 * Receives the result of the invalidateSession request and passes it to
 * SessionController.performLogout, which clears stored session data only when that result is
 * non-null.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.valmeza.android.rws.ess.util.api.ApiCallback;

class LogoutCallback extends ApiCallback<String>
{
  final SessionController controller;

  LogoutCallback(SessionController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onSuccess(String result)
  {
    this.controller.performLogout(result);
  }
}
