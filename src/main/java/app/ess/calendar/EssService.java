/*
 * Retrofit interface for a calendar's week data. Each call fills the homeUnitId, weekStartDate and
 * weekEndDate path segments from its three string arguments and returns an ApiCall of the parsed
 * result. Meetings come back as an ESSMeetingsDetailsMap, special and blackout entries both as
 * ESSBlackoutDayData lists, and store events as a map of ESSSpecialEventsDataMap.
 */
package app.ess.calendar;

import com.valmeza.android.rws.ess.model.ESSBlackoutDayData;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsMap;
import com.valmeza.android.rws.ess.model.ESSSpecialEventsDataMap;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EssService {

    /**
     * Sent as a POST although no body parameter is declared; all inputs travel in the path.
     */
    @POST("controller/rws/weekplan/mobile/associate/employeeInfo/associatelvl/meetings/{homeUnitId}/{weekStartDate}/{weekEndDate}.json")
    ApiCall<ESSMeetingsDetailsMap> fetchMeetings(@Path("homeUnitId") String store, @Path("weekStartDate") String weekStartDate, @Path("weekEndDate") String weekEndDate);

    @GET("controller/ess/core/list/special/{homeUnitId}/{weekStartDate}/{weekEndDate}.json")
    ApiCall<ArrayList<ESSBlackoutDayData>> fetchSpecialEvents(@Path("homeUnitId") String store, @Path("weekStartDate") String weekStartDate, @Path("weekEndDate") String weekEndDate);

    @GET("controller/ess/task/storeevents/{homeUnitId}/{weekStartDate}/{weekEndDate}.json")
    ApiCall<HashMap<String, ESSSpecialEventsDataMap>> fetchStoreEvents(@Path("homeUnitId") String store, @Path("weekStartDate") String weekStartDate, @Path("weekEndDate") String weekEndDate);

    @GET("controller/ess/core/list/blackout/{homeUnitId}/{weekStartDate}/{weekEndDate}.json")
    ApiCall<ArrayList<ESSBlackoutDayData>> fetchBlackoutDays(@Path("homeUnitId") String store, @Path("weekStartDate") String weekStartDate, @Path("weekEndDate") String weekEndDate);

}
