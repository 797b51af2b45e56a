/*
 * Runs the logout sequence for the signed-in associate as a chain of server calls, started as soon
 * as an instance is built because every constructor calls registerDevice. registerDevice sends the
 * push registration id to unregisterDevice; RegistrationCallback then either calls changePassword,
 * whose deleteDevice reply reaches ActionResponseCallback and then requestLogout, or calls
 * requestLogout directly. requestLogout asks the server to invalidate the session, and
 * LogoutCallback hands the result to performLogout, which wipes local state, broadcasts the logout
 * and can open url afterwards. The callbacks reach back into the context, token, url and
 * delayRedirect fields.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.valmeza.android.rws.ess.commons.data.SecuredSharedPreferences;

import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.activity.EssRestApi;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSNotificationDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

public class SessionController
{
  static final String logTag = "$" + SessionController.class.getSimpleName() + "$";
  /**
   * Package-visible so OpenUrlRunnable can start its activity from it; also used for every service
   * call and preference lookup.
   */
  Context context;
  private String token;
  private String secondaryToken;
  /**
   * Set only by the url constructor, the same one that can set delayRedirect, and opened by
   * OpenUrlRunnable only when delayRedirect is true.
   */
  String url;
  private boolean delayRedirect;

  public SessionController(Context context)
  {
    this.context = context;
    registerDevice();
  }

  public SessionController(Context context, String token)
  {
    this.context = context;
    this.token = token;
    registerDevice();
  }

  public SessionController(Context context, String url, boolean delayRedirect)
  {
    this.context = context;
    this.url = url;
    this.delayRedirect = delayRedirect;
    registerDevice();
  }

  public SessionController(Context context, String token, String secondaryToken)
  {
    this.context = context;
    this.token = token;
    this.secondaryToken = secondaryToken;
    registerDevice();
  }

  final void changePassword(String employeeId, String deviceType)
  {
    try
    {
      // Reuses the employee id and device type from registerDevice; ActionResponseCallback then
      // calls requestLogout on success.
      ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(this.context), this.context).deleteDevice(employeeId, deviceType).execute(this.context, new ActionResponseCallback(this));
      return;
    }
    catch (Exception e)
    {
      AppLog.error(logTag, e);
    }
  }

  public void registerDevice()
  {
    try
    {
      ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO)ESSDataLookups.getGlobalValue(new SessionAssociateTypeToken(this).getType(), "ASSOCIATE_DATA");
      String deviceType;
      // The device type is passed on to RegistrationCallback so a later deleteDevice call sends
      // the same value.
      if (ESSDataLookups.isTablet(this.context))
        deviceType = "ANDRIODTABLET";
      else
        deviceType = "ANDRIODPHONE";
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
      String registrationId = preferences.getString("REGISTRATION_ID", "");
      // Fall back to the stored FCM token when no registration id was saved
      if (CommonUtils.isBlank(registrationId))
        registrationId = SecuredSharedPreferences.getPrefs(this.context.getApplicationContext(), this.context.getString(R.string.mwconfig_fcmPreferences)).getString(this.context.getString(R.string.mwconfig_fcmToken), "");
      ESSNotificationDao notification = new ESSNotificationDao();
      notification.setREGISTRATION_ID(registrationId);
      // If ASSOCIATE_DATA is absent, getEmployeeId throws here, the error is only logged, and no
      // later step of the logout chain runs.
      ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(this.context), this.context).unregisterDevice(associate.getEmployeeId(), deviceType, notification).execute(this.context, new RegistrationCallback(this, associate, deviceType));
      return;
    }
    catch (Exception e)
    {
      AppLog.error(logTag, e);
    }
  }

  final void performLogout(String result)
  {
    try
    {
      // A null result skips clearing the stored session, the PulseUrl entry, the ClockStore
      // preferences and the cached session, but the global data is still cleared and the logout is
      // still broadcast.
      if (result != null)
      {
        CommonUtils.clearSession();
        SharedPreferences.Editor editor = ESSApplication.getInstance().getPreferences().edit();
        editor.putString(this.context.getString(R.string.PulseUrl), "");
        editor.apply();
        // All stored clock data is removed.
        SharedPreferences.Editor clockEditor = ESSApplication.getInstance().getSharedPreferences("ClockStore", Context.MODE_PRIVATE).edit();
        clockEditor.clear();
        clockEditor.apply();
        ((ESSApplication)this.context.getApplicationContext()).clearCachedSession();
      }
      ESSGlobalData.getInstance().clearData();
      AppGlobals.sessionActive = false;
      Intent intent = new Intent(this.context, UtilsLogoutReceiver.class);
      intent.setAction("IS_LOGOUT");
      this.context.sendBroadcast(intent);
      // The no-argument Handler binds to the calling thread's Looper and runs OpenUrlRunnable 2000
      // ms later.
      if (this.delayRedirect)
        new Handler().postDelayed(new OpenUrlRunnable(this), 2000L);
      return;
    }
    catch (Exception e)
    {
      AppLog.error(logTag, e);
    }
  }

  final void requestLogout()
  {
    try
    {
      // The token handed in names the session to end; else AUTH_TOKEN, read before performLogout
      // clears the global data.
      ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(this.context), this.context).invalidateSession(this.token != null ? this.token : ESSGlobalData.getInstance().getString("AUTH_TOKEN")).execute(this.context, new LogoutCallback(this));
      // Log files are collected right after the request is dispatched, and skipped if building or
      // dispatching it throws.
      AppLog.collectLogFiles();
      return;
    }
    catch (Exception e)
    {
      AppLog.error(logTag, e);
    }
  }
}
