/*
 * Opens the controller's url in a viewing activity through an ACTION_VIEW intent started from the
 * controller's context; performLogout posts it with a two-second delay.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.content.Intent;
import android.net.Uri;

class OpenUrlRunnable
  implements Runnable
{
  final SessionController controller;

  OpenUrlRunnable(SessionController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(controller.url));
    controller.context.startActivity(intent);
  }
}
