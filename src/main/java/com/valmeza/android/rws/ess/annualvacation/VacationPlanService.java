/*
 * Retrofit interface for the plan details call. It is a POST with the plan id in the path and the
 * request flags as the body, and it returns the bid entries with their slot counts and week
 * starts.
 */
package com.valmeza.android.rws.ess.annualvacation;

import com.valmeza.android.rws.ess.model.ESSBidDetailsList;
import com.valmeza.android.rws.ess.model.ESSVacationPlanDao;
import com.valmeza.android.rws.ess.util.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VacationPlanService {

	@POST("controller/rws/annual/mobile/vacationPlan/ess/details/{planId}.json")
	ApiCall<ESSBidDetailsList> fetchVacationPlanDetails(@Path("planId") String planId, @Body ESSVacationPlanDao planDao);

}
