/*
 * Handles the Retrofit reply to a find-work shift request for ESSFindWorkActivity. On success it
 * gathers requestor ids from the advertised (AD) and open (AV) shift lists. It caches each
 * non-empty list in ESSGlobalData under its own key, or removes that key when the list is empty,
 * and then asks the activity to load shifts for the gathered ids. On a network failure, or on any
 * exception while reading the body, it stops the progress bar and rebuilds the tabs for the
 * current isHomeStore value.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftRequestDao;
import com.valmeza.android.rws.ess.util.ApiUtils;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FindWorkResponseCallback implements Callback<ESSShiftRequestDao> {
	final ESSFindWorkActivity activity;

	FindWorkResponseCallback(ESSFindWorkActivity activity) { this.activity = activity; }

	@Override
	public void onFailure(Call<ESSShiftRequestDao> call, Throwable t) {
		activity.stopProgressBar();
		activity.buildTabs(activity.isHomeStore);
		AppLog.error(ESSFindWorkActivity.TAG, t.getMessage());
	}

	@Override
	public void onResponse(Call<ESSShiftRequestDao> call, Response<ESSShiftRequestDao> response) {
		try {
			// When handleResponseError returns true, nothing is cached or removed and
			// loadShiftsByIds is not called.
			if (!ApiUtils
					.handleResponseError(activity, response, new boolean[]{ false })) {
				// Collects the requestor ids of advertised and open shifts
				List setIds = new ArrayList<>();
				if (!CollectionUtil.isEmpty(response.body().getAD())) {
					Map advertisedShifts =
							CollectionUtil.indexBy((Collection) response.body().getAD(), "requestorId");
					// Ids are taken from map keys, so a requestorId repeated inside one list is
					// added once. An id present in both AD and AV is added twice, once from each
					// list.
					setIds.addAll(new ArrayList(advertisedShifts.keySet()));
				}
				if (!CollectionUtil.isEmpty(response.body().getAV())) {
					Map openShifts =
							CollectionUtil.indexBy((Collection) response.body().getAV(), "requestorId");
					setIds.addAll(new ArrayList(openShifts.keySet()));
				}
				// The emptiness check is repeated here because the caching is a separate step from
				// collecting ids.
				if (!CollectionUtil.isEmpty(response.body().getAD())) {
					ESSGlobalData.getInstance().put((new AdvertisedShiftTypeToken(this)).getType(),
							"FIND_WORK_ADVERTISED_SHIFT",
							response.body().getAD());
				} else {
					// Removing the key when AD is empty stops the advertised shifts of an earlier
					// search from staying in the cache.
					ESSGlobalData.getInstance().remove("FIND_WORK_ADVERTISED_SHIFT");
				}
				if (!CollectionUtil.isEmpty(response.body().getAV())) {
					ESSGlobalData.getInstance().put((new OpenShiftTypeToken(this)).getType(),
							"FIND_WORK_OPEN_SHIFT",
							response.body().getAV());
				} else {
					ESSGlobalData.getInstance().remove("FIND_WORK_OPEN_SHIFT");
				}
				activity.loadShiftsByIds(setIds);
			}
		} catch (Exception exception) {
			activity.stopProgressBar();
			activity.buildTabs(activity.isHomeStore);
			AppLog.error(ESSFindWorkActivity.TAG, exception);
		}
	}
}
