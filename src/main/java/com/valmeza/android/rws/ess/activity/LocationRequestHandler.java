/*
 * Starts three ESS REST calls against the RWS URL read from the held context: setup data, the
 * resource control list, and a unit search for a location. The first two go through a plain
 * service and are enqueued with callbacks that receive this handler. The unit search uses the Rx
 * service, and its result is observed with the context.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.Context;

import com.valmeza.android.rws.ess.model.ESSLocationDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;

public class LocationRequestHandler implements LocationRequestListener{

	private static final String logTag = "$"+LocationRequestHandler.class.getSimpleName()+"$";
	
	Context context;
	
	public LocationRequestHandler(Context context){
		this.context = context;
	}
	
	public void requestSync() {
		EssRestApi service = ApiUtils.createService(EssRestApi.class, RwsNetUtil.getRwsUrl(context), context);
	    service.getSetupData().enqueue(new SetupDataCookieCallback(this));
	}

	public void requestList() {
		EssRestApi service = ApiUtils.createService(EssRestApi.class, RwsNetUtil.getRwsUrl(context), context);
	    service.getResourceControlList().enqueue(new CookieLoginCallback(this));
	}

	public void submitLocation(ESSLocationDao location) {
		EssRestApi service = ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(context), context);
	    service.searchUnits(location).observe(context, new JsonResponseCallback(this));
	}

}
